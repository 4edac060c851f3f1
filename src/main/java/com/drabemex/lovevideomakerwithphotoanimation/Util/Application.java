package com.drabemex.lovevideomakerwithphotoanimation.Util;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.ArrayList;

/**
 * The app object, named in the manifest. It holds the state the screens share: the prepared photos
 * and the output format chosen in the format dialog.
 */
public class Application extends android.app.Application {

    private static Application mInstance;

    /** The prepared photos, in slideshow order, each NeWidth x NeHeight. */
    public static ArrayList<Bitmap> mReadyImgBitmaps = new ArrayList<>();

    /** Output size: 800x800 (square) or 720x1280 (portrait). Square until a format is chosen. */
    public static int NeWidth = 800;
    public static int NeHeight = 800;

    /** True for the square output. */
    public static boolean INSTA_WHTS = true;

    /** Which frame set of an effect is used: 1 (<name>1, square) or 2 (<name>2, portrait). */
    public static int EffectNo = 1;

    /** Set when an effect was just downloaded, so the makers select the first effect on return. */
    public static boolean isDownloadEffect = false;

    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized Application getInstance() {
        return mInstance;
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Volley.newRequestQueue's own set-up names the legacy Apache HTTP client, which this
            // host lacks; this is the queue it builds on every supported SDK.
            mRequestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            mRequestQueue.start();
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }
}
