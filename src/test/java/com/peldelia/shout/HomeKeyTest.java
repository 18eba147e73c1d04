package com.peldelia.shout;

import android.content.Intent;
import android.os.Looper;

import com.peldelia.shout.CommonClass.HWatcher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeKeyTest extends AppTest {

    @Test
    public void watcherReportsHomeAndRecentApps() {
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
        watcher.startWatch();
        for (String reason : new String[]{"homekey", "recentapps", "assist"}) {
            RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("home", "recent"), heard);
    }
}
