/*
 * Covers screens no other test reaches by navigating. It launches them directly, or places
 * fragments straight into ActivityMain's content frame with host. The checks cover text a fragment
 * takes from Preference or the signed-in user's data, tab switching in NewFragment, the clipboard
 * copy in ProfileFragment and a help question sent through the API that shows up in HelpHFragment.
 */
package com.peldelia.shout;

import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.peldelia.shout.Activity.ActivityTaskAttempt;
import com.peldelia.shout.Activity.Impression;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Fragment.HelpHFragment;
import com.peldelia.shout.Fragment.HomeFragment;
import com.peldelia.shout.Fragment.NewFragment;
import com.peldelia.shout.Fragment.ProfileFragment;
import com.peldelia.shout.Model.LoginResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class UnopenedScreensTest extends ScreenTest {

    /** Puts the fragment in ActivityMain's content frame and returns its view. */
    static View host(Fragment fragment) {
        // commitNow runs the replace at once, so the fragment's view is already inflated when it
        // is returned; each call launches a new ActivityMain.
        main().getSupportFragmentManager().beginTransaction().replace(R.id.nav_contentframe, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void impressionGridTileStartsImpressionAttempt() throws Exception {
        Impression screen = launch(Impression.class, new Intent(RuntimeEnvironment.getApplication(), Impression.class)
                .putExtra("impression", "3").putExtra("task", "4"));
        // The impression extra "3" sets both the header text and, below, the number of tiles.
        assertEquals("3", text(screen, R.id.tv_header));
        GridView grid = screen.findViewById(R.id.gridview);
        assertEquals(3, grid.getCount());
        View tile = grid.getAdapter().getView(1, null, grid);
        // The tile at position 1 shows "2", so tiles are numbered from 1.
        assertEquals("2", text(tile, R.id.tv_count));
        grid.performItemClick(tile, 1, 1);
        Intent started = awaitStarted();
        assertEquals(ActivityTaskAttempt.class.getName(), started.getComponent().getClassName());
        // type_task carries the Impression string resource, so changing that resource changes the
        // extra.
        assertEquals(screen.getString(R.string.Impression), started.getStringExtra("type_task"));
        assertEquals("4", started.getStringExtra("task"));
    }

    @Test
    public void homeFragmentShowsHomeText() throws Exception {
        signedIn("");
        // Set before host creates the fragment, so its tv_text shows this value.
        Preference.setHOME_TEXT("Tasks are ready");
        assertEquals("Tasks are ready", text(host(new HomeFragment()), R.id.tv_text));
    }

    @Test
    public void newFragmentTabsSwitchPages() throws Exception {
        signedIn("");
        Util.Codeflag = false;
        View view = host(new NewFragment());
        ViewPager pager = view.findViewById(R.id.view_newpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Tab order is wallet 0, paytm 1, history 2; clicking wallet last proves a jump back, not
        // just forward steps.
        view.findViewById(R.id.paytm_tv).performClick();
        assertEquals(1, pager.getCurrentItem());
        view.findViewById(R.id.history_tv).performClick();
        assertEquals(2, pager.getCurrentItem());
        view.findViewById(R.id.wallet_tv).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void profileShowsMobileAndCopiesReferCode() throws Exception {
        LoginResponse.Data1 me = signedIn("");
        View view = host(new ProfileFragment());
        // The expected values come from the Data1 that signedIn returns.
        assertEquals(me.getMobile_no(), text(view, R.id.tv_MNo));
        assertEquals(me.getRefrell_code(), text(view, R.id.tv_RCode));
        view.findViewById(R.id.iv_CopyReferral).performClick();
        // Robolectric's clipboard keeps the clip in memory, so the copied code can be read back.
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals(me.getRefrell_code(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void helpHistoryListsMyQuestions() throws Exception {
        signedIn("");
        // The question is sent through the app's API first, so the history holds exactly one
        // entry.
        api().getHelp(Preference.getUID(), "When is my withdrawal paid?").execute();
        ListView list = host(new HelpHFragment()).findViewById(R.id.lv_HelpHistory);
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getCount());
        assertEquals("When is my withdrawal paid?", text(list.getAdapter().getView(0, null, list), R.id.tv_q));
    }
}
