/*
 * A startup screen that asks the install referrer service for this install's referral string. If
 * Method.isConnected passes, it waits one second and posts to a version endpoint. The decrypted
 * JSON reply fills the static ad unit fields and picks either the plain splash panel or a panel
 * with an update link. Taking the plain path calls CreateUserId, whose reply stores the user id in
 * U_id and opens Start_Activity. The referrer result lands in the static mReferral, which
 * CreateUserId reads when its request body is built, so the two asynchronous paths meet only
 * through that field.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Application;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Splash_Activity extends AppCompatActivity {

    /**
     * RL_fstSplash is the panel shown on the path to Start_Activity. RL_secSplash holds the
     * Crd_Update link button and the optional Crd_Skip button.
     */
    @BindView(R.id.RL_fstSplash)
    RelativeLayout RL_fstSplash;

    @BindView(R.id.RL_secSplash)
    RelativeLayout RL_secSplash;

    @BindView(R.id.TV_title)
    AppCompatTextView TV_title;

    @BindView(R.id.TV_Desc)
    AppCompatTextView TV_Desc;

    @BindView(R.id.TV_update)
    AppCompatTextView TV_update;

    @BindView(R.id.TV_skip)
    AppCompatTextView TV_skip;

    @BindView(R.id.Crd_Skip)
    CardView Crd_Skip;

    @BindView(R.id.Crd_Update)
    CardView Crd_Update;

    /**
     * The referral string from the install referrer. It stays "NA" when the service fails or has
     * not answered yet, and that value tells CreateUserId to leave out the refer parameter.
     * Because it is static, it survives recreation of the activity within the same process.
     */
    private static String mReferral = "NA";

    /**
     * Values published for other screens. U_id comes from CreateUserId and the four ad unit ids
     * come from the version reply; all stay null until those replies arrive.
     */
    public static String U_id;
    public static String inter;
    public static String banner;
    public static String reward;
    public static String nativ;

    /**
     * Held so that onDestroy can end the connection that onCreate starts.
     */
    InstallReferrerClient installReferrerClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Lets the window extend past the screen limits and makes the navigation bar translucent.
        // Below KITKAT the window keeps its default flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        ButterKnife.bind(this);
        installReferrerClient = InstallReferrerClient.newBuilder(this).build();
        // The connection setup is asynchronous, so this listener may run before or after the
        // network requests. mReferral is read only later, when CreateUserId builds its body.
        installReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                        Log.w("insref","InstallReferrer Response.SERVICE_DISCONNECTED");
                        break;
                    // Only OK yields a referral. Every other code is just logged and leaves
                    // mReferral at its previous value.
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        Log.d("insref","InstallReferrer Response.OK");
                        try {
                            // getInstallReferrer can throw RemoteException if the service link
                            // breaks; mReferral then keeps its previous value.
                            mReferral = installReferrerClient.getInstallReferrer().getInstallReferrer();
                        } catch (RemoteException e) {
                            Log.e("insref",""+e.getMessage());
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Log.w("insref","InstallReferrer Response.FEATURE_NOT_SUPPORTED");
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                        Log.w("insref","InstallReferrer Response.DEVELOPER_ERROR");
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Log.w("insref","InstallReferrer Response.SERVICE_UNAVAILABLE");
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {}
        });

        // When offline, only a toast is shown and no request is made, so the screen stays as it is
        // with no retry.
        if (Method.isConnected(Splash_Activity.this))
        {
            // A Handler created here posts to the main thread's looper, so AppUpdate_Detail runs
            // on the UI thread after 1000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUpdate_Detail();
                }
            }, 1000);
        } else {
            Toast.makeText(Splash_Activity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the referrer connection opened in onCreate.
        installReferrerClient.endConnection();
        super.onDestroy();
    }

    /**
     * Posts to the version endpoint with no parameters. Everything the screen shows next depends
     * on the reply.
     */
    private void AppUpdate_Detail() {
        StringRequest request = new StringRequest(Request.Method.POST, Constant.FULL_URL + Constant.BASE_VERSION, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    String flag = "", resp = "";
                    Log.e("_res", "_Response" + response);
                    // The body is decrypted with Method.DecryptStr before JSON parsing. A failed
                    // decrypt or parse, or any missing key, lands in the catch and shows a toast.
                    resp = Method.DecryptStr(response);
                    JSONObject jsonObject = new JSONObject(resp);
                    // When success is false, nothing is shown and no panel changes, so the splash
                    // stays as laid out.
                    if (jsonObject.getBoolean("success")) {
                        flag = jsonObject.getString("flag");
                        String TITLE = jsonObject.getString("title");
                        String DESC = jsonObject.getString("description");
                        String link = jsonObject.getString("link");
                        String btnname = jsonObject.getString("buttonName");
                        String btnskip = jsonObject.getString("buttonSkip");
                        int version = jsonObject.getInt("version");

                        // The ad unit ids are stored before any panel switch, so they are set on
                        // the update-panel path too.
                        inter = jsonObject.getString("admobInters");
                        banner = jsonObject.getString("admobBanner");
                        reward = jsonObject.getString("admobRewarded");
                        nativ  = jsonObject.getString("admobNative");

                        Method.SendRequest(Application.getInstance());

                        // An empty title, description or button label keeps the layout's default;
                        // only non-empty strings replace it.
                        if (!TITLE.equals("")) {
                            TV_title.setVisibility(View.VISIBLE);
                            TV_title.setText(TITLE);
                        }

                        if (!DESC.equals("")) {
                            TV_Desc.setVisibility(View.VISIBLE);
                            TV_Desc.setText(DESC);
                        }

                        if (!btnname.equals("")) {
                            TV_update.setText(btnname);
                        }

                        if (!btnskip.equals("")) {
                            TV_skip.setText(btnskip);
                        }

                        // flag picks the path. NORMAL goes straight to CreateUserId. MOVE shows
                        // the update panel and leaves Crd_Skip as laid out. SKIP and FORCE show
                        // the update panel only when the server's version is newer, and only SKIP
                        // reveals Crd_Skip. Any other flag changes no panel.
                        if (flag.equalsIgnoreCase("NORMAL")) {
                            RL_secSplash.setVisibility(View.GONE);
                            RL_fstSplash.setVisibility(View.VISIBLE);
                            CreateUserId();
                        } else if (flag.equalsIgnoreCase("MOVE")) {
                            RL_fstSplash.setVisibility(View.GONE);
                            RL_secSplash.setVisibility(View.VISIBLE);
                        } else if (flag.equalsIgnoreCase("SKIP") || flag.equalsIgnoreCase("FORCE")) {
                            // 6 is the installed app version
                            if (6 < version) {
                                // With version 7 and flag SKIP, both the update panel and the skip
                                // card show. With version 6 or lower the test fails and the plain
                                // path runs, as it does for NORMAL.
                                RL_fstSplash.setVisibility(View.GONE);
                                RL_secSplash.setVisibility(View.VISIBLE);
                                if (flag.equalsIgnoreCase("SKIP")){
                                    Crd_Skip.setVisibility(View.VISIBLE);
                                }
                            } else {
                                RL_secSplash.setVisibility(View.GONE);
                                RL_fstSplash.setVisibility(View.VISIBLE);
                                CreateUserId();
                            }
                        }

                        // link is captured by the listener. If no app can handle ACTION_VIEW for
                        // it, the exception is caught and only printed.
                        Crd_Update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Skip hides the update panel and continues exactly like NORMAL.
                        Crd_Skip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RL_secSplash.setVisibility(View.GONE);
                                RL_fstSplash.setVisibility(View.VISIBLE);
                                CreateUserId();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Splash_Activity.this, "Something went wrong...!!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error: ", "Error: " + error.getMessage());
                // Only timeout and no-connection errors get a toast. Other Volley errors are only
                // logged, and the user stays on this screen.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(Splash_Activity.this, "Time Out", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Sets a 20000 ms initial timeout, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(request, "string_req");
    }

    /**
     * Registers the device and waits for a uid. Only a successful reply leaves this screen: after
     * 500 ms it starts Start_Activity and finishes this activity, so Back does not return here.
     */
    private void CreateUserId() {
        StringRequest request = new StringRequest(Request.Method.POST, Constant.FULL_URL + Constant.BASE_USER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    String resp = Method.DecryptStr(response);
                    // If success is false, the user stays on the splash with no message. A missing
                    // uid key throws JSONException and shows the toast instead.
                    JSONObject jsonObject = new JSONObject(resp);
                    if (jsonObject.getBoolean("success")) {
                        U_id = jsonObject.getString("uid");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(Splash_Activity.this, Start_Activity.class));
                                finish();
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Splash_Activity.this, "Something went wrong...!!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error: ", "Error: " + error.getMessage());
                // Errors are handled the same way as in the version request's error listener.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(Splash_Activity.this, "Time Out", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("device_id",com.drabemex.lovevideomakerwithphotoanimation.Util.Method.EncryptStr(com.drabemex.lovevideomakerwithphotoanimation.Util.Method.GetAndroidId(Splash_Activity.this)));
                // refer is sent only when a referral was received, while device_id is always sent.
                // Both values go through Method.EncryptStr.
                if (!mReferral.equals("NA")){
                    params.put("refer",com.drabemex.lovevideomakerwithphotoanimation.Util.Method.EncryptStr(mReferral));
                }

                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(request, "string_req");
    }
}
