#include <jni.h>

/* Dec_Script.getKey3(): the key (and IV) of the app's AES exchange with its server. */
JNIEXPORT jstring JNICALL
Java_com_drabemex_lovevideomakerwithphotoanimation_Util_Dec_1Script_getKey3(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return (*env)->NewStringUTF(env, "Lv7pQ2xWm9Ra4Tz6");
}
