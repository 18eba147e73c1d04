package com.peldelia.shout;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.peldelia.shout.CommonClass.AppConstants;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.Model.LoginResponse;
import com.peldelia.shout.Model.RegisterResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub server once and points the app at it, as the start command does; small waits and a user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static StubServer server;
    /**
     * A 10-digit starting number offset by the clock, for example 9000000000 + 12345678 =
     * 9012345678; the highest possible value, 9099999999, still has 10 digits.
     */
    static long mobiles = 9000000000L + System.nanoTime() % 100000000L;

    @Before
    public void pointAtServer() {
        // Started once and shared by every test, but both the constant and the property are set
        // again before each test.
        if (server == null) server = StubServer.start();
        AppConstants.MainUrl = server.url();
        System.setProperty("shout.server", server.url());
    }

    /** Idles the main looper until done holds, for at most 20 s (answers come from the server's threads). */
    public static void await(Callable<Boolean> done) throws Exception {
        // Polls every 20 ms; done is checked after idling so that posted callbacks have run first.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
        }
        // Reached only after 20 s without done returning true.
        fail("timed out");
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent awaitStarted() throws Exception {
        final Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait; every check
        // consumes one started intent.
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String newMobile() {
        return String.valueOf(++mobiles);
    }

    /** Registers a new account on the server and keeps it as the signed-in user, as the login does. */
    public static LoginResponse.Data1 signedIn(String referral) throws Exception {
        String mobile = newMobile();
        RegisterResponse body = Appcontroller.getInstance().getApi().getDataRrgister("User " + mobile, referral,
                mobile, "", "", "", "user@example.com", "secret").execute().body();
        // Stored as the JSON of the parsed body, the same shape the login stores.
        Preference.setDataLogin(new JSONObject(new Gson().toJson(body)).toString());
        Preference.setUID(body.getData().getUnique_id());
        Preference.setAID(body.getData().getAuto_inc());
        return body.getData();
    }
}
