#!/usr/bin/env bash
# Links the app's resources with the AARs' through Debian's aapt (R for every package and the resource
# package Robolectric reads) and builds the app's JNI library. Called by the Maven build: $1 the build
# folder, $2 the JDK.
set -euo pipefail
T=$1 JDK=$2
mkdir -p "$T/generated-sources/r" "$T/native" "$T/classes" "$T/test-libs"
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar) d="$T/aars/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && "$JDK/bin/jar" xf "$f")
  fi
  # the AAR's classes go first on the class path: the test-only monitor on the tests' alone
  out="$T/classes"; [ "$n" = monitor ] && out="$T/test-libs"
  [ -f "$d/classes.jar" ] && (cd "$out" && "$JDK/bin/jar" xf "$d/classes.jar" && rm -rf META-INF)
done
S=() PK=()
for d in "$T"/aars/*/; do
  case "$d" in */monitor*/) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then PK+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${PK[*]}")" -F "$T/resources.ap_"
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" src/main/cpp/*.c -o "$T/native/libnative-lib.so"
