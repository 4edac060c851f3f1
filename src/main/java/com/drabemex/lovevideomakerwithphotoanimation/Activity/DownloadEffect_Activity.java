/*
 * Lists downloadable overlay effects from the server, gates each download behind a rewarded video
 * (or an interstitial fallback), then downloads the effect zip, extracts it and reports the
 * download back to the server. onCreate preloads the rewarded ad and calls GetMoreEffect, whose
 * item-click handler stores the chosen zip URL and effect id in static fields. ShowRewardAds, the
 * reward listener and ShowIntersAds all end by starting DownloadFile with that URL. DownloadFile's
 * onPostExecute checks the zip's entry paths, unzips it and calls DownloadSuccess, which deletes
 * the zip and finishes the activity once the server answers.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.drabemex.lovevideomakerwithphotoanimation.Adpter.DownloadEffectAdp;
import com.drabemex.lovevideomakerwithphotoanimation.Model.DownloadEffect;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Application;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadEffect_Activity extends AppCompatActivity {
    @BindView(R.id.Progress_Effect)
    ProgressBar Progress_Effect;

    @BindView(R.id.RV_moreffect)
    RecyclerView RV_moreffect;
    @BindView(R.id.TV_NoEffect)
    AppCompatTextView TV_NoEffect;

    /**
     * premiumDialog asks the user to watch an ad; downloadDialog shows download progress and stays
     * open until DownloadSuccess answers or the download fails.
     */
    Dialog premiumDialog, downloadDialog;

    /**
     * Holds only effects whose folder does not yet exist locally; the adapter reads from this same
     * list, so item positions index into it.
     */
    ArrayList<DownloadEffect> effects = new ArrayList<>();
    DownloadEffectAdp adapter;
    /**
     * Set by the item click before any ad is shown and read later by DownloadFile (ZipUrl) and
     * DownloadSuccess (effct_id), so a new click replaces the pending selection.
     */
    private static String ZipUrl, effct_id;
    /**
     * Static, so it outlives the activity instance; onCreate resets it so a previous visit's value
     * cannot hide the empty message.
     */
    private static Boolean isavailable = false;

    //----------------------------Premium Dialog Ads Display Source Code--------------------------------------
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Total time in milliseconds ShowRewardAds waits for a rewarded ad before falling back to the
     * interstitial.
     */
    public long WAITING_TIME = 4000;
    /**
     * Polling interval in milliseconds between checks of whether the rewarded ad has loaded.
     */
    public long mAdStartSec = 500;
    /**
     * Countdown of remaining wait time; reset to WAITING_TIME after each wait ends so the next tap
     * waits the full 4000 ms again.
     */
    public long mAdWaitSec = WAITING_TIME;
    public Handler mHandler = new Handler();
    public Runnable mRunnable;
    /**
     * Set in onRewarded and consumed in onRewardedVideoAdClosed, so closing an ad early without
     * earning the reward starts no download.
     */
    public boolean isRewarded = false;
    /**
     * Set in onPostExecute and deleted by DownloadSuccess after the server acknowledges the
     * download.
     */
    File downloadedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_effect_activity);
        ButterKnife.bind(this);
        isavailable = false;
        RV_moreffect.setLayoutManager(new GridLayoutManager(this, 3));
        Progress_Effect.setVisibility(View.VISIBLE);
        Method.SetBannerAds(DownloadEffect_Activity.this);
        // The rewarded ad starts loading here, while the list is fetched, so it is more likely
        // ready when the user taps an effect.
        sendRewardRequest();
        GetMoreEffect();
    }


    //----------------------------------------------------GET DOWNLOAD EFFECT API INTEGRATE-------------------------------------------------
    private void GetMoreEffect() {
        // POSTs the encrypted user id, decrypts the JSON reply and fills the grid; every failure
        // path hides the list and spinner and shows TV_NoEffect.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                Constant.FULL_URL + Constant.BASE_MAIN, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // The response body arrives encrypted and must be decrypted before it can be
                    // parsed as JSON.
                    String decryption = Method.DecryptStr(response);
                    JSONObject ObjectResponse = new JSONObject(decryption);
                    if (ObjectResponse.getBoolean("success")) {
                        // Cleared before refilling so a repeated call does not duplicate entries.
                        effects.clear();
                        JSONArray array = ObjectResponse.getJSONArray("data");
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                // Effects whose folder already exists under Overly_Effect_Folder
                                // were extracted earlier and are left out of the list.
                                File folder = new File(Constant.Overly_Effect_Folder, object.getString("effect_folder_name"));
                                if (!folder.exists()) {
                                    DownloadEffect model = new DownloadEffect();
                                    model.setId(object.getString("id"));
                                    model.setEffectName(object.getString("effect_name"));
                                    model.setEffectThumb(object.getString("effect_thumb"));
                                    model.setEffectZip(object.getString("effect_zip"));
                                    model.setEffectFolderName(object.getString("effect_folder_name"));
                                    effects.add(model);
                                    RV_moreffect.setVisibility(View.VISIBLE);
                                    TV_NoEffect.setVisibility(View.GONE);
                                    isavailable = true;
                                } else {
                                    // For an already-present effect, the view state depends on
                                    // whether any missing effect was seen earlier in the loop; if
                                    // every effect is present, the list stays hidden and
                                    // TV_NoEffect is shown.
                                    if (!isavailable) {
                                        TV_NoEffect.setVisibility(View.VISIBLE);
                                        RV_moreffect.setVisibility(View.GONE);
                                    } else {
                                        RV_moreffect.setVisibility(View.VISIBLE);
                                        TV_NoEffect.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // The adapter is built even when every effect was filtered out, so the
                            // list can end up empty while TV_NoEffect is showing.
                            adapter = new DownloadEffectAdp(effects, DownloadEffect_Activity.this);
                            RV_moreffect.setAdapter(adapter);
                            adapter.setOnItemClickListener(new DownloadEffectAdp.setOnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Stores the selection in the static fields before the ad flow
                                    // starts, because the download and the server acknowledgement
                                    // run later from ad callbacks.
                                    effct_id = effects.get(position).getId();
                                    ZipUrl = effects.get(position).getEffectZip();
                                    premiumDialog = Constant.PrimiumShowLoading(DownloadEffect_Activity.this);
                                    AppCompatButton BTN_PrimiumWatch = premiumDialog.findViewById(R.id.BTN_PrimiumWatch);
                                    BTN_PrimiumWatch.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Constant.HideLoading(premiumDialog);
                                            // The premium dialog is closed first so the loading
                                            // dialog or ad from ShowRewardAds appears on its own.
                                            ShowRewardAds();
                                        }
                                    });
                                }
                            });

                        } else {
                            RV_moreffect.setVisibility(View.GONE);
                            TV_NoEffect.setVisibility(View.VISIBLE);
                        }
                        // The spinner is hidden on the success path whether or not any effects
                        // were found.
                        Progress_Effect.setVisibility(View.GONE);
                    } else {
                        RV_moreffect.setVisibility(View.GONE);
                        TV_NoEffect.setVisibility(View.VISIBLE);
                        Progress_Effect.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    RV_moreffect.setVisibility(View.GONE);
                    TV_NoEffect.setVisibility(View.VISIBLE);
                    Progress_Effect.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error: ", "Error: " + error.getMessage());
                RV_moreffect.setVisibility(View.GONE);
                TV_NoEffect.setVisibility(View.VISIBLE);
                Progress_Effect.setVisibility(View.GONE);
                // Only timeouts and missing connections get a toast; other errors just show the
                // empty state.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(DownloadEffect_Activity.this, "Time Out", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                // The user id from Splash_Activity is sent encrypted, matching the encrypted reply
                // format.
                params.put("uid", com.drabemex.lovevideomakerwithphotoanimation.Util.Method.EncryptStr(Splash_Activity.U_id));
                return params;
            }
        };
        // 20000 ms socket timeout, one retry, backoff multiplier 1.0, so the second attempt also
        // waits 20000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        Application.getInstance().addToRequestQueue(strReq,
                "string_req");

    }


    //----------------------------------------------------DOWNLOAD EFFECTS API INTEGRATE-------------------------------------------------
    private void DownloadSuccess() {
        // Tells the server which effect this user downloaded; only a successful reply deletes the
        // zip, sets Application.isDownloadEffect and closes the activity.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                Constant.FULL_URL + Constant.BASE_DOWNLOAD_SUCESS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // The zip is removed only after extraction and acknowledgement; the extracted
                    // folder stays and keeps the effect out of later listings.
                    if (downloadedFile.exists()) {
                        downloadedFile.delete();
                    }
                    // Set before finish so the screen that opened this one can react to a new
                    // effect.
                    Application.isDownloadEffect = true;
                    Constant.HideLoading(downloadDialog);
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error: ", "Error: " + error.getMessage());
                // On failure the dialog closes but the zip stays on disk and the activity stays
                // open.
                Constant.HideLoading(downloadDialog);
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(DownloadEffect_Activity.this, "Time Out", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("uid", com.drabemex.lovevideomakerwithphotoanimation.Util.Method.EncryptStr(Splash_Activity.U_id));
                // The effect id comes from the static effct_id set by the last item click.
                params.put("effect_id", com.drabemex.lovevideomakerwithphotoanimation.Util.Method.EncryptStr(effct_id));
                return params;
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        Application.getInstance().addToRequestQueue(strReq,
                "string_req");

    }


    /**
     * Streams the zip at the given URL into Overly_Effect_Folder, reporting percentage to
     * downloadDialog, then validates and extracts it on the UI thread.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        private String fileName;
        private String folder;
        TextView percentText, messageText;

        /**
         * Before starting background thread
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog before downloading the effect
            downloadDialog = Constant.ShowLoading(DownloadEffect_Activity.this);
            // Both views belong to the shared loading dialog layout; the percent text is made
            // visible only for downloads.
            percentText = downloadDialog.findViewById(R.id.TV_diloagValue);
            messageText = downloadDialog.findViewById(R.id.TV_DialogMsg);
            percentText.setVisibility(View.VISIBLE);
            messageText.setText("Downloading...");
        }

        /**
         * Downloading the effect zip in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            // Returns the saved file's full path on success or a plain message on any exception;
            // onPostExecute tells them apart only by whether the result names an existing file.
            int count;
            try {
                URL url = new URL(f_url[0]);

                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful later for percentage
                int lengthOfFile = connection.getContentLength();
                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);
                // The file name is the URL's last path segment, e.g. ".../zip/hearts.zip" gives
                // "hearts.zip", saved as Overly_Effect_Folder/hearts.zip.
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1,
                        f_url[0].length());
                folder = Constant.Overly_Effect_Folder.getAbsolutePath()
                        + File.separator;
                File directory = new File(folder);
                // Creates the effects folder on first use so FileOutputStream has a parent
                // directory.
                if (!directory.exists())
                    directory.mkdirs();
                OutputStream output = new FileOutputStream(folder + fileName);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percentage from bytes so far, e.g. 512000 of 1024000 bytes gives 50; the
                    // string is parsed back to an int in onProgressUpdate.
                    int progress = (int) (total * 100 / lengthOfFile);
                    String progressText = progress + "";
                    if (lengthOfFile > 0) {
                        publishProgress(progressText);
                    }

                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                output.close();
                input.close();
                return (folder + fileName);
            } catch (Exception e) {
                e.printStackTrace();

                return "Something went wrong";
            }

        }

        /**
         * Updating progress percentage
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // Runs on the UI thread and shows values like "50 %".
            percentText.setText(Integer.parseInt(progress[0]) + " %");

        }

        /**
         * After completing background task
         **/
        @Override
        protected void onPostExecute(String message) {

            // Treats the result as a path; an error message normally names no existing file, which
            // leads to the failure toast.
            downloadedFile = new File(message);
            if (downloadedFile.exists()) {
                File destination = downloadedFile.getParentFile();
                // Extraction happens only if every entry resolves inside the zip's own folder;
                // otherwise the zip is left on disk and the user is told to retry.
                if (entriesStayInside(downloadedFile, destination)) {
                    // Extracts into Overly_Effect_Folder itself, so the zip's top-level folder
                    // becomes the effect_folder_name folder checked by GetMoreEffect.
                    ZipArchive.unzip(message, destination.getPath(), "");
                    DownloadSuccess();
                    // Returns early so the dialog stays open until DownloadSuccess closes it.
                    return;
                } else {
                    Toast.makeText(DownloadEffect_Activity.this, "Download Failed. Try Again", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(DownloadEffect_Activity.this, "Download Failed. Try Again", Toast.LENGTH_LONG).show();
            }
            Constant.HideLoading(downloadDialog);

        }

    }

    /**
     * Opens the zip and checks every entry name resolves to destDir or a path under it; any
     * IOException, including an unreadable zip, returns false.
     */
    private static boolean entriesStayInside(File zip, File destDir) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zip);
            String dest = destDir.getCanonicalPath();
            // The trailing separator stops a sibling such as "/x/EffectsOther" from matching the
            // prefix of "/x/Effects".
            String base = dest + File.separator;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Canonicalising resolves ".." segments, e.g. destDir "/x/Effects" with entry
                // "../a.png" becomes "/x/a.png" and fails, while "hearts/1.png" becomes
                // "/x/Effects/hearts/1.png" and passes.
                String path = new File(destDir, entry.getName()).getCanonicalPath();
                if (!path.equals(dest) && !path.startsWith(base)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The zip is closed on every path, including early return and exception.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    //---------------------------------- BACK BUTTON CLICK --------------------------------
    @OnClick(R.id.Img_DownloadBack)
    public void Clk_Img_DownloadBack() {
        onBackPressed();
    }


    //------------------------------ Show Admob Inters Ads ----------------------------------
    public void ShowIntersAds() {
        // Fallback when no rewarded ad loads in time; the download starts immediately when no
        // interstitial is loaded, or after the shown interstitial closes.
        if (Method.mInterstitial == null) {
            Log.w("INTER", "inter null ");
            new DownloadFile().execute(ZipUrl);
            return;
        } else {
            if (!Method.mInterstitial.isLoaded()) {
                // Requests a fresh interstitial for next time while the download goes ahead
                // without an ad.
                Method.mInterstitial.loadAd(new AdRequest.Builder().build());
                new DownloadFile().execute(ZipUrl);
            } else {
                Method.mInterstitial.show();
                Method.LogW("INTER", "Show Admob Inters ");
            }
        }

        // Installed on every call, replacing any earlier listener, so onAdClosed starts a download
        // with the current ZipUrl.
        Method.mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Method.LogE("INTER", "=========>ADMOB onAdClosed and Send Request");
                // Preloads the next interstitial before starting the download so later fallbacks
                // may have one ready.
                Method.mInterstitial.loadAd(new AdRequest.Builder().build());
                new DownloadFile().execute(ZipUrl);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Failures are only logged; the download for this tap already started or will
                // start from onAdClosed.
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                    Method.LogW("INTER", "ADMOB_INTER_ERROR_CODE_NO_FILL");
                } else if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                    Method.LogW("INTER", "ADMOB_INTER_ERROR_CODE_INTERNAL_ERROR");
                } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                    Method.LogW("INTER", "ADMOB_ERROR_CODE_INVALID_REQUEST");
                } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    Method.LogW("INTER", "ADMOB_INTER_ERROR_CODE_NETWORK_ERROR");
                } else {
                    Method.LogW("INTER", "ADMOB_onAdFailedToLoad:" + errorCode);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    //---------------------------------- Show Reward Video Ads  -------------------------------
    public void ShowRewardAds() {
        Method.LogE("RewardVideoAds", "ShowAdmobRewardAds() Call.....");
        // Shows the rewarded ad at once if loaded; otherwise polls under a non-cancelable dialog
        // and falls back to ShowIntersAds when the wait runs out.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(DownloadEffect_Activity.this);
            progressDialog.setMessage("Loading Ads...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Trace: first check at 500 ms drops mAdWaitSec from 4000 to 3500 and reposts; the
            // eighth check drops it to 0, which is not above 0, so the fallback runs about 4000 ms
            // after the tap.
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mRewardedVideoAd.isLoaded()) {
                        progressDialog.dismiss();
                        mRewardedVideoAd.show();
                        mAdWaitSec = WAITING_TIME;
                    } else {
                        mAdWaitSec -= mAdStartSec;
                        if (mAdWaitSec > 0) {
                            // Reposts the same Runnable field, so a later ShowRewardAds call that
                            // replaces mRunnable also changes what a pending post runs.
                            mHandler.postDelayed(mRunnable, mAdStartSec);
                        } else {
                            progressDialog.dismiss();
                            ShowIntersAds();
                            mAdWaitSec = WAITING_TIME;

                        }
                    }
                }
            };
            mHandler.postDelayed(mRunnable, mAdStartSec);
        }
    }

    private void sendRewardRequest() {
        Method.LogE("RewardVideoAds", "sendRewardRequest() Call.....");
        // One rewarded-ad instance is created per activity and its listener drives the download
        // after a completed view.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        loadAdmobRewardedVideoAd();
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                Method.LogE("RewardVideoAds", "onRewarded()");
                // Only marks the reward; the download waits for the ad to close so it does not
                // start while the ad is on screen.
                isRewarded = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Method.LogE("RewardVideoAds", "onRewardedVideoAdLeftApplication()");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Method.LogE("RewardVideoAds", "onRewardedVideoAdClosed()");
                // Reloads right away so a second effect tap can show an ad without the full wait.
                loadAdmobRewardedVideoAd();
                if (isRewarded) {
                    isRewarded = false;
                    // Downloads the effect chosen most recently, read from the static ZipUrl.
                    new DownloadFile().execute(ZipUrl);
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                    Method.LogE("RewardVideoAds", "REWARD_ERROR_CODE_NO_FILL");
                } else if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                    Method.LogE("RewardVideoAds", "REWARD_ERROR_CODE_INTERNAL_ERROR");
                } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                    Method.LogE("RewardVideoAds", "REWARD_ERROR_CODE_INVALID_REQUEST");
                } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    Method.LogE("RewardVideoAds", "REWARD_ERROR_CODE_NETWORK_ERROR");
                } else {
                    Method.LogE("RewardVideoAds", "onAdFailedToLoad:" + errorCode);
                }
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Method.LogE("RewardVideoAds", "onRewardedVideoAdLoaded()");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Method.LogE("RewardVideoAds", "onRewardedVideoAdOpened() ELSE");
            }

            @Override
            public void onRewardedVideoStarted() {
                Method.LogE("RewardVideoAds", "onRewardedVideoStarted()");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Method.LogE("RewardVideoAds", "onRewardedVideoCompleted()");
            }
        });
    }

    private void loadAdmobRewardedVideoAd() {
        Method.LogE("RewardVideoAds", "loadAdmobRewardedVideoAd() Call.....");
        // Uses the ad unit id stored in Splash_Activity.reward when it is non-empty, otherwise the
        // RewardAd string resource.
        if (!Splash_Activity.reward.equalsIgnoreCase("")) {
            mRewardedVideoAd.loadAd(Splash_Activity.reward, new AdRequest.Builder().build());
            Log.e("reward", "111");
        } else {
            mRewardedVideoAd.loadAd(getString(R.string.RewardAd), new AdRequest.Builder().build());
            Log.e("rewaed", "222");
        }
    }

    @Override
    public void onBackPressed() {
        // finish is called before super, so the activity closes even if the default back handling
        // does something else first.
        finish();
        super.onBackPressed();
    }
}
