/*
 * Checks the earning screen and the withdrawal flow against a balance built with ScreenTest.earn,
 * so amounts are server balances. The withdrawal test goes from ActivityWithdrawall's input
 * checks, through the server's deduction, to the row in withdrawal history. The history test
 * covers the empty state and a reload by pull to refresh. The last test leaves the wallet before
 * its balance reply lands and expects the old view still to get "Rs 0".
 */
package com.peldelia.shout;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldelia.shout.Activity.ActivityMain;
import com.peldelia.shout.Activity.ActivityWithdrawall;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.Fragment.WalletFragment;
import com.peldelia.shout.Fragment.WithdrawalHFragment;
import com.peldelia.shout.Model.LoginResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WalletTest extends ScreenTest {

    @Test
    public void earningShowsBalanceAndOpensWithdrawal() throws Exception {
        signedIn("");
        earn(2);
        ActivityMain main = main();
        assertTrue(open(main, R.string.Earning) instanceof WalletFragment);
        // earn(2) gives a balance of 2, shown as "Rs 2".
        await(() -> text(main, R.id.tv_earning).equals("Rs 2"));
        main.findViewById(R.id.btn_withdrawal).performClick();
        assertEquals(ActivityWithdrawall.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void withdrawalSendsSavedMobileAndServerDeducts() throws Exception {
        LoginResponse.Data1 me = signedIn("");
        earn(2);
        ActivityWithdrawall screen = launch(ActivityWithdrawall.class, new Intent(RuntimeEnvironment.getApplication(), ActivityWithdrawall.class));
        assertEquals(me.getMobile_no(), text(screen, R.id.et_MNo));
        EditText amount = screen.findViewById(R.id.et_Amount);
        View send = screen.findViewById(R.id.tv_PaytmWithdrawal);
        send.performClick();
        // The empty-amount toast is read at once, with no await.
        assertEquals(screen.getString(R.string.enter_amount), toast());
        amount.setText("5");
        send.performClick();
        // 5 is more than the 2 earned; this rejection is awaited rather than read at once.
        await(() -> "Amount is more than your balance".equals(toast()));
        amount.setText("1");
        send.performClick();
        await(() -> "Withdrawal request submitted".equals(toast()));
        // A successful request clears the amount field.
        assertEquals("", amount.getText().toString());

        ActivityMain main = main();
        open(main, R.string.Earning);
        // 2 earned minus 1 withdrawn leaves "Rs 1".
        await(() -> text(main, R.id.tv_earning).equals("Rs 1"));
        open(main, R.string.withdrawal_history);
        ListView list = main.findViewById(R.id.lv_WalletHistory);
        await(() -> list.getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(me.getMobile_no(), text(row, R.id.tv_mobileno));
        // The history row holds the mobile number saved at sign-in and the amount "1".
        assertEquals("1", text(row, R.id.tv_amount));
    }

    @Test
    public void historyShowsEmptyTextThenReloadsOnPull() throws Exception {
        LoginResponse.Data1 me = signedIn("");
        // earn(1) covers the withdrawal of 1 made later through the API.
        earn(1);
        ActivityMain main = main();
        assertTrue(open(main, R.string.withdrawal_history) instanceof WithdrawalHFragment);
        View empty = main.findViewById(R.id.tvDataNotFound);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.ll_list).getVisibility());

        // The withdrawal goes through the API directly, so only a refresh can show it.
        api().getWithdrawal(Preference.getUID(), "Paytm", me.getMobile_no(), "1").execute();
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling it through
        // reflection acts like a pull without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        ListView list = main.findViewById(R.id.lv_WalletHistory);
        await(() -> list.getCount() == 1);
        // A new request is listed as Pending.
        assertEquals("Pending", text(list.getAdapter().getView(0, null, list), R.id.tv_status));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_list).getVisibility());
    }

    @Test
    public void balanceArrivingAfterTheWalletIsLeftIsHarmless() throws Exception {
        signedIn("");
        ActivityMain main = main();
        FragmentManager fm = main.getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.nav_contentframe, new WalletFragment()).commitNow();
        TextView earning = main.findViewById(R.id.tv_earning);
        // Replacing WalletFragment with a bare Fragment detaches it while its balance request may
        // still be out; the wait then expects the detached tv_earning to read "Rs 0" without the
        // test failing.
        fm.beginTransaction().replace(R.id.nav_contentframe, new Fragment()).commitNow();
        await(() -> earning.getText().toString().equals("Rs 0"));
    }
}
