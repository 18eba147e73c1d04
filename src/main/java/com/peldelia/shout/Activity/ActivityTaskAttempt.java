/*
 * Runs one ad task whose kind (Impression, Click or Download) and identifier come from the
 * launching intent, and records finished tasks as entries under the user's Earn node in Firebase.
 * onCreate resets the shared static flags, sets the header by task kind and starts ad loads; a
 * loaded banner or native banner calls LoadFinalImp, whose countdown thread posts ticks to the
 * circular progress bar and pushes status "2" at zero. Ad taps store a timestamp via
 * Preference.setTimer, and onResume then calls bannreturn or fullreturn, which credit the task
 * only after more than 30 seconds away. Most state is static and shared with the static helpers,
 * so onCreate must run before any of them.
 */
package com.peldelia.shout.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldelia.shout.Appcontroller;
import com.peldelia.shout.CommonClass.AppConstants;
import com.peldelia.shout.CommonClass.HWatcher;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Model.NiceWorkResponse;
import com.peldelia.shout.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeBannerAd;
import com.firebase.client.Firebase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityTaskAttempt extends AppCompatActivity {
    /**
     * Task identifier from the "task" extra; when pushData or pushViewData get an empty task,
     * their callbacks skip the credit branches.
     */
    public static String task = "";
    /**
     * Compared against the Impression, Click and Download string resources to choose every
     * type-specific branch.
     */
    public static String type_task = "";
    public static TextView timertext;
    /**
     * Seconds left in the impression countdown; volatile because the countdown thread decrements
     * it while UI-thread runnables read it.
     */
    public static volatile int timer;
    /**
     * Candidate countdown lengths in seconds, so an impression lasts 7 to 10 seconds.
     */
    public static int[] randomValue = {7, 8, 9, 10};
    public Boolean isStaLoad = false;
    /**
     * Set by fullstouch on a Click tap of the full-screen ad; fullreturn credits only while it is
     * true and clears it, so one tap is judged once.
     */
    public static Boolean fullSSA = false;
    /**
     * Set by bannstouch on a banner tap and cleared by bannreturn, so each tap is judged once.
     */
    public static Boolean banner = false;
    /**
     * True while an impression countdown may run; the loop checks it every second, so clearing it
     * on back, home or screen-off stops the thread.
     */
    public static volatile Boolean isLoad = false;
    /**
     * The loop compares itself with this field, so a later call to time() makes any older thread
     * exit after its current sleep.
     */
    private static volatile Thread countdown;
    /**
     * Last created instance, used by the static helpers for resources and finish().
     */
    private static Activity activity;
    /**
     * Tells onResume to run fullreturn instead of the install-report branch.
     */
    public static Boolean isCliCheck = false;
    /**
     * True once the interstitial was shown; ad-loaded callbacks then do not start the countdown.
     */
    public static Boolean isFLoadComplete = false;
    /**
     * One-shot guard so LoadFinalImp starts the countdown at most once per onCreate, even when
     * both banner kinds load.
     */
    public static Boolean isLoadFlag = true;
    public static int ImpCount;

    ImageView backButton, headerImage;
    TextView headerText;
    LinearLayout mainLayout, bannerContainer, nativeAdContainer;
    public static ProgressBar TimerprogressBar;
    com.facebook.ads.AdView adView;
    /**
     * Set in findView; AttemptNiceWork uses it as the context for its progress dialog.
     */
    public static ActivityTaskAttempt activityTaskAttempt;

    /**
     * Shows a progress dialog and requests the user's nice-work result; success and failure both
     * dismiss the dialog, and a successful reply shows the server message as a toast. pushData
     * calls it after writing a record with a non-empty task.
     */
    public static void AttemptNiceWork() {
        Util.pdialog(activityTaskAttempt);
        Appcontroller.getInstance().getApi().getDataNiceWork(Preference.getUID()).enqueue(new Callback<NiceWorkResponse>() {
            @Override
            public void onFailure(Call<NiceWorkResponse> call, Throwable t) {
                Util.pdialog_dismiss();
                Util.ShowToastMessage(t.getMessage());
            }

            @Override
            public void onResponse(Call<NiceWorkResponse> call, final Response<NiceWorkResponse> response) {
                Util.pdialog_dismiss();
                if (response.isSuccessful()) {
                    response.body().getFlag().equals("true");
                    Util.ShowToastMessage(response.body().getMessage());
                }
            }
        });
    }



    /**
     * Same request without opening a dialog; a "true" flag finishes the activity and any other
     * flag shows the server message. pushViewData calls it after each impression write.
     */
    public static void AttemptImpNiceWork() {
        Appcontroller.getInstance().getApi().getDataNiceWork(Preference.getUID()).enqueue(new Callback<NiceWorkResponse>() {
            @Override
            public void onFailure(Call<NiceWorkResponse> call, Throwable t) {
                Util.pdialog_dismiss();
                Util.ShowToastMessage(t.getMessage());
            }

            @Override
            public void onResponse(Call<NiceWorkResponse> call, final Response<NiceWorkResponse> response) {
                Util.pdialog_dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getFlag().equals("true")) {
                        activity.finish();
                    } else {
                        Util.ShowToastMessage(response.body().getMessage());
                    }
                }
            }
        });
    }


    /**
     * Picks an element uniformly at random; the array must be non-empty, since nextInt(0) throws
     * IllegalArgumentException.
     */
    public static int getRandom(int[] array) {
        int rnd = new Random().nextInt(array.length);
        return array[rnd];
    }

    /**
     * Must be called on a looper thread such as the UI thread, because the Handler binds to the
     * caller's looper; the background thread only decrements timer and posts UI updates back. Max
     * and secondary progress are set to the starting seconds and progress falls toward zero.
     */
    public static void time() {
        Handler handler = new Handler();
        Drawable draw = activity.getResources().getDrawable(R.drawable.circular);
        TimerprogressBar.setProgress(0);
        TimerprogressBar.setSecondaryProgress(timer);
        TimerprogressBar.setMax(timer);
        TimerprogressBar.setProgressDrawable(draw);
        countdown = new Thread(new Runnable() {
            public void run() {
                // Example: timer starts at 8; ticks post 7, 6 and so on down to 0, one second
                // apart, so zero is shown about seven seconds after start, and the loop then ends
                // because timer is 0.
                while (timer > 0 && isLoad && countdown == Thread.currentThread()) {
                    timer--;

                    // Update the progress bar and display the current value in text view
                    handler.post(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            // Only impression tasks update the UI and record; rechecking isLoad
                            // drops ticks that were posted before back or home cleared it.
                            if (type_task.equals(activity.getString(R.string.Impression)) && isLoad) {
                                TimerprogressBar.setProgress(timer);
                                timertext.setText(timer + "");
                                // The runnable reads the shared timer when it runs, not when it
                                // was posted, so two runnables may both see zero; clearing isLoad
                                // lets only the first push the view record.
                                if (timer == 0) {
                                    pushViewData("2", "", "", task);
                                    isLoad = false;
                                }
                            }
                        }
                    });
                    // An interrupted sleep is logged and the loop continues with the next tick.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        countdown.start();
    }



    /**
     * Called from the banner onAdLoaded callbacks; picks 7 to 10 seconds and starts the countdown
     * only on the first call after onCreate.
     */
    public static void LoadFinalImp() {
        if (isLoadFlag) {
            isLoadFlag = false;
            isLoad = true;
            timer = getRandom(randomValue);
            time();
        }
    }

    /**
     * Called from onResume after a banner tap; converts the time since the stored tap to whole
     * seconds. Example: tap at 100000 ms and return at 145000 ms gives 45 seconds and a credit,
     * while a return at 120000 ms gives 20 and the retry path. For kinds other than Click only the
     * banner and install flags are cleared and the stored time is kept.
     */
    public static void bannreturn() {
        Util.isTaskInstall = false;
        long clickTime = Preference.getTimer();
        long timestamp = Calendar.getInstance().getTimeInMillis();
        if (banner && clickTime != 0) {
            banner = false;
            Firebase.setAndroidContext(Appcontroller.getApp());
            timestamp = (timestamp - clickTime) / 1000;
            if (type_task.equals(Appcontroller.getApp().getString(R.string.Click))) {
                Preference.setTimer(0);
                // The click only counts when the user stayed away for more than 30 seconds
                if (timestamp > 30) {
                    // Passing an empty task still writes a record, but pushData's callback then
                    // skips the status update and the nice-work request.
                    pushData("0",  "",   "" , task);
                } else {
                    pushData("0",  "",   "" , "");
                    Util.ShowToastMessage("please try again");
                    TaskStatusUpdate("no");
                }
            }
        }
    }

    /**
     * Handles a tap on the full-screen ad. For Click tasks it arms fullreturn via isCliCheck and
     * fullSSA and stores the tap time; for Download tasks it marks install tracking with the task
     * id, which onResume later reports with status "1" when Util.broadcastapiflag is set.
     */
    public static void fullstouch() {
        if (type_task.equals(Appcontroller.getApp().getString(R.string.Click))) {
            isCliCheck = true;
            fullSSA = true;
            Preference.setTimer(Calendar.getInstance().getTimeInMillis());
        } else {
            if (type_task.equals(Appcontroller.getApp().getString(R.string.Download))) {
                Util.isTaskInstall = true;
                Util.isTaskFalg = task;
            }
        }
        Util.CurrentClickCheckIncre(null);

    }

    /**
     * Called from both banner listeners' onAdClicked with the tapped container; for every task
     * kind it arms bannreturn by setting banner and storing the tap time.
     */
    public static void bannstouch(LinearLayout llytAdOT) {
        if (type_task.equals(Appcontroller.getApp().getString(R.string.Download))) {
            Util.isTaskInstall = true;
            Util.isTaskFalg = task;
        }
        banner = true;
        Util.llytAdOT = llytAdOT;
        Util.CurrentClickCheckIncre(llytAdOT);
        Preference.setTimer(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Full-screen counterpart of bannreturn, acting only for Click tasks. Integer division
     * truncates and the test is strictly greater, so 30999 ms gives 30 seconds and is not
     * credited, while 31000 ms is.
     */
    public static void fullreturn() {
        Util.isTaskInstall = false;
        long checkTime, timestamp;
        if (type_task.equals(Appcontroller.getApp().getString(R.string.Click))) {
            checkTime = Preference.getTimer();
            timestamp = Calendar.getInstance().getTimeInMillis();
            if (fullSSA && checkTime != 0) {
                fullSSA = false;
                Firebase.setAndroidContext(Appcontroller.getApp());
                timestamp = (timestamp - checkTime) / 1000;
                Preference.setTimer(0);
                if (timestamp > 30) {
                    pushData("0",  "",   "" ,task );
                } else {
                    pushData("0",  "",   "" , "");
                    Util.ShowToastMessage("please try again");
                }
            }
        }
    }

    /**
     * Appends a record under bubbleshot/Earn/<uid>, leaving out impression and package_name when
     * they are empty, then reads the node once. Both branches call AttemptImpNiceWork; status "2"
     * with a non-empty task first sets the task and impression flags.
     */
    public static void pushViewData(String status, String impression, String package_name, String task) {
        Firebase.setAndroidContext(Appcontroller.getApp());
        DatabaseReference myRef;

            myRef = FirebaseDatabase.getInstance().getReference("bubbleshot/Earn/"+Preference.getUID());


        Map<String, String> map = new HashMap<>();
        map.put("user_unique_id", Preference.getUID());
        map.put(AppConstants.status, status);
        if (!impression.isEmpty()) {
            map.put(AppConstants.impression, impression);
        }
        if (!package_name.isEmpty()) {
            map.put(AppConstants.package_name, package_name);
        }
        map.put("task", task);
        // push() adds a child under a generated key, so earlier records on the node are kept.
        myRef.push().setValue(map);

        final String finalTask = task;
        // A single-value listener fires once the data is available and is then removed, so each
        // call triggers at most one nice-work request.
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (status.equals("2") && !finalTask.isEmpty()) {
                    Util.isTaskFlag = true;
                    Impression.isImpFl = true;
                     AttemptImpNiceWork();
                }else {
                    AttemptImpNiceWork();
                }

            }

            @Override
            public void onCancelled(DatabaseError firebaseError) {
                Util.ShowToastMessage(firebaseError.getMessage());

            }
        });
    }



    /**
     * Writes the same record shape as pushViewData; status "0" comes from the Click returns and
     * "1" from the install report in onResume. With a non-empty task the callback marks the task
     * done and calls AttemptNiceWork; with an empty task it does nothing.
     */
    public static void pushData(String status, String impression, String package_name, String task) {
        Firebase.setAndroidContext(Appcontroller.getApp());
        DatabaseReference myRef;
        final String finalTask = task;

        myRef = FirebaseDatabase.getInstance().getReference("bubbleshot/Earn/"+Preference.getUID());

        Map<String, String> map = new HashMap<>();
        map.put("user_unique_id", Preference.getUID());
        map.put(AppConstants.status, status);
        if (!impression.isEmpty()) {
            map.put(AppConstants.impression, impression);
        }
        if (!package_name.isEmpty()) {
            map.put(AppConstants.package_name, package_name);
        }
        map.put("task", task);

        myRef.push().setValue(map);

        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The statuses exclude each other, so at most one of the two matching blocks runs
                // even though they are not chained with else.
                if (status.equals("0") && !finalTask.isEmpty()) {
                    TaskStatusUpdate("yes");
                    Util.isTaskFlag = true;
                } if (status.equals("1") && !finalTask.isEmpty())
                {
                    TaskStatusUpdate("yes");
                    Util.isTaskFlag = true;
                } if (!finalTask.isEmpty()) {
                    AttemptNiceWork();
                }
            }

            @Override
            public void onCancelled(DatabaseError firebaseError) {
                Util.ShowToastMessage(firebaseError.getMessage());
            }
        });
    }

    /**
     * "yes" shows a success toast and sets Util.isTaskFlag; "no" and any other answer change
     * nothing.
     */
    public static void TaskStatusUpdate(String answer) {
        if (answer.equals("yes")) {
            Util.ShowToastMessage("success");
            Util.isTaskFlag = true;
        } else if (answer.equals("no")) {
        }
    }

    /**
     * Stores the instance for the static helpers and binds views; the back arrow takes the same
     * path as the system back key.
     */
    private void findView() {
        activityTaskAttempt=this;
        timertext = (TextView) findViewById(R.id.timertext);
        TimerprogressBar = (ProgressBar) findViewById(R.id.circularProgressbar);
        mainLayout = (LinearLayout) findViewById(R.id.ll_MainLayout);
        backButton = (ImageView) findViewById(R.id.back);
        headerImage = (ImageView) findViewById(R.id.imageheader);
        headerText = (TextView) findViewById(R.id.tv_header);
        Util.setFontStyles(mainLayout);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackCode();
            }
        });


    }

    /**
     * Chooses one of two placement ids by the parity of Preference.getAID(), so AID 4 uses
     * getBanner_fb and AID 5 uses getBanner_fb1. Of the listener's callbacks only onAdLoaded and
     * onAdClicked do work, and any exception during setup is logged.
     */
    private void FbBanner() {
        try {
            String placement_idFB;
            if (Preference.getAID() % 2 == 0)
                placement_idFB = Preference.getBanner_fb();
            else
                placement_idFB = Preference.getBanner_fb1();
            adView = new com.facebook.ads.AdView(this, placement_idFB, AdSize.BANNER_HEIGHT_50);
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
                    // If the interstitial was already shown, a loaded banner does not start the
                    // countdown.
                    if (!isFLoadComplete) {
                        LoadFinalImp();
                        isLoad = true;
                    }

                }

                @Override
                public void onAdClicked(Ad ad) {
                    bannstouch(bannerContainer);
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            bannerContainer.removeAllViews();
            bannerContainer.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same parity choice of placement ids; a load error falls back to FbBanner, and a
     * successful load starts the countdown and then renders the ad.
     */
    public void FbNativeBanner() {
        try {
            Util.CurrentDateCheck();
            String placement_idFB;
            if (Preference.getAID() % 2 == 0)
                placement_idFB = Preference.getADFBB();
            else
                placement_idFB = Preference.getADFBB1();
            nativeBannerAd = new NativeBannerAd(this, placement_idFB);
            nativeBannerAd.setAdListener(new com.facebook.ads.NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    FbBanner();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (!isFLoadComplete) {
                        LoadFinalImp();
                        isLoad = true;
                    }
                    // Ignores callbacks from an ad that is no longer the one held in
                    // nativeBannerAd.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }
                    inflateAd();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    bannstouch(nativeAdContainer);
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });
            nativeBannerAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    NativeBannerAd nativeBannerAd;

    /**
     * Detaches earlier views, then replaces the content of nativeAdContainer with a freshly
     * inflated facebook_ads layout filled from the loaded ad. Only the title and the
     * call-to-action button are registered as clickable, along with the icon view.
     */
    public void inflateAd() {
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.facebook_ads, nativeAdContainer, false);
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space, so the layout does not shift when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Skipped for blocked users. isAudioFlagAttempt triggers one interstitial load request; a
     * ready interstitial is shown, isFLoadComplete is set so banner loads skip the countdown, and
     * the next one is requested. Exceptions, including null pointers, are logged.
     */
    public void AudioFullScreenAdLoadLivLoadAttempt() {
        try {
            Util.CurrentDateCheck();
            if (!Util.blockUser) {
                if (Util.isAudioFlagAttempt) {
                    Util.isAudioFlagAttempt = false;
                    Util.AudioFullScreenAdLoadLivAttempt();
                }
                if (Util.fbinterstitialAddAttempt.isAdLoaded()) {
                    Util.fbinterstitialAddAttempt.show();
                    isFLoadComplete = true;
                    Util.AudioFullScreenAdLoadLivAttempt();
                } else {
                    isFLoadComplete = false;
                }
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        onBackCode();
    }

    /**
     * If a countdown is running it is cancelled, the impression flag cleared and an impression
     * attempt reported as "no"; calling super directly avoids re-entering the overridden
     * onBackPressed.
     */
    private void onBackCode() {
        if (isLoad) {
            Impression.isImpFl = false;
            isLoad = false;
            if (type_task.equals(getString(R.string.Impression))) {
                TaskStatusUpdate("no");
            }
        }
        super.onBackPressed();
    }

    /**
     * Resets static flags because they outlive earlier instances. The intent must carry the
     * "type_task" extra, since a null type_task makes the equals calls below throw
     * NullPointerException.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_attempt);
        isStaLoad = false;
        isLoadFlag = true;
        isLoad = false;
        isFLoadComplete = false;
        fullSSA = false;
        banner = false;
        activity = this;
        task = getIntent().getStringExtra("task");
        type_task = getIntent().getStringExtra("type_task");
        findView();
        SpannableString s = new SpannableString(getString(R.string.Work) + " " + task);
        s.setSpan(new com.peldelia.shout.CommonClass.TypefaceSpan(this, Util.FontName), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerText.setText(s);
        bannerContainer = (LinearLayout) findViewById(R.id.bannerr);
        nativeAdContainer = (LinearLayout) findViewById(R.id.bannerr1);

        // Impression tasks keep the progress bar visible for the countdown.
        if (type_task.equals(getString(R.string.Impression))) {
            headerImage.setImageResource(R.drawable.single_eye);
        }
        if (type_task.equals(getString(R.string.Click))) {
            headerImage.setImageResource(R.drawable.click2);
            TimerprogressBar.setVisibility(View.GONE);
            timertext.setText(getString(R.string.click_ads));
        }
        if (type_task.equals(getString(R.string.Download))) {
            headerImage.setImageResource(R.drawable.install2);
            TimerprogressBar.setVisibility(View.GONE);
            timertext.setText(getString(R.string.install_app));
            Util.ShowToastMessage(getString(R.string.install_app));
            // Download tasks rotate ad formats through Util.checkCount: 7 shows the interstitial,
            // 8 the native banner, 9 the plain banner, then back to 7. Any other value loads no
            // ad.
            if (Util.checkCount == 7) {
                Util.checkCount = 8;
                AudioFullScreenAdLoadLivLoadAttempt();
            } else if (Util.checkCount == 8) {
                Util.checkCount = 9;
                FbNativeBanner();
            } else if (Util.checkCount == 9) {
                Util.checkCount = 7;
                FbBanner();
            }
        } else {
            // Other task kinds request all three formats at once; the first banner to load starts
            // the countdown.
            AudioFullScreenAdLoadLivLoadAttempt();
            FbNativeBanner();
            FbBanner();
        }
        HManage();
    }

    HWatcher mHomeWatcher;

    /**
     * A home or long home press stops the countdown through seeUnLoad without reporting a failure;
     * onDestroy stops the watcher.
     */
    private void HManage() {
        mHomeWatcher = new HWatcher(getApplicationContext());
        mHomeWatcher.setOnHomePressedListener(new HWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                seeUnLoad();
            }

            @Override
            public void onHomeLongPressed() {
                seeUnLoad();
            }
        });
        mHomeWatcher.startWatch();
    }

    private void seeUnLoad() {
        isLoad = false;
    }

    /**
     * Releases the watcher and ads; a countdown still running at this point is reported as an
     * abandoned impression.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHomeWatcher.stopWatch();
        if (adView != null)
            adView.destroy();
        if (nativeBannerAd != null)
            nativeBannerAd.destroy();
        if (isLoad) {
            isLoad = false;
            if (type_task.equals(getString(R.string.Impression))) {
                TaskStatusUpdate("no");
            }
        }
    }

    /**
     * Only a screen turning off stops the countdown, so other pauses leave it running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!((PowerManager) getSystemService(Context.POWER_SERVICE)).isScreenOn()) {
            seeUnLoad();
        }
    }

    /**
     * The return checks run before super.onResume. The banner check comes first, then either the
     * full-screen check or, when an install was flagged, a status "1" record with the stored
     * package and task id; clearing Util.isTaskFalg ensures an install is reported only once.
     */
    @Override
    protected void onResume() {
        long clickTime = Preference.getTimer();
        if (banner && clickTime != 0) {
            bannreturn();
        }
        if (isCliCheck) {
            isCliCheck = false;
            fullreturn();
        } else {
            if (Util.broadcastapiflag) {
                Util.broadcastapiflag = false;
                pushData("1", "", Util.packageName, Util.isTaskFalg);
                Util.isTaskFalg = "";
            }
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
