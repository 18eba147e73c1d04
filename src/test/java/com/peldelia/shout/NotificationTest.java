/*
 * Drives the notifications screen through ActivityMain's drawer and checks it against two sources.
 * One is the seed file's notifications array for a signed-in user. The other is a local server
 * that answers with an empty list. Both tests go through ScreenTest's open, which taps the drawer
 * row and idles the main looper before the list is looked at.
 */
package com.peldelia.shout;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.peldelia.shout.Activity.ActivityMain;
import com.peldelia.shout.Fragment.NotificationFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.FileReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NotificationTest extends ScreenTest {

    @Test
    public void drawerNotificationListsTheServersNotifications() throws Exception {
        signedIn("");
        ActivityMain main = main();
        assertTrue(open(main, R.string.Notification) instanceof NotificationFragment);
        ListView list = main.findViewById(R.id.lv_Notification);
        // Waiting for the list's adapter to appear keeps the count check from running before the
        // notifications are loaded.
        await(() -> list.getAdapter() != null);
        JsonArray seed = new JsonParser().parse(new FileReader("stubs/seed.json")).getAsJsonObject().getAsJsonArray("notifications");
        assertEquals(seed.size(), list.getCount());
        // Each row is inflated fresh with a null convertView, and its tv_notification text is
        // compared with the seed string at the same index, so the order must match too.
        for (int i = 0; i < seed.size(); i++)
            assertEquals(seed.get(i).getAsString(), text(list.getAdapter().getView(i, null, list), R.id.tv_notification));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void noNotificationsShowsTheEmptyText() throws Exception {
        HttpServer s = TaskScreenTest.fake();
        // An empty GetNotificationList with flag "true" should hide lv_Notification and show
        // tvDataNotFound.
        TaskScreenTest.answer = "{\"flag\":\"true\",\"GetNotificationList\":[]}";
        ActivityMain main = main();
        open(main, R.string.Notification);
        View empty = main.findViewById(R.id.tvDataNotFound);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.lv_Notification).getVisibility());
        s.stop(0);
    }
}
