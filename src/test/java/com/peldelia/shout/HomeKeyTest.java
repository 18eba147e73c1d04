/*
 * Checks HWatcher and its use. The first test registers a listener, starts watching, and sends
 * close-system-dialogs broadcasts with different reason extras; each reason maps to at most one
 * callback, recorded in order. The second test creates and destroys the two screens that use the
 * watcher, then checks that no receiver for that action is left registered.
 */
package com.peldelia.shout;

import android.content.Intent;
import android.os.Looper;

import com.peldelia.shout.Activity.ActivityMain;
import com.peldelia.shout.Activity.ActivityTaskAttempt;
import com.peldelia.shout.CommonClass.HWatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeKeyTest extends AppTest {

    @Test
    public void watcherReportsHomeAndRecentApps() {
        // Callbacks are recorded in order, so the final assert checks both which callbacks ran and
        // in what sequence.
        List<String> heard = new ArrayList<>();
        HWatcher watcher = new HWatcher(RuntimeEnvironment.getApplication());
        watcher.setOnHomePressedListener(new HWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                heard.add("home");
            }

            @Override
            public void onHomeLongPressed() {
                heard.add("recent");
            }
        });
        // Watching must start before the broadcasts are sent, or none of them would be heard.
        watcher.startWatch();
        // "homekey" maps to onHomePressed and "recentapps" to onHomeLongPressed; "assist" maps to
        // neither, so the expected list has only two entries.
        for (String reason : new String[]{"homekey", "recentapps", "assist"}) {
            RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        }
        // The broadcasts are delivered on the main looper, so it has to be drained before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("home", "recent"), heard);
    }

    @Test
    public void screensStopTheirWatcherWhenDestroyed() throws Exception {
        signedIn("");
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Each screen is set up and then destroyed at once, so any receiver left over would show
        // up in the count below.
        Robolectric.buildActivity(ActivityMain.class, new Intent().putExtra("FName", "")).setup().destroy();
        Robolectric.buildActivity(ActivityTaskAttempt.class, new Intent().putExtra("task", "1")
                .putExtra("type_task", RuntimeEnvironment.getApplication().getString(R.string.Click))).setup().destroy();
        // Zero receivers for this action means neither screen leaves its watcher registered after
        // it is destroyed.
        assertEquals(0, app.getReceiversForIntent(home).size());
    }
}
