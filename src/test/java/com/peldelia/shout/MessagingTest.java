/*
 * Tests push handling and token refresh. The Topics shadow replaces
 * FirebaseMessaging.subscribeToTopic and records each topic in a static set; instrumentedPackages
 * lets that library class be shadowed. tap feeds a data message into MyFirebaseMessagingService,
 * checks the posted notification's title and text, and returns the intent its tap would open. The
 * asserts pin down how codes map to screens: signed out leads to login; signed in, codes 1 to 3
 * lead to main with a matching FName; any other code leads to home.
 */
package com.peldelia.shout;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.peldelia.shout.Activity.ActivityLogin;
import com.peldelia.shout.Activity.ActivityMain;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.Firebase.MyFirebaseInstanceIDService;
import com.peldelia.shout.Firebase.MyFirebaseMessagingService;
import com.peldelia.shout.Fragment.HelpFragment;
import com.peldelia.shout.Fragment.WalletFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = MessagingTest.Topics.class, instrumentedPackages = "com.google.firebase.messaging")
public class MessagingTest extends AppTest {

    /** Sees the topics the messaging stand-in is asked to subscribe to. */
    @Implements(FirebaseMessaging.class)
    public static class Topics {
        /**
         * Static, so it is shared across tests; the test that reads it clears it first.
         */
        static final Set<String> subscribed = new HashSet<>();

        @Implementation
        protected void subscribeToTopic(String topic) {
            subscribed.add(topic);
        }
    }

    /** Posts a push with this code and returns the intent its notification opens. */
    static Intent tap(String code) {
        // Creates the service through its lifecycle, the way the system would.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("code", code);
        data.put("title", "Title " + code);
        data.put("body", "Body " + code);
        // A data payload carrying code, title and body, delivered as if it had been pushed.
        service.onMessageReceived(new RemoteMessage("sender", data, "Body " + code));
        // Reads the notification posted under id 1.
        Notification posted = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertEquals("Title " + code, posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Body " + code, posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The intent wrapped in the notification's PendingIntent, which is what a tap would start.
        return shadowOf(posted.contentIntent).getSavedIntent();
    }

    @Test
    public void pushOpensLoginOrMainByCode() {
        // With no UID stored, even code 1 opens login instead of main.
        assertEquals(ActivityLogin.class.getName(), tap("1").getComponent().getClassName());
        Preference.setUID("someone");
        // Indexed by code - 1; for example, code 2 expects FName help_amp_support.
        int[] titles = {R.string.Notification, R.string.help_amp_support, R.string.WithdrawalH};
        for (int code = 1; code <= 3; code++) {
            Intent open = tap(String.valueOf(code));
            assertEquals(ActivityMain.class.getName(), open.getComponent().getClassName());
            assertEquals(RuntimeEnvironment.getApplication().getString(titles[code - 1]), open.getStringExtra("FName"));
        }
        // A missing code, stored as null, and an unknown code both fall back to home.
        for (String other : new String[]{null, "7"}) {
            Intent open = tap(other);
            assertEquals(ActivityMain.class.getName(), open.getComponent().getClassName());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.home), open.getStringExtra("FName"));
        }
    }

    @Test
    public void pushedHelpAndWithdrawalShowTheirScreens() throws Exception {
        signedIn("");
        // Code 2 brings FName help_amp_support, and main shows HelpFragment with the help title.
        ActivityMain main = launch(ActivityMain.class, tap("2"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_contentframe) instanceof HelpFragment);
        assertEquals(main.getString(R.string.help), main.getSupportActionBar().getTitle().toString());
        // Code 3 brings WithdrawalH, but main shows WalletFragment titled Earning.
        main = launch(ActivityMain.class, tap("3"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_contentframe) instanceof WalletFragment);
        assertEquals(main.getString(R.string.Earning), main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void tokenRefreshSavesAndLoginSubscribes() throws Exception {
        Topics.subscribed.clear();
        launch(ActivityLogin.class, new Intent());
        Intent[] heard = new Intent[1];
        // Listens on the local broadcast manager for "registrationComplete", the notice the
        // refresh sends with the token.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0] = intent;
            }
        }, new IntentFilter("registrationComplete"));
        // Launching login alone does not subscribe to "global"; the subscription is expected only
        // after the token refresh.
        assertFalse(Topics.subscribed.contains("global"));
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        // The refreshed token is stored under regId in the "ah_firebase" preferences.
        assertEquals(token, RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", 0).getString("regId", null));
        await(() -> heard[0] != null);
        assertEquals(token, heard[0].getStringExtra("token"));
        assertTrue(Topics.subscribed.contains("global"));
    }
}
