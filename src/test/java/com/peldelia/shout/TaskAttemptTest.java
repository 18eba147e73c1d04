/*
 * Exercises ActivityTaskAttempt, which counts a single view, click or install toward task 1, and
 * checks the counts ActivityTaskPartition then shows. Setup signs a user in, loads ad config
 * through AdsTest and clears the static Util and ActivityTaskAttempt flags, since static fields
 * carry over from one test to the next. Teardown resets isLoad, the static flag the tests wait on.
 * Each case checks a direct signal first, such as the progress maximum, a toast or
 * broadcastapiflag, and then the partition screen's count fetched again.
 */
package com.peldelia.shout;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.peldelia.shout.Activity.ActivityTaskAttempt;
import com.peldelia.shout.Activity.ActivityTaskPartition;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskAttemptTest extends AppTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void userAndConfig() throws Exception {
        signedIn("");
        AdsTest.config();
        // The chained assignment sets all five static flags to false in one statement.
        Util.blockUser = Util.isTaskFlag = Util.broadcastapiflag = Util.isTaskInstall = ActivityTaskAttempt.isCliCheck = false;
    }

    @After
    public void stopCountdown() {
        ActivityTaskAttempt.isLoad = false;
    }

    /**
     * setup() runs create, start and resume; the extras are the task id and the kind, as the
     * partition screen sends them.
     */
    static ActivityController<ActivityTaskAttempt> attempt(String type) {
        return Robolectric.buildActivity(ActivityTaskAttempt.class,
                new Intent().putExtra("task", "1").putExtra("type_task", type)).setup();
    }

    static String shown(int id) throws Exception {
        // Builds a fresh partition screen for task 1 and waits for its counts, so the value
        // reflects the server after the attempt.
        return TaskScreenTest.text(TaskScreenTest.partition(new Intent().putExtra("task", "1")).get(), id);
    }

    @Test
    public void impressionCountdownEarnsOneView() throws Exception {
        ActivityController<ActivityTaskPartition> screen = TaskScreenTest.partition(new Intent().putExtra("task", "1"));
        screen.get().findViewById(R.id.tv_TStart).performClick();
        Intent open = awaitStarted();
        // The partition screen is paused while the attempt runs and resumed afterwards, like
        // leaving it and coming back; the new count is only awaited after resume.
        screen.pause();
        ActivityTaskAttempt a = launch(ActivityTaskAttempt.class, open);
        await(() -> ActivityTaskAttempt.isLoad);
        // Any countdown from 7 to 10 seconds is accepted, read from the progress bar's maximum.
        int seconds = ((ProgressBar) a.findViewById(R.id.circularProgressbar)).getMax();
        assertTrue(seconds >= 7 && seconds <= 10);
        await(a::isFinishing);
        screen.resume();
        // Task 1 starts with 10 views, so one earned view leaves 9 in tv_VCount while
        // tv_viewPending stays at 10.
        await(() -> TaskScreenTest.text(screen.get(), R.id.tv_VCount).equals("9"));
        assertEquals("10", TaskScreenTest.text(screen.get(), R.id.tv_viewPending));
    }

    @Test
    public void homeKeyStopsCountdownWithoutEarning() throws Exception {
        ActivityController<ActivityTaskAttempt> c = attempt("Impression");
        await(() -> ActivityTaskAttempt.isLoad);
        // ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" is the broadcast Android sends when
        // Home is pressed.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        AdsTest.idle();
        assertFalse(ActivityTaskAttempt.isLoad);
        ActivityTaskAttempt.timer = 1; // a countdown still running would now end within a second
        // Idles the looper for 2.5 s in 20 ms steps, well past the 1 s timer, so a countdown still
        // running would have finished the activity.
        for (long end = System.currentTimeMillis() + 2500; System.currentTimeMillis() < end; Thread.sleep(20)) AdsTest.idle();
        assertFalse(c.get().isFinishing());
        // shown reads a new partition screen; a count still at 10 means no view was credited.
        assertEquals("10", shown(R.id.tv_VCount));
    }

    @Test
    public void clickCountsOnlyAfterThirtySecondsAway() throws Exception {
        ActivityController<ActivityTaskAttempt> c = attempt("Click");
        View ad = ((LinearLayout) c.get().findViewById(R.id.bannerr)).getChildAt(0);
        // Two rounds, away 5 s and then 31 s: setting Preference's timer to now minus away before
        // resume makes each round act as if the user had been gone that long.
        for (long away : new long[]{5000, 31000}) {
            ad.performClick();
            c.pause();
            Preference.setTimer(System.currentTimeMillis() - away);
            c.resume();
            // 5 s is under 30 s, so that round only gets the retry toast.
            if (away < 30000) assertEquals("please try again", toast());
        }
        // one click at the seed's rate: the early return was not credited
        await(() -> "Credited 2".equals(toast()));
        // Task 1's 3 clicks drop to 2 after the one credited click.
        assertEquals("2", shown(R.id.tv_CCount));
    }

    @Test
    public void installOfAppOverAppSizeEarnsOneInstall() throws Exception {
        Util.checkCount = 9; // the attempt then shows the banner ad
        ActivityController<ActivityTaskAttempt> c = attempt("Download");
        View ad = ((LinearLayout) c.get().findViewById(R.id.bannerr)).getChildAt(0);
        // The installed file's size is compared with getAppSize: an equal size must not set
        // broadcastapiflag, while one byte more must.
        long appSize = Long.parseLong(Preference.getAppSize());
        for (long size : new long[]{appSize, appSize + 1}) {
            ad.performClick();
            c.pause();
            // setLength gives the file an exact size without writing any data.
            File apk = File.createTempFile("app", ".apk");
            apk.deleteOnExit();
            try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
                f.setLength(size);
            }
            PackageInfo info = new PackageInfo();
            // The size is in the package name, so the two rounds install different packages.
            info.packageName = "com.example.app" + size;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.publicSourceDir = apk.getPath();
            shadowOf(app.getPackageManager()).installPackage(info);
            Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName));
            // Robolectric registers manifest receivers without their data scheme: deliver to the one the manifest names
            ResolveInfo to = app.getPackageManager().queryBroadcastReceivers(added, 0).get(0);
            ((BroadcastReceiver) Class.forName(to.activityInfo.name).newInstance()).onReceive(app, added);
            // True only in the appSize + 1 round.
            assertEquals(size > appSize, Util.broadcastapiflag);
            c.resume();
        }
        await(() -> "Credited 5".equals(toast()));
        // Task 1's single install drops to 0 once credited.
        assertEquals("0", shown(R.id.tv_INCount));
    }
}
