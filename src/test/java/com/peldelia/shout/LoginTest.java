/*
 * Drives login, registration and the phone-state permission against the stub server. type, logIn
 * and register fill fields by id and click the form's button. assertSignedIn logs in again through
 * the API with the same mobile and password "secret", then checks that the saved preferences match
 * the server's user. Tests that need a signed-out app create an account with signedIn and then
 * clear the UID, so any later sign-in must come from the screen under test. Client-side checks
 * show a toast at once; server refusals arrive asynchronously and are awaited.
 */
package com.peldelia.shout;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldelia.shout.Activity.ActivityFragment;
import com.peldelia.shout.Activity.ActivityLogin;
import com.peldelia.shout.Activity.ActivityMain;
import com.peldelia.shout.Activity.ActivityManuallyRegister;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.Model.LoginResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    static JsonObject seed() throws Exception {
        // The path is relative to the working directory of the test run.
        return new JsonParser().parse(new FileReader("stubs/seed.json")).getAsJsonObject();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void logIn(Activity login, String mobile, String password) {
        type(login, R.id.et_MNo, mobile);
        type(login, R.id.et_Pw, password);
        login.findViewById(R.id.bt_login).performClick();
    }

    /**
     * Email and password are fixed, and assertSignedIn relies on this password being "secret".
     */
    static void register(Activity register, String name, String mobile) {
        type(register, R.id.et_Name, name);
        type(register, R.id.et_MNo, mobile);
        type(register, R.id.et_Email, "user@example.com");
        type(register, R.id.et_Pw, "secret");
        register.findViewById(R.id.bt_register).performClick();
    }

    /** The user the server knows by mobile and password is the one saved, and the notifications come next. */
    static Intent assertSignedIn(String mobile) throws Exception {
        // The UID is written only after the server answers, so the test waits for it before
        // reading anything else.
        await(() -> !Preference.getUID().isEmpty());
        Intent next = awaitStarted();
        // The push token the app is expected to have saved with the login.
        String token = FirebaseInstanceId.getInstance().getToken();
        // Asks the server for the same user with this mobile and "secret", so the saved ids can be
        // compared with the server's own values.
        LoginResponse.Data1 user = Appcontroller.getInstance().getApi()
                .getDataLogin("", "", token, mobile, "secret").execute().body().getData();
        assertEquals(user.getUnique_id(), Preference.getUID());
        assertEquals(user.getAuto_inc(), Preference.getAID());
        assertEquals(token, Preference.getGCMID());
        // The stored login data is the JSON reply, with the number under data.mobile_no.
        assertEquals(mobile, new JSONObject(Preference.getDataLogin()).getJSONObject("data").getString("mobile_no"));
        assertEquals(ActivityFragment.class.getName(), next.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Notification), next.getStringExtra("FName"));
        return next;
    }

    @Test
    public void loginChecksShowTheirMessages() {
        ActivityLogin login = launch(ActivityLogin.class, new Intent());
        // Empty mobile number: checked on the device, with no server call.
        logIn(login, "", "secret");
        assertEquals(login.getString(R.string.enter_mno), toast());
        // This number has 9 digits, so the ten-digit check shows enter_mno10.
        logIn(login, "987654321", "secret");
        assertEquals(login.getString(R.string.enter_mno10), toast());
        // A valid new number with an empty password fails only the password check.
        logIn(login, newMobile(), "");
        assertEquals(login.getString(R.string.enter_passw), toast());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        String mobile = signedIn("").getMobile_no();
        // Clearing the UID makes the app act signed out while the account stays on the server.
        Preference.setUID("");
        ActivityLogin login = launch(ActivityLogin.class, new Intent());
        logIn(login, mobile, "wrong");
        // The server's refusal text is shown as a toast, and the screen stays open with no user
        // saved.
        await(() -> "Wrong password".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals("", Preference.getUID());
    }

    @Test
    public void loginSavesUserShowsNotificationsAndStarts() throws Exception {
        String mobile = signedIn("").getMobile_no();
        // All saved login state is cleared, so the asserts prove the login wrote it again.
        Preference.setDataLogin("");
        Preference.setUID("");
        Preference.setAID(0);
        ActivityLogin login = launch(ActivityLogin.class, new Intent());
        logIn(login, mobile, "secret");
        Intent next = assertSignedIn(mobile);
        assertTrue(login.isFinishing());

        // Opens the screen the login started, using its intent, so the FName extra is the one the
        // login chose.
        ActivityFragment screen = launch(ActivityFragment.class, next);
        ListView list = screen.findViewById(R.id.lv_Notification);
        await(() -> list.getAdapter() != null);
        // The rows must match the seeded notifications one for one and in the same order.
        JsonArray seeded = seed().getAsJsonArray("notifications");
        assertEquals(seeded.size(), list.getAdapter().getCount());
        for (int i = 0; i < seeded.size(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_notification);
            assertEquals(seeded.get(i).getAsString(), row.getText().toString());
        }
        // Start moves on to the main screen with an empty FName.
        screen.findViewById(R.id.tv_Start).performClick();
        Intent main = awaitStarted();
        assertEquals(ActivityMain.class.getName(), main.getComponent().getClassName());
        assertEquals("", main.getStringExtra("FName"));
    }

    @Test
    public void registerLinkCreatesAccountAndSignsIn() throws Exception {
        launch(ActivityLogin.class, new Intent()).findViewById(R.id.txtregister).performClick();
        Intent next = awaitStarted();
        assertEquals(ActivityManuallyRegister.class.getName(), next.getComponent().getClassName());
        ActivityManuallyRegister screen = launch(ActivityManuallyRegister.class, next);
        String mobile = newMobile();
        register(screen, "New User", mobile);
        assertSignedIn(mobile);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registerRefusesEmptyNameAndTakenMobile() throws Exception {
        String taken = signedIn("").getMobile_no();
        Preference.setUID("");
        ActivityManuallyRegister screen = launch(ActivityManuallyRegister.class, new Intent());
        // An empty name is refused on the device before any request is sent.
        register(screen, "", newMobile());
        assertEquals(screen.getString(R.string.enter_name), toast());
        // A mobile number that is already registered passes the local checks and is refused by the
        // server.
        register(screen, "Other User", taken);
        await(() -> "Mobile number is already registered".equals(toast()));
        // Neither refusal starts another screen or saves a user.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", Preference.getUID());
    }

    @Test
    public void phoneStateIsAskedOnceAndNotWhenGranted() {
        // Setting up the login screen asks for the phone-state permission when it is not yet
        // granted.
        ActivityController<ActivityLogin> c = Robolectric.buildActivity(ActivityLogin.class, new Intent()).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(c.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // The denial is reported with request code 100.
        c.get().onRequestPermissionsResult(100, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        c.pause().resume();
        // The same request object means the resume after a denial did not ask again.
        assertSame(asked, shadowOf(c.get()).getLastRequestedPermission());

        // Once the permission is granted, a new login screen does not ask for it at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertNull(shadowOf(launch(ActivityLogin.class, new Intent())).getLastRequestedPermission());
    }
}
