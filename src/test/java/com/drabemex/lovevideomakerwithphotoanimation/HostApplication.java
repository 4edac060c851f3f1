// The app class as the host runs it (robolectric.properties names it): the app's own, plus what a
// phone does at start and the host does on first use. Robolectric's native graphics set up their
// JNI constants at the first decode from a file descriptor; made first on one of Glide's decoder
// threads, that can abort the JVM, so one decode is made here on the main thread.
package com.drabemex.lovevideomakerwithphotoanimation;

import android.graphics.BitmapFactory;

import com.drabemex.lovevideomakerwithphotoanimation.Util.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class HostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            File empty = File.createTempFile("host", ".bin", getCacheDir());
            new FileOutputStream(empty).close();
            try (FileInputStream in = new FileInputStream(empty)) {
                BitmapFactory.decodeFileDescriptor(in.getFD());
            }
            empty.delete();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
