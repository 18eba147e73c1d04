/*
 * Follows the launch path from the manifest's launcher activity. With no stored user,
 * ActivitySplash goes on to ActivityLogin and stores the seed's home_text in Preference. With a
 * signed-in user it goes to ActivityMain, which opens on StickerFragment with the home title.
 */
package com.peldelia.shout;

import android.content.Intent;

import com.google.gson.JsonParser;

import com.peldelia.shout.Activity.ActivityLogin;
import com.peldelia.shout.Activity.ActivityMain;
import com.peldelia.shout.Activity.ActivitySplash;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.Fragment.StickerFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void noSavedUserLandsOnLogin() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Confirms the manifest's launcher entry is ActivitySplash, so the test starts where
        // Android would.
        assertEquals(ActivitySplash.class.getName(), launcher.getComponent().getClassName());
        launch(ActivitySplash.class, launcher);
        assertEquals(ActivityLogin.class.getName(), awaitStarted().getComponent().getClassName());
        // home_text read from stubs/seed.json must match what the splash screen saved.
        assertEquals(new JsonParser().parse(new FileReader("stubs/seed.json")).getAsJsonObject()
                .get("home_text").getAsString(), Preference.getHOME_TEXT());
    }

    @Test
    public void savedUserLandsOnHome() throws Exception {
        signedIn("");
        // A bare Intent is enough here; the next screen is judged from the intent the splash
        // starts.
        launch(ActivitySplash.class, new Intent());
        Intent next = awaitStarted();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        // ActivityMain is launched with the splash's own intent, so any extras it set carry over.
        ActivityMain main = launch(ActivityMain.class, next);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_contentframe) instanceof StickerFragment);
        assertEquals(main.getString(R.string.home), main.getSupportActionBar().getTitle().toString());
    }
}
