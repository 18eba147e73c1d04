/*
 * Tests ActivityTaskPartition, the per-task screen that shows remaining and total views, clicks
 * and installs. It runs against the seed-backed server or a local server started by fake. fake
 * binds a free loopback port, returns the static answer string to every request and points
 * AppConstants.MainUrl at it. Tests set answer before building the screen and stop the server at
 * the end. partition waits until tv_viewPending has text, so counts are never read before the
 * reply fills them.
 */
package com.peldelia.shout;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.peldelia.shout.Activity.ActivityLogin;
import com.peldelia.shout.Activity.ActivityMain;
import com.peldelia.shout.Activity.ActivityTaskAttempt;
import com.peldelia.shout.Activity.ActivityTaskPartition;
import com.peldelia.shout.CommonClass.AppConstants;
import com.peldelia.shout.CommonClass.Preference;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskScreenTest extends AppTest {
    /**
     * The server's handler thread writes asked and reads answer while the test thread reads and
     * writes them the other way, hence volatile.
     */
    static volatile String asked, answer;

    /** Points the app's client (for this test only) at a server giving answer to every call; asked keeps the last path. */
    static HttpServer fake() throws IOException {
        // Port 0 has the system pick a free port, which is read back when the URL is built.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            asked = x.getRequestURI().getPath();
            // answer is read on every request, so changing it between screens changes the next
            // reply.
            byte[] b = answer.getBytes("UTF-8");
            // The content length is the UTF-8 byte count, not the string length, so non-ASCII
            // answers are framed correctly.
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        // MainUrl is static, so the app keeps calling this server until another test changes it.
        AppConstants.MainUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        return s;
    }

    static ActivityController<ActivityTaskPartition> partition(Intent intent) throws Exception {
        ActivityController<ActivityTaskPartition> c = Robolectric.buildActivity(ActivityTaskPartition.class, intent).setup();
        // setup() returns before the reply arrives; without this wait the counts could still be
        // empty.
        await(() -> !text(c.get(), R.id.tv_viewPending).isEmpty());
        return c;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void workRowOpensTaskWithServerCountsAndStartsViews() throws Exception {
        signedIn("");
        ActivityMain main = launch(ActivityMain.class, new Intent().putExtra("FName", ""));
        // Drawer row 1 is clicked by position, and the looper is idled so the fragment holding
        // task1 is in place before the click.
        shadowOf((ListView) main.findViewById(R.id.lvDrawerMenu)).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.task1).performClick();
        Intent open = awaitStarted();
        assertEquals(ActivityTaskPartition.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("task"));
        ActivityTaskPartition p = partition(open).get();
        // a new account's task 1 in seed.json: 10 views, 3 clicks, 1 install
        assertEquals("10 3 1 10 3 1", text(p, R.id.tv_VCount) + " " + text(p, R.id.tv_CCount) + " " + text(p, R.id.tv_INCount)
                + " " + text(p, R.id.tv_viewPending) + " " + text(p, R.id.tv_clickPending) + " " + text(p, R.id.tv_installPending));
        // With 10 views pending, Start opens the attempt as Impression with pending_bg 10.
        p.findViewById(R.id.tv_TStart).performClick();
        Intent attempt = awaitStarted();
        assertEquals(ActivityTaskAttempt.class.getName(), attempt.getComponent().getClassName());
        assertEquals("1 Impression 10", attempt.getStringExtra("task") + " " + attempt.getStringExtra("type_task")
                + " " + attempt.getStringExtra("pending_bg"));
    }

    @Test
    public void startOpensFirstPendingKindOrReportsCompleted() throws Exception {
        HttpServer s = fake();
        Preference.setUID("u");
        // Each case gives the impression, click and download counts still pending and the expected
        // "type_task pending_bg total", or null when nothing is pending. {0,2,1} skips the zero
        // impressions and opens Click 2 of 3; {0,0,1} opens Download 1 of 2.
        String[][] cases = {{"0", "2", "1", "Click 2 3"}, {"0", "0", "1", "Download 1 2"}, {"0", "0", "0", null}};
        for (String[] k : cases) {
            answer = "{\"flag\":\"true\",\"impression\":\"" + k[0] + "\",\"click\":\"" + k[1] + "\",\"download\":\"" + k[2]
                    + "\",\"total_impression\":\"5\",\"total_click\":\"3\",\"total_download\":\"2\"}";
            ActivityTaskPartition p = partition(new Intent().putExtra("task", "4")).get();
            p.findViewById(R.id.tv_TStart).performClick();
            // getNextStartedActivity removes the intent it returns, so each case sees only its own
            // start.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(k[3], next == null ? null : next.getStringExtra("type_task") + " "
                    + next.getStringExtra("pending_bg") + " " + next.getStringExtra("total"));
        }
        // Only the last case has nothing pending, so its toast is still the latest after the loop.
        assertEquals("Task Completed", toast());
        s.stop(0);
    }

    @Test
    public void code999SignsOutToLogin() throws Exception {
        HttpServer s = fake();
        Preference.setUID("u");
        // Code "999" comes with a pending impression, yet the screen still signs out instead of
        // showing counts.
        answer = "{\"flag\":\"true\",\"code\":\"999\",\"impression\":\"1\",\"click\":\"0\",\"download\":\"0\","
                + "\"total_impression\":\"1\",\"total_click\":\"0\",\"total_download\":\"0\"}";
        ActivityTaskPartition p = partition(new Intent().putExtra("task", "4")).get();
        assertEquals(ActivityLogin.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Signing out leaves the stored UID as "".
        assertEquals("", Preference.getUID());
        assertTrue(p.isFinishing());
        s.stop(0);
    }
}
