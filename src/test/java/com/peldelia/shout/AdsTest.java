/*
 * Checks the ad plumbing end to end: remote configuration landing in Preference, the banner
 * layouts being swapped, failed interstitial loads being retried, and the daily click cap blocking
 * ads. Ad state lives in static fields of Util and Preference that carry over between tests, so
 * each test sets the flags it depends on before acting. config() has to run before any ad load is
 * expected to succeed, because ad ids stay empty until then. idle() runs the main looper after
 * each step so that posted callbacks and view changes land before the asserts.
 */
package com.peldelia.shout;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldelia.shout.Activity.ActivityMain;
import com.peldelia.shout.Activity.ActivityTaskAttempt;
import com.peldelia.shout.Activity.ActivityTaskPartition;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.FileReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppTest {

    /** Loads bubbleshot/Value into the preferences as ActivityMain's start does. */
    static void config() throws Exception {
        // The fetch finishes asynchronously, so returning from this call does not mean the values
        // are stored yet.
        Util.getFireBaseDataList(null);
        // A non-empty getADB is the signal that the fetched values were written; await idles the
        // main looper between checks and fails after 20 seconds.
        await(() -> !Preference.getADB().isEmpty());
    }

    static void idle() {
        // Drains queued main-thread work such as ad-load callbacks and layout changes, so the
        // asserts that follow see their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainStartFillsPreferencesFromRemoteConfig() throws Exception {
        // these defaults equal the seed's values
        Preference.setSEC1("0");
        Preference.setSEC2("0");
        Preference.setSEC3("0");
        Preference.setAppSize("0");
        Preference.setMaxAdClick(0);
        // Starting the main screen with an empty FName is what triggers the remote-config fetch
        // this test then waits for.
        launch(ActivityMain.class, new Intent().putExtra("FName", ""));
        await(() -> !Preference.getADB().isEmpty());
        // Expected values come from the same seed file the server is given, so the test never
        // hard-codes them.
        JsonObject v = new JsonParser().parse(new FileReader("stubs/seed.json")).getAsJsonObject()
                .getAsJsonObject("database").getAsJsonObject("bubbleshot").getAsJsonObject("Value");
        // keys and got are parallel arrays: got[i] must equal the seed field keys[i]. For example,
        // index 16 pairs "max_click" with the int cap, turned into text by "" + so it can be
        // compared as a string.
        String[] keys = {"app_id", "banner", "full", "banner_1", "full_1", "fb_native_banner", "fb_native_banner1", "fb_full",
                "fb_full1", "native_fb", "banner_fb", "banner_fb1", "sec_1", "sec_2", "sec_3", "app_size", "max_click",
                "y_link", "t_link", "t_link_2"};
        String[] got = {Preference.getAPPID(), Preference.getADB(), Preference.getADF(), Preference.getADB1(),
                Preference.getADF1(), Preference.getADFBB(), Preference.getADFBB1(), Preference.getADFBF(),
                Preference.getADFBF1(), Preference.getADFBN(), Preference.getBanner_fb(), Preference.getBanner_fb1(),
                Preference.getSEC1(), Preference.getSEC2(), Preference.getSEC3(), Preference.getAppSize(),
                "" + Preference.getMaxAdClick(), Preference.getSubscribe(), Preference.getTelegram1(), Preference.getTelegram2()};
        // The key is passed as the assertion message, so a failure names the field that did not
        // match.
        for (int i = 0; i < keys.length; i++) assertEquals(keys[i], v.get(keys[i]).getAsString(), got[i]);
    }

    @Test
    public void smartBannerFillsBothLayouts() throws Exception {
        config();
        // These static flags survive from earlier tests, so they are fixed here to get a known
        // banner layout at launch.
        Util.isAlter1 = true;
        Util.bannerflag = false;
        ActivityTaskPartition p = launch(ActivityTaskPartition.class, new Intent().putExtra("task", "1"));
        idle();
        LinearLayout banner = p.findViewById(R.id.banner), banner1 = p.findViewById(R.id.banner1);
        // At launch, banner holds a Google AdView with the getADB1 id, and banner1 holds a native
        // ad layout, found through its title view.
        assertEquals(Preference.getADB1(), ((AdView) banner.getChildAt(0)).getAdUnitId());
        assertNotNull(banner1.findViewById(R.id.native_ad_title));
        // After this call, banner carries the getADB id and banner1 holds a Facebook AdView
        // instead.
        Util.Showsmartbanner(banner, banner1, p);
        idle();
        assertEquals(Preference.getADB(), ((AdView) banner.getChildAt(0)).getAdUnitId());
        assertTrue(banner1.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void failedLoadsAreRetriedOnTheNextCall() throws Exception {
        // A chained assignment resets all four static flags to false, so any flag that is true
        // afterwards was set by these calls.
        Util.blockUser = Util.isFailedLiv = Util.isAudioFlag = Util.isAudioFlagAttempt = false;
        // no ids configured yet: all three loads fail
        Util.SpecificFullScreenCall();
        Util.AudioFFullScreenAdLoadLiv();
        Util.AudioFullScreenAdLoadLivAttempt();
        idle();
        // Each failed load leaves its own flag set; these flags are what mark a load for a retry.
        assertTrue(Util.isFailedLiv && Util.isAudioFlag && Util.isAudioFlagAttempt);
        config();
        // Keeps the failed instance so the test can show it was replaced by a new object and not
        // simply reused.
        InterstitialAd failed = Util.interstitialAdCall;
        Util.SpecificFullScreenLoad();
        // The Facebook interstitials are asserted loaded only after this launch and idle, so their
        // retry is expected to come from the screen's start.
        launch(ActivityTaskPartition.class, new Intent().putExtra("task", "1"));
        idle();
        assertNotSame(failed, Util.interstitialAdCall);
        assertTrue(Util.interstitialAdCall.isLoaded() && Util.fbinterstitialAdd.isAdLoaded()
                && Util.fbinterstitialAddAttempt.isAdLoaded());
        assertFalse(Util.isFailedLiv || Util.isAudioFlag || Util.isAudioFlagAttempt);
    }

    @Test
    public void dailyClickCapBlocksAdsAndSendsBedRequest() throws Exception {
        // Starts TaskScreenTest's fake server; answer is the reply it sends, and asked records the
        // request path, which is cleared here and awaited at the end.
        HttpServer s = TaskScreenTest.fake();
        TaskScreenTest.answer = "{\"flag\":\"true\",\"message\":\"\"}";
        TaskScreenTest.asked = null;
        Util.blockUser = false;
        config();
        int max = Preference.getMaxAdClick();
        // An old stored date makes the launch treat the saved count as belonging to another day
        // and reset it to 0, as the next assert checks.
        Preference.setDate("19700101a");
        // Storing max - 1 proves the reset: without it, a single click would already reach the
        // cap.
        Preference.setCClick(max - 1);
        ActivityTaskAttempt a = launch(ActivityTaskAttempt.class, new Intent().putExtra("task", "1").putExtra("type_task", "Click"));
        assertEquals(0, Preference.getCClick());
        LinearLayout banner = a.findViewById(R.id.bannerr);
        View ad = banner.getChildAt(0);
        // Clicks max - 1 times, counting from 1; for max 5 that is 4 clicks, leaving the count at
        // 4 and the user still unblocked.
        for (int i = 1; i < max; i++) ad.performClick();
        assertEquals(max - 1, Preference.getCClick());
        assertFalse(Util.blockUser);
        // The max-th click hits the cap: blockUser turns true, the banner is emptied, and a
        // request goes to /Weekly/bedrequest.
        ad.performClick();
        assertTrue(Util.blockUser);
        assertEquals(0, banner.getChildCount());
        await(() -> "/Weekly/bedrequest".equals(TaskScreenTest.asked));
        // isLoad is static on the screen class and is reset so later tests do not inherit it.
        ActivityTaskAttempt.isLoad = false;
        // Zero means stop at once without waiting for exchanges still in progress.
        s.stop(0);
    }
}
