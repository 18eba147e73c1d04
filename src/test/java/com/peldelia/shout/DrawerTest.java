/*
 * Drives ActivityMain's navigation drawer. Each test signs in a fresh account, opens the main
 * screen, and taps drawer rows found by their label text. tap selects a row and idles the looper
 * so the fragment change is done before the asserts. started() pops the next activity launched
 * from main, so the asserts use started intents one at a time, in order.
 */
package com.peldelia.shout;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldelia.shout.Activity.ActivityLogin;
import com.peldelia.shout.Activity.ActivityMain;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.Fragment.GroupFragment;
import com.peldelia.shout.Fragment.HelpFragment;
import com.peldelia.shout.Fragment.NotificationFragment;
import com.peldelia.shout.Fragment.SN_Fragment;
import com.peldelia.shout.Fragment.StickerFragment;
import com.peldelia.shout.Fragment.TTaskFragment;
import com.peldelia.shout.Fragment.WalletFragment;
import com.peldelia.shout.Fragment.WithdrawalFragment;
import com.peldelia.shout.Fragment.WithdrawalHFragment;
import com.peldelia.shout.Model.LoginResponse;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTest {
    /**
     * The account created by openMain; asserts compare its id and referral code with what the
     * screen saved or shared.
     */
    LoginResponse.Data1 user;
    ActivityMain main;

    void openMain() throws Exception {
        // An empty referral registers the account without tying it to anyone's code.
        user = signedIn("");
        main = launch(ActivityMain.class, new Intent().putExtra("FName", ""));
    }

    /**
     * label is a string resource id; a row matches when its tv_itemName text equals that string.
     */
    void tap(int label) {
        ListView drawer = main.findViewById(R.id.lvDrawerMenu);
        for (int i = 0; i < drawer.getCount(); i++) {
            // Builds each row from the adapter instead of reading on-screen children, so rows that
            // were never laid out are still found.
            View row = drawer.getAdapter().getView(i, null, drawer);
            if (main.getString(label).equals(((TextView) row.findViewById(R.id.tv_itemName)).getText().toString())) {
                // Passes the position as both the position and the id, then idles so the fragment
                // transaction commits.
                drawer.performItemClick(row, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row text matches, for example a label that is not in the drawer
        // menu.
        fail("no row " + main.getString(label));
    }

    Intent started() {
        // Each call removes the intent it returns, so a second call sees the next start, or null
        // if there was none.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void logoutCancelKeepsOkClearsUser() throws Exception {
        openMain();
        tap(R.string.Logout);
        // Logout first asks for confirmation in a dialog instead of acting at once.
        assertTrue(main.dialog.isShowing());
        main.dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(main.dialog.isShowing());
        // Cancel leaves the saved user unchanged and starts nothing.
        assertEquals(user.getUnique_id(), Preference.getUID());
        assertNull(started());

        tap(R.string.Logout);
        main.dialog.findViewById(R.id.tv_ok).performClick();
        // Confirming clears both the UID and the stored login data to empty strings.
        assertEquals("", Preference.getUID());
        assertEquals("", Preference.getDataLogin());
        Intent login = started();
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());
        // Exactly these two flags, so login opens in a new task with the old back stack cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachRowShowsItsScreenWithTitle() throws Exception {
        openMain();
        // Each pair is {row label, expected toolbar title}, and screens[i] is the fragment that
        // row shows; for example, the Earning row shows WalletFragment titled Wallet.
        int[][] rows = {{R.string.Work, R.string.Work}, {R.string.Notification, R.string.Notification},
                {R.string.Earning, R.string.Wallet}, {R.string.Withdrawal, R.string.withdrawal},
                {R.string.withdrawal_history, R.string.WithdrawalHistory}, {R.string.group, R.string.group},
                {R.string.Share_and_Network, R.string.Share_and_Network}, {R.string.help, R.string.help},
                {R.string.home, R.string.home}};
        Class<?>[] screens = {TTaskFragment.class, NotificationFragment.class, WalletFragment.class,
                WithdrawalFragment.class, WithdrawalHFragment.class, GroupFragment.class, SN_Fragment.class,
                HelpFragment.class, StickerFragment.class};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i][0]);
            // The fragment in nav_contentframe after the tap must be exactly the expected class,
            // not a subclass.
            assertEquals(screens[i], main.getSupportFragmentManager().findFragmentById(R.id.nav_contentframe).getClass());
            assertEquals(main.getString(rows[i][1]), main.getSupportActionBar().getTitle().toString());
        }
    }

    /**
     * Taps a row and checks that it started a view intent for exactly this URI.
     */
    void assertViews(int label, String uri) {
        tap(label);
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getDataString());
    }

    @Test
    public void actionRowsOpenOutsideLinks() throws Exception {
        openMain();
        // The links come from the remote configuration fetched after main starts, so the test
        // waits for the Telegram link before tapping.
        await(() -> !Preference.getTelegram1().isEmpty());
        JsonObject config = LoginTest.seed().getAsJsonObject("database").getAsJsonObject("bubbleshot")
                .getAsJsonObject("Value");
        tap(R.string.Share);
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with a tab after "Refer Code:" followed by this user's referral
        // code.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Refer Code:\t" + user.getRefrell_code()));
        assertViews(R.string.Telegram, config.get("t_link").getAsString());
        // Rate opens the store page for the app's own package id.
        assertViews(R.string.Rate, "market://details?id=com.peldelia.shout");
        assertViews(R.string.subscribe, config.get("y_link").getAsString());
    }
}
