/*
 * Static helpers that load and show Google Mobile Ads and Facebook ads (banners, native banners
 * and full-screen interstitials), plus small UI, network, date and font helpers. Ad unit ids, the
 * daily click count and the click limit are stored in Preference; getFireBaseDataList writes those
 * ids from a realtime-database node, and the ad builders read them each time they create an ad.
 * Static flags carry state between calls and SDK callbacks: failure flags make the next show call
 * rebuild its ad, alternating booleans rotate between two unit ids or two ad kinds, and blockUser,
 * set once clicks reach the limit, stops SpecificFullScreenAdLiv and both Attempt loaders from
 * requesting ads. Full-screen ads follow a build-then-show pattern: one method creates and loads
 * an ad into a static field, and a later show method displays it if ready and at once builds the
 * next one.
 */
package com.peldelia.shout.CommonClass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldelia.shout.Activity.ActivityTaskAttempt;
import com.peldelia.shout.Appcontroller;
import com.peldelia.shout.Model.NiceWorkResponse;
import com.peldelia.shout.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Util {
    public static String packageName = "";
    public static Boolean broadcastapiflag = false;
    public static Boolean Paytmwith = true;
    public static Boolean alternet = true;
    /**
     * Set by either Google interstitial's failure callback; SpecificFullScreenLoad reads and
     * clears it to rebuild interstitialAdCall before trying to show.
     */
    public static Boolean isFailedLiv = false;
    /**
     * True between onAdOpened and the first click or leave-app event of SpecificFullScreenAdLiv's
     * ad, so ActivityTaskAttempt.fullstouch runs at most once per opening.
     */
    public static Boolean adFlag = false;
    public static volatile Boolean isTaskFlag = false;
    public static volatile Boolean isTaskInstall = false;
    public static Boolean Codeflag = false;
    public static volatile Boolean blockUser = false;
    /**
     * isAudioFlag is raised by fbinterstitialAdd's onError so the next
     * AudioFFullScreenAdLoadLivLoad rebuilds it; AttemptFlag is raised when an Attempt
     * interstitial is displayed and cleared by its first click.
     */
    public static Boolean isAudioFlag = false, isAudioFlagAttempt = false, AttemptFlag = false;
    /**
     * Alternators for Showsmartbanner: isAlter1 picks the Facebook ad kind for the Facebook
     * container on each call, isAlter picks the kind used to refill the Google container after a
     * Google failure.
     */
    public static Boolean isAlter = false, isAlter1 = true;
    public static int checkCount = 7;

    public static volatile String isTaskFalg = "";
    /**
     * The single progress dialog shared by pdialog and pdialog_dismiss; holding it here lets an ad
     * callback close a dialog opened earlier.
     */
    public static Dialog dialog;
    public static NativeAdsManager nativeAdsManager;

    /**
     * fbinterstitialAdd is the preloaded ad shown by AudioFFullScreenAdLoadLivLoad;
     * fbinterstitialAddAttempt is built separately so its dismiss and click callbacks drive
     * ActivityTaskAttempt.
     */
    public static InterstitialAd fbinterstitialAdd, fbinterstitialAddAttempt;
    public static NativeAd nativeAd, nativeAd1;
    public static NativeBannerAd nativeBannerAd;

    public static String FontName = "Acme-Regular.ttf";
    public static com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Holds the app id that was stored before the latest database update, so getFireBaseDataList
     * can tell whether MobileAds needs initialising again.
     */
    public static String application_id = "";
    /**
     * Preloaded Google interstitial that SpecificFullScreenLoad shows; interstitialAd above is
     * only built and loaded by SpecificFullScreenAdLiv.
     */
    public static com.google.android.gms.ads.InterstitialAd interstitialAdCall;

    /**
     * fulldsflag and bannerflag flip on every use, so consecutive Google full-screen and banner
     * requests alternate between the two stored unit ids.
     */
    public static boolean fulldsflag = false;
    public static boolean bannerflag = false;
    public static boolean flag = false;
    /**
     * Extra ad containers emptied when the click limit is reached; if either is still null, the
     * exception is caught inside FinishCurrentClickCheck.
     */
    public static LinearLayout llytAdIN;
    public static LinearLayout llytAdOT;
    public static View v;


    /**
     * Resets the daily click counter the first time it runs on a new calendar day; the ad builders
     * call it before reading counters or requesting ads.
     */
    public static void CurrentDateCheck() {
        // The key is the local date as eight digits plus a trailing "a", so any stored value
        // without that suffix never matches and triggers one reset.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "a";
        if (!today.equals(Preference.getDate())) {
            Preference.setDate(today);
            Preference.setCClick(0);
        }
    }


    /**
     * Counts one ad click and applies the limit at once, so the click that reaches the limit is
     * the one that blocks: with a limit of 15, a count of 14 becomes 15, and 15 >= 15 blocks.
     */
    public static void CurrentClickCheckIncre(LinearLayout linearLayout) {
        try {
            Preference.setCClick(Preference.getCClick() + 1);
            FinishCurrentClickCheck(linearLayout);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When the day's click count has reached the stored limit, empties the given container and
     * both static ad containers, marks the user blocked and reports to the server; below the limit
     * it does nothing.
     */
    public static void FinishCurrentClickCheck(LinearLayout linearLayout) {
        try {
            if (Preference.getCClick() >= Preference.getMaxAdClick()) {
                if (linearLayout != null) {
                    try {
                        linearLayout.removeAllViews();
                        llytAdIN.removeAllViews();
                        llytAdOT.removeAllViews();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Set even when linearLayout is null, so the block still applies when no container
                // is passed in.
                blockUser = true;
                // Fire-and-forget request carrying the user id; its response is not read.
                AttemptBedReq();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Replaces interstitialAd with a new Google interstitial on every call, then, unless the user
     * is blocked, loads it with a unit id chosen by FID; it never shows the ad. A null FID throws
     * inside the try and is caught, so nothing loads.
     */
    public static void SpecificFullScreenAdLiv(final String FID) {
        final String fadid;
        try {
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(Appcontroller.getApp());
            CurrentDateCheck();
            if (!blockUser) {
                // FID "1", "3" or "5" uses ADF; any other value, for example "2", uses ADF1.
                if (FID.equals("1") || FID.equals("3") || FID.equals("5")) {
                    fadid = Preference.getADF();
                } else {
                    fadid = Preference.getADF1();
                }
                interstitialAd.setAdUnitId(fadid);
                AdRequest adRequest = new AdRequest.Builder()

                        .build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        isFailedLiv = true;
                        super.onAdFailedToLoad(i);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                        // adFlag makes fullstouch fire once even if the SDK reports both a click
                        // and a leave-app event for the same opening.
                        if (adFlag) {
                            adFlag = false;
                            ActivityTaskAttempt.fullstouch();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        adFlag = true;
                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (adFlag) {
                            adFlag = false;
                            ActivityTaskAttempt.fullstouch();
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and loads the next interstitialAdCall, alternating unit ids: fulldsflag starts false,
     * so the first call uses ADF1, the second ADF, then ADF1 again. It checks neither blockUser
     * nor the date.
     */
    public static void SpecificFullScreenCall() {
        final String fadid;

        try {
            interstitialAdCall = new com.google.android.gms.ads.InterstitialAd(Appcontroller.getApp());
            if (fulldsflag) {
                fadid = Preference.getADF();
                fulldsflag = false;
            } else {
                fadid = Preference.getADF1();
                fulldsflag = true;
            }
            interstitialAdCall.setAdUnitId(fadid);
            AdRequest adRequest = new AdRequest.Builder()

                    .build();
            interstitialAdCall.loadAd(adRequest);
            interstitialAdCall.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // Only marks the failure; SpecificFullScreenLoad does the retry on its next
                    // call.
                    isFailedLiv = true;
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the preloaded Google interstitial if ready and immediately preloads the next;
     * otherwise falls back to the Facebook interstitial. If no interstitialAdCall exists yet, the
     * NullPointerException is caught and nothing is shown.
     */
    public static void SpecificFullScreenLoad() {
        try {
            // A rebuilt ad has only just started loading, so after a failure this call usually
            // takes the Facebook fallback below.
            if (isFailedLiv) {
                isFailedLiv = false;
                SpecificFullScreenCall();
            }
            if (interstitialAdCall.isLoaded()) {
                interstitialAdCall.show();
                // Preloading right after show keeps one ad in flight for the next call.
                SpecificFullScreenCall();
            } else {
                AudioFFullScreenAdLoadLivLoad();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Empties the container and loads a Facebook native banner into the static nativeBannerAd,
     * picking the unit by parity of the stored AID (AID 4 uses ADFBB, AID 7 uses ADFBB1); the
     * layout is filled only when the load succeeds, and errors leave the container empty.
     */
    public static void FbNativeBanner(final LinearLayout llFbad, final Context context) {
        try {
            CurrentDateCheck();
            llFbad.removeAllViews();
            String fadid;
            if ((Preference.getAID() % 2) == 0) {
                fadid = Preference.getADFBB();
            } else {
                fadid = Preference.getADFBB1();
            }
            nativeBannerAd = new NativeBannerAd(context, fadid);
            nativeBannerAd.loadAd();
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    if (nativeBannerAd != null) {
                        // A later call may have replaced the static nativeBannerAd while this one
                        // loaded; a stale ad is ignored so it never fills a container meant for
                        // the newer request.
                        if (nativeBannerAd != ad) {
                            return;
                        }
                        inflateAd(nativeBannerAd, llFbad, context);
                    }

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show step for the Facebook interstitial: rebuilds it first if the last load failed, then
     * shows it only if loaded and builds the next one. If fbinterstitialAdd was never built, the
     * exception is caught and nothing happens.
     */
    public static void AudioFFullScreenAdLoadLivLoad() {
        try {
            CurrentDateCheck();
            if (isAudioFlag) {
                isAudioFlag = false;
                AudioFFullScreenAdLoadLiv();
            }
            if (fbinterstitialAdd.isAdLoaded()) {
                fbinterstitialAdd.show();
                AudioFFullScreenAdLoadLiv();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces fbinterstitialAdd with a new Facebook interstitial chosen by AID parity (even AID
     * uses ADFBF, odd uses ADFBF1) and starts loading it; unlike the Attempt loaders, it does not
     * check blockUser.
     */
    public static void AudioFFullScreenAdLoadLiv() {
        CurrentDateCheck();
        String gadid = null;
        try {
            if ((Preference.getAID() % 2) == 0) {
                gadid = Preference.getADFBF();
            } else {
                gadid = Preference.getADFBF1();
            }
            fbinterstitialAdd = new InterstitialAd(Appcontroller.getApp(), gadid);
            fbinterstitialAdd.loadAd();
            fbinterstitialAdd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Only records the failure; the rebuild happens on the next
                    // AudioFFullScreenAdLoadLivLoad.
                    isAudioFlag = true;
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preloads a separate Facebook interstitial for ActivityTaskAttempt without showing it; same
     * AID-parity unit choice as AudioFFullScreenAdLoadLiv, skipped entirely when the user is
     * blocked.
     */
    public static void AudioFullScreenAdLoadLivAttempt() {
        CurrentDateCheck();
        String gadid = null;
        try {
            if (!blockUser) {
                if ((Preference.getAID() % 2) == 0) {
                    gadid = Preference.getADFBF();
                } else {
                    gadid = Preference.getADFBF1();
                }
                fbinterstitialAddAttempt = new InterstitialAd(Appcontroller.getApp(), gadid);
                fbinterstitialAddAttempt.loadAd();
                fbinterstitialAddAttempt.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        AttemptFlag = true;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // On dismissal, the task screen's final step runs only if that screen has
                        // already flagged isFLoadComplete; otherwise closing the ad changes
                        // nothing there.
                        if (ActivityTaskAttempt.isFLoadComplete) {
                            ActivityTaskAttempt.LoadFinalImp();
                            ActivityTaskAttempt.isLoad = true;
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        isAudioFlagAttempt = true;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // AttemptFlag, raised on display, lets only the first click after each
                        // display call fullstouch.
                        if (AttemptFlag) {
                            AttemptFlag = false;
                            ActivityTaskAttempt.fullstouch();
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a blocking progress dialog, loads a Facebook interstitial with ADFBF only (no AID
     * rotation) and shows it as soon as it loads. The ad is a local, so overlapping calls don't
     * replace each other; the dialog closes on load or error, and nothing happens when blocked.
     */
    public static void AudioFullScreenAdLoadPerLivAttempt(Activity context) {
        CurrentDateCheck();
        final InterstitialAd interstitial;
        String gadid = null;
        try {
            if (!blockUser) {
                pdialog(context);
                gadid = Preference.getADFBF();
                interstitial = new InterstitialAd(Appcontroller.getApp(), gadid);
                interstitial.loadAd();
                interstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        AttemptFlag = true;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        pdialog_dismiss();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        pdialog_dismiss();
                        // Re-checks readiness after the load callback before showing.
                        if (interstitial.isAdLoaded()) {
                            interstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        if (AttemptFlag) {
                            AttemptFlag = false;
                            ActivityTaskAttempt.fullstouch();
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes any dialog still showing so only one lives in the static field, then shows a
     * non-cancelable transparent spinner that stays until pdialog_dismiss.
     */
    public static void pdialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_progressbar);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void pdialog_dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even if the dialog was not showing, so the next pdialog starts fresh.
        dialog = null;
    }

    public static void ShowToastMessage(String Message) {
        Toast.makeText(Appcontroller.getApp(), Message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the user id to the server; a reply whose flag is the string "true" is silent, any
     * other flag shows the server's message as a toast, and a network failure shows the exception
     * message.
     */
    public static void AttemptNiceWork() {
        Appcontroller.getInstance().getApi().getDataNiceWork(Preference.getUID()).enqueue(new Callback<NiceWorkResponse>() {
            @Override
            public void onResponse(Call<NiceWorkResponse> call, Response<NiceWorkResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getFlag().equals("true")) {
                    } else {
                        Util.ShowToastMessage(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NiceWorkResponse> call, Throwable t) {
                Util.ShowToastMessage(t.getMessage());
            }
        });
    }

    public static void AttemptBedReq() {
        Appcontroller.getInstance().getApi().getDatabedrequest(Preference.getUID()).enqueue(new Callback<NiceWorkResponse>() {
            @Override
            public void onResponse(Call<NiceWorkResponse> call, Response<NiceWorkResponse> response) {
                if (response.isSuccessful()) {
                }
            }

            @Override
            public void onFailure(Call<NiceWorkResponse> call, Throwable t) {
            }
        });
    }


    /**
     * Returns true when the mobile or Wi-Fi network is connected or connecting, checking first
     * that at least one is available. A null activity returns false without a dialog; with
     * showToast true, an offline result shows an alert dialog, not a toast.
     */
    public static boolean isInterNetAvailable(Activity activity, boolean showToast) {
        boolean isConnectedMOBILE = false, isConnectedWIFI = false;

        if (activity != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                NetworkInfo mobileInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                boolean available = false;

                if (mobileInfo != null)
                    available = mobileInfo.isAvailable();

                if ((wifiInfo != null && wifiInfo.isAvailable()) || available) {
                    if (mobileInfo != null)
                        isConnectedMOBILE = mobileInfo.isConnectedOrConnecting();

                    if (wifiInfo != null)
                        isConnectedWIFI = wifiInfo.isConnectedOrConnecting();
                }
            }

            if (!(isConnectedMOBILE || isConnectedWIFI)) {
                if (showToast) {
                    if (activity instanceof Activity)
                        AlertDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.nointernetavailable));
                }
            }
        }


        return (isConnectedMOBILE || isConnectedWIFI);
    }

    /**
     * Walks the view tree depth-first, giving the asset font to every TextView and recursing into
     * child groups; EditText and Button subclass TextView, so the cast holds. Each recursive call
     * loads the typeface again.
     */
    public static void setFontStyles(ViewGroup group) {
        Typeface mFontStyle = Typeface.createFromAsset(Appcontroller.getApp().getAssets(), "font/" + FontName);

        int count = group.getChildCount();
        View v;
        for (int i = 0; i < count; i++) {
            v = group.getChildAt(i);
            if (v instanceof TextView || v instanceof EditText
                    || v instanceof Button) {
                ((TextView) v).setTypeface(mFontStyle);
            } else if (v instanceof ViewGroup )
                setFontStyles((ViewGroup) v);
        }
    }

    public static Typeface FontStylesAdapter() {
        return Typeface.createFromAsset(Appcontroller.getApp().getAssets(), "font/" + FontName);
    }

    /**
     * Parses milliSeconds as epoch milliseconds and formats them with the given pattern in the
     * default time zone and locale; a non-numeric string throws NumberFormatException to the
     * caller.
     */
    public static String convertMilliSecondsToDate(String milliSeconds, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(milliSeconds));
        return formatter.format(calendar.getTime());
    }

    /**
     * Non-cancelable message dialog whose only button, "ok", just closes it.
     */
    public static void AlertDialog(Activity context, String Title, String Message) {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setMessage(Message)
                .setCancelable(false)
                .setTitle(Title)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                    }
                });
        builder.create().show();
    }

    /**
     * Registers a persistent listener on the "bubbleshot/Value" node, so every change to the node
     * rewrites all ad settings in Preference. Keys are matched exactly; a missing key writes an
     * empty string, except max_click, which defaults to 15.
     */
    public static void getFireBaseDataList(Activity activity) {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference reff = firebaseDatabase.getReference("bubbleshot/Value");
        reff.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                System.out.println(dataSnapshot.getValue());
                String app_id = "",
                        banner = "",
                        full = "",
                        banner1 = "",
                        full1 = "",
                        fb_banner = "",
                        fb_banner1 = "",
                        fb_full = "",
                        fb_full1 = "",
                        native_fb = "",
                        sec_1 = "",
                        sec_2 = "",
                        sec_3 = "",
                        unity = "",
                        unity_placement = "",
                        app_size = "",
                        max_click = "15",
                        y_link = "", t_link = "", t_link_2 = "", banner_fb = "", banner_fb1 = "";
                // Unknown child keys are ignored; a child with a null value would throw in
                // toString.
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    if (ds.getKey().equals("app_id")) {
                        app_id = ds.getValue().toString();
                    } else if (ds.getKey().equals("banner")) {
                        banner = ds.getValue().toString();
                    } else if (ds.getKey().equals("full")) {
                        full = ds.getValue().toString();
                    } else if (ds.getKey().equals("banner_1")) {
                        banner1 = ds.getValue().toString();
                    } else if (ds.getKey().equals("full_1")) {
                        full1 = ds.getValue().toString();
                    } else if (ds.getKey().equals("fb_native_banner")) {
                        fb_banner = ds.getValue().toString();
                    } else if (ds.getKey().equals("fb_native_banner1")) {
                        fb_banner1 = ds.getValue().toString();
                    } else if (ds.getKey().equals("fb_full")) {
                        fb_full = ds.getValue().toString();
                    } else if (ds.getKey().equals("fb_full1")) {
                        fb_full1 = ds.getValue().toString();
                    } else if (ds.getKey().equals("native_fb")) {
                        native_fb = ds.getValue().toString();
                    } else if (ds.getKey().equals("sec_1")) {
                        sec_1 = ds.getValue().toString();
                    } else if (ds.getKey().equals("sec_2")) {
                        sec_2 = ds.getValue().toString();
                    } else if (ds.getKey().equals("sec_3")) {
                        sec_3 = ds.getValue().toString();
                    } else if (ds.getKey().equals("app_size")) {
                        app_size = ds.getValue().toString();
                    } else if (ds.getKey().equals("max_click")) {
                        max_click = ds.getValue().toString();
                    } else if (ds.getKey().equals("y_link")) {
                        y_link = ds.getValue().toString();
                    } else if (ds.getKey().equals("t_link")) {
                        t_link = ds.getValue().toString();
                    } else if (ds.getKey().equals("t_link_2")) {
                        t_link_2 = ds.getValue().toString();
                    } else if (ds.getKey().equals("unity")) {
                        unity = ds.getValue().toString();
                    } else if (ds.getKey().equals("unity_placement")) {
                        unity_placement = ds.getValue().toString();
                    } else if (ds.getKey().equals("banner_fb")) {
                        banner_fb = ds.getValue().toString();
                    } else if (ds.getKey().equals("banner_fb1")) {
                        banner_fb1 = ds.getValue().toString();
                    }

                }
                try {

                    // Captured before setAPPID overwrites it, for the comparison below.
                    application_id = Preference.getAPPID();
                    Preference.setAPPID(app_id);
                    Preference.setADB(banner);
                    Preference.setADF(full);
                    Preference.setADB1(banner1);
                    Preference.setADF1(full1);
                    Preference.setADFBB(fb_banner);
                    Preference.setADFBB1(fb_banner1);
                    Preference.setADFBF(fb_full);
                    Preference.setADFBF1(fb_full1);
                    Preference.setADFBN(native_fb);
                    Preference.setSEC1(sec_1);
                    Preference.setSEC2(sec_2);
                    Preference.setSEC3(sec_3);
                    Preference.setSubscribe(y_link);
                    Preference.setTelegram1(t_link);
                    Preference.setTelegram2(t_link_2);
                    Preference.setAppSize(app_size);
                    // If max_click is not an integer, the exception is caught: settings saved
                    // above stay saved, while the later setters and the MobileAds check are
                    // skipped.
                    Preference.setMaxAdClick(Integer.valueOf(max_click));
                    Preference.setUnity(unity);
                    Preference.setBanner_fb(banner_fb);
                    Preference.setBanner_fb1(banner_fb1);
                    Preference.setUnity_placement(unity_placement);

                    // Initialises MobileAds again only when the app id actually changed, e.g. on
                    // first data or a new id.
                    if (!application_id.equals(Preference.getAPPID())) {
                        MobileAds.initialize(Appcontroller.getApp(), Preference.getAPPID());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }


    /**
     * Places a standard 50dp Facebook banner in the container and starts loading it, choosing
     * banner_fb for even AID and banner_fb1 for odd; the view is attached before loadAd, and load
     * errors are silently ignored.
     */
    public static void FbBanner(final LinearLayout bannerView, Context context) {
        String gadid;
        try {
            if ((Preference.getAID() % 2) == 0) {
                gadid = Preference.getBanner_fb();
            } else {
                gadid = Preference.getBanner_fb1();
            }
            AdView adView = new AdView(context, gadid, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            bannerView.removeAllViews();
            bannerView.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the facebook_ads layout with the loaded native banner's text and registers it for
     * clicks. Unregistering first detaches the ad from any view it was bound to by an earlier
     * inflate, and inflating with attachToRoot false lets the container be emptied before the new
     * view is added.
     */
    public static void inflateAd(NativeBannerAd nativeBannerAd, LinearLayout bannerLayoutFb, Context context) {
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.facebook_ads, bannerLayoutFb, false);
        bannerLayoutFb.removeAllViews();
        bannerLayoutFb.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button respond to clicks; the icon view gets the ad
        // icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }

    public static void setSecond(TextView textView, String sendData) {
        textView.setText(sendData);
    }

    /**
     * Fills two containers per call: the Facebook container alternates between native banner and
     * standard banner, and the Google container gets a smart banner alternating ADB and ADB1. If
     * the Google banner fails, its container is refilled with a Facebook ad, alternating kinds via
     * isAlter.
     */
    public static void Showsmartbanner(LinearLayout bannerlayour, LinearLayout bannerLayoutFb, Context context) {
        String bid;
        try {
            if (isAlter1) {
                isAlter1 = false;
                // A native banner started here or in the failure fallback replaces the static
                // nativeBannerAd, so an earlier native banner still loading for the other
                // container is dropped by the identity check in FbNativeBanner.
                FbNativeBanner(bannerLayoutFb, context);
            } else {
                isAlter1 = true;
                FbBanner(bannerLayoutFb, context);
            }
            if (bannerflag) {
                bid = Preference.getADB();
                bannerflag = false;
            } else {
                bid = Preference.getADB1();
                bannerflag = true;
            }

            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(context);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            mAdView.setAdUnitId(bid);
            bannerlayour.removeAllViews();
            bannerlayour.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            if (mAdView.getAdSize() != null || mAdView.getAdUnitId() != null) {
                mAdView.loadAd(adRequest);
            }

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (isAlter) {
                        isAlter = false;
                        FbNativeBanner(bannerlayour, context);
                    } else {
                        isAlter = true;
                        FbBanner(bannerlayour, context);
                    }
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard for the window that v is attached to.
     */
    public static void KeyBoardHide(View v, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
