/*
 * Tests the group list and the share-and-network screen. The group test registers two accounts
 * with the user's referral code, then expects exactly those two names, each with a count of "0".
 * Util.Codeflag is static and decides which tab the share-and-network screen opens on: false opens
 * page 0 (share) and true opens page 1 (network). Each test sets it before opening the screen. The
 * last test also checks that leaving the screen removes its page fragments.
 */
package com.peldelia.shout;

import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.peldelia.shout.Activity.ActivityMain;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Fragment.GroupFragment;
import com.peldelia.shout.Fragment.InviteShareFragment;
import com.peldelia.shout.Fragment.SN_Fragment;
import com.peldelia.shout.Model.LoginResponse;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetworkTest extends ScreenTest {

    @Test
    public void groupListsUsersWhoJoinedWithMyCode() throws Exception {
        // The new users register with this code, which makes them this user's group.
        String code = signedIn("").getRefrell_code();
        String[] mobiles = {newMobile(), newMobile()};
        for (String mobile : mobiles)
            api().getDataRrgister("User " + mobile, code, mobile, "", "", "", "user@example.com", "secret").execute();
        ActivityMain main = main();
        assertTrue(open(main, R.string.group) instanceof GroupFragment);
        ListView list = main.findViewById(R.id.lv_Group);
        await(() -> list.getAdapter() != null);
        // Exactly two, because this account was just created and has no other referrals.
        assertEquals(2, list.getCount());
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(text(row, R.id.tv_username));
            // Each new member has no referrals of their own, so the count reads "0".
            assertEquals("0", text(row, R.id.tv_usercount));
        }
        // Compared as sets, since the order of the rows is not checked.
        assertEquals(new HashSet<>(Arrays.asList("User " + mobiles[0], "User " + mobiles[1])), names);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void shareAndNetworkTabsReferCodeShareAndCopy() throws Exception {
        LoginResponse.Data1 me = signedIn("");
        // false makes the screen open on the share tab, page 0.
        Util.Codeflag = false;
        ActivityMain main = main();
        assertTrue(open(main, R.string.Share_and_Network) instanceof SN_Fragment);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        // Tapping the tab labels moves the pager back and forth between its two pages.
        main.findViewById(R.id.network_tv).performClick();
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.share_tv).performClick();
        assertEquals(0, pager.getCurrentItem());

        assertEquals(me.getRefrell_code(), text(main, R.id.tvReferCode));
        main.findViewById(R.id.ibtnShare).performClick();
        // Share opens a chooser that wraps an ACTION_SEND intent whose text ends with the referral
        // code.
        Intent chooser = awaitStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(me.getRefrell_code()));
        main.findViewById(R.id.iv_CopyReferral).performClick();
        // Copy puts the bare referral code on the clipboard.
        assertEquals(me.getRefrell_code(), main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void networkFirstIsHighlightedAndPagesGoWithTheScreen() throws Exception {
        signedIn("");
        // Set before opening, so the screen starts on the network page; it is reset right after
        // because it is static.
        Util.Codeflag = true;
        ActivityMain main = main();
        open(main, R.string.Share_and_Network);
        Util.Codeflag = false;
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        // The network tab shows the network_java background and the share tab shows share_xml,
        // marking network as the active tab.
        assertEquals(R.drawable.network_java, shadowOf(main.findViewById(R.id.network_tv).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.share_xml, shadowOf(main.findViewById(R.id.share_tv).getBackground()).getCreatedFromResId());
        // After switching screens, no group or invite-share page fragment remains in the fragment
        // manager.
        open(main, R.string.Notification);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            assertFalse(f instanceof GroupFragment || f instanceof InviteShareFragment);
    }
}
