/*
 * Hosts the app's main screen: a toolbar, a side drawer menu and one content frame that shows one
 * fragment at a time. onCreate builds the drawer list, fills the drawer header from the stored
 * login JSON, and on a fresh start picks the first screen from the "FName" intent extra. After
 * that, drawer taps are routed by their label text through SelectDrawerMenu. Fragment entries end
 * in ShowFragment, which refreshes the banners, swaps the fragment and sets a styled title. Other
 * entries open outside intents, a logout dialog or a rating page and only close the drawer. The
 * referCode field, read from the login data, is used by both share paths.
 */
package com.peldelia.shout.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldelia.shout.Adapter.DrawerAdapter;
import com.peldelia.shout.CommonClass.AppConstants;
import com.peldelia.shout.CommonClass.HWatcher;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.TypefaceSpan;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Fragment.GroupFragment;
import com.peldelia.shout.Fragment.HelpFragment;
import com.peldelia.shout.Fragment.NotificationFragment;
import com.peldelia.shout.Fragment.SN_Fragment;
import com.peldelia.shout.Fragment.StickerFragment;
import com.peldelia.shout.Fragment.TTaskFragment;
import com.peldelia.shout.Fragment.WalletFragment;
import com.peldelia.shout.Fragment.WithdrawalFragment;
import com.peldelia.shout.Fragment.WithdrawalHFragment;
import com.peldelia.shout.Model.DrawerItem;
import com.peldelia.shout.R;
import com.firebase.client.Firebase;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMain extends AppCompatActivity implements View.OnClickListener {

    private ListView lvDrawerMenu;
    private DrawerAdapter mDrawerAdapter;

    private LinearLayout ll_MainLayout;
    /**
     * Public and static so other classes can reach the clipboard service without a reference to
     * this activity; it is assigned in findView, so it stays null until the first onCreate has
     * run.
     */
    public static ClipboardManager clipboardManager;

    LinearLayout bannerLayout, banner1Layout;

    /**
     * Arms the double-press exit in onBackPressed; a delayed task clears it again 2000 ms after it
     * is set.
     */
    boolean backPressedOnce = false;
    /**
     * Stays empty if the login JSON cannot be parsed, and then the share text ends with an empty
     * refer code.
     */
    String  referCode = "";

    TextView mobileNoView, referCodeView;

    /**
     * Holds the dialog built in ShowDialog; its button listeners dismiss it through this field.
     */
    public Dialog dialog;
    HWatcher mHomeWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The Firebase app is initialised before Util.getFireBaseDataList runs here; onResume
        // repeats that fetch while the stored values it checks are still empty.
        FirebaseApp.initializeApp(this);
        Util.getFireBaseDataList(this);

        // findView must come first: it assigns lvDrawerMenu, which setAdapter below needs, and the
        // banner layouts that ShowFragment reads.
        findView();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Both description strings use app_name; syncState then matches the toolbar's drawer icon
        // to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer,
                toolbar, R.string.app_name, R.string.app_name);

        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // Entries appear in the drawer in this order. Routing does not use positions:
        // SelectDrawerMenu matches the visible label text, so each label here has to equal a
        // string that SelectDrawerMenu compares against, or a tap on it only closes the drawer.
        final List<DrawerItem> mListMenu = new ArrayList<DrawerItem>();

        mListMenu.add(new DrawerItem(getString(R.string.home), R.drawable.home));
        mListMenu.add(new DrawerItem(getString(R.string.Work), R.drawable.clipboard));
        mListMenu.add(new DrawerItem(getString(R.string.Notification), R.drawable.bell));
        mListMenu.add(new DrawerItem(getString(R.string.Telegram), R.drawable.telegram_dr));
        mListMenu.add(new DrawerItem(getString(R.string.Share), R.drawable.share));

        mListMenu.add(new DrawerItem(getString(R.string.Earning), R.drawable.wallet_xml));
        mListMenu.add(new DrawerItem(getString(R.string.Withdrawal), R.drawable.withdrawal));

        mListMenu.add(new DrawerItem(getString(R.string.withdrawal_history), R.drawable.withdrawal_history1));

        mListMenu.add(new DrawerItem(getString(R.string.group), R.drawable.group));
        mListMenu.add(new DrawerItem(getString(R.string.Share_and_Network), R.drawable.share_network));
        mListMenu.add(new DrawerItem(getString(R.string.help), R.drawable.help));

        mListMenu.add(new DrawerItem(getString(R.string.Rate), R.drawable.star));
        mListMenu.add(new DrawerItem(getString(R.string.subscribe), R.drawable.subscribe));
        mListMenu.add(new DrawerItem(getString(R.string.Logout), R.drawable.logout));

        mDrawerAdapter = new DrawerAdapter(ActivityMain.this, R.layout.row_drawer, mListMenu);
        lvDrawerMenu.setAdapter(mDrawerAdapter);
        // DrawerOnItemMethod also looks up mobileNoView and referCodeView, so it has to run before
        // the login JSON block below, which writes into those same views.
        DrawerOnItemMethod();

        CheckIfAlreadyhavePermission();

        // The stored login string is parsed as an object with a "data" child holding the refer
        // code under AppConstants.refrell_code and "mobile_no". Parse errors and the read errors
        // that Preference.getDataLogin declares are printed and skipped, leaving referCode empty.
        try {
            JSONObject mainObject   =   new JSONObject(Preference.getDataLogin());
            JSONObject dataObject   =   mainObject.getJSONObject("data");

            referCode   =   dataObject.getString(AppConstants.refrell_code);

            referCodeView.setText(referCode);

            mobileNoView.setText(dataObject.getString("mobile_no"));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only a fresh start chooses the first screen; when the activity is recreated with saved
        // state, the support FragmentManager restores the fragment that was showing, and a replace
        // here would discard it.
        if (savedInstanceState == null) {

            String fName    =   "";
            Fragment fragment = null;

            // The FName extra is compared against string resources in turn; the first match wins,
            // and anything unmatched falls through to the home title with StickerFragment.
            if (getIntent().getStringExtra("FName").equals(getString(R.string.Notification))) {
                fName   = getString(R.string.Notification);
                fragment = new NotificationFragment();
                ShowFragment(fragment,fName);
            }

            else if (getIntent().getStringExtra("FName").equals(getString(R.string.WithdrawalH))) {
                // This entry sets Util.Codeflag to true and then shows WalletFragment under the
                // Earning title.
                Util.Codeflag   =   true;
                fName   = getString(R.string.Earning);
                fragment = new WalletFragment();
                ShowFragment(fragment,fName);
            }

            else if (getIntent().getStringExtra("FName").equals(getString(R.string.Telegram))) {
                // The Telegram and Share branches start another activity and place no fragment in
                // the content frame; the Telegram link comes from Preference.getTelegram1.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Preference.getTelegram1()));
                startActivity(intent);
            }

            else if (getIntent().getStringExtra("FName").equals(getString(R.string.Share))) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // referCode was read above, so the message carries the code whenever the login
                // data parsed; the store URL is built from this app's package name.
                share.putExtra(Intent.EXTRA_TEXT, "Download " + getString(R.string.app_name) + " paytm earning app from Google Play store and start making money immediately from your Smart Phone..\n"
                        + "https://play.google.com/store/apps/details?id=" +this.getPackageName()+"\nRefer Code:\t"+ referCode);
                share.setType("text/plain");
                startActivity(share);
            }

            else if (getIntent().getStringExtra("FName").equals(getString(R.string.help))) {
                fName   = getString(R.string.help);
                fragment = new HelpFragment();
                ShowFragment(fragment,fName);
            }

            else if (getIntent().getStringExtra("FName").equals(getString(R.string.withdrawal_history)))
            {
                fName   = getString(R.string.withdrawal_history);
                fragment = new WithdrawalHFragment();
                ShowFragment(fragment,fName);
            }

            else if (getIntent().getStringExtra("FName").equals(getString(R.string.withdrawal)))
            {
                fName   = getString(R.string.withdrawal);
                fragment = new WithdrawalFragment();
                ShowFragment(fragment,fName);
            }

            else if (getIntent().getStringExtra("FName").equals(getString(R.string.group)))
            {
                fName   = getString(R.string.group);
                fragment = new GroupFragment();
                ShowFragment(fragment,fName);
            }

            else if (getIntent().getStringExtra("FName").equals(getString(R.string.mytask)))
            {
                fName   = getString(R.string.Work);
                fragment = new TTaskFragment();
                ShowFragment(fragment,fName);
            }

            else {
                fName   = getString(R.string.home);
                fragment = new StickerFragment();
                ShowFragment(fragment, fName);
            }
        }

        HManage();
    }

    /**
     * Looks up the drawer list, both banner containers and the main layout, stores the clipboard
     * service in the static field, and passes ll_MainLayout to Util.setFontStyles.
     */
    private void findView() {

        lvDrawerMenu        =   (ListView)      findViewById(R.id.lvDrawerMenu);

        bannerLayout        =   (LinearLayout)  findViewById(R.id.banner);
        banner1Layout       =   (LinearLayout)  findViewById(R.id.banner1);

        clipboardManager    =   (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        ll_MainLayout       =   (LinearLayout)  findViewById(R.id.ll_MainLayout);
        Util.setFontStyles(ll_MainLayout);
    }

    /**
     * Binds the drawer header views, fills them from the login JSON and installs the item click
     * listener that drives all drawer navigation.
     */
    private void DrawerOnItemMethod() {

        mobileNoView    =   (TextView) findViewById(R.id.tv_MNo);
        referCodeView   =   (TextView) findViewById(R.id.tv_RCode);

        try
        {
            JSONObject  mainObject      =   new JSONObject(Preference.getDataLogin());
            JSONObject  dataObject      =   mainObject.getJSONObject("data");

            referCodeView.setText(dataObject.getString(AppConstants.refrell_code));

            mobileNoView.setText(dataObject.getString("mobile_no"));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        lvDrawerMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The label text of the tapped row, not its position, decides the action.
                TextView tv = (TextView) view.findViewById(R.id.tv_itemName);
                SelectDrawerMenu(tv.getText().toString());
                mDrawerAdapter.setSelection(position, view);
            }
        });
    }

    /**
     * Maps a drawer label to an action. Fragment entries set fName and fragment and fall through
     * to ShowFragment at the end. Entries that start an activity or a dialog, and unmatched
     * labels, close the drawer and return early, so fragment is never null when ShowFragment is
     * reached. The title can differ from the label: Earning shows WalletFragment under the Wallet
     * title.
     */
    private void SelectDrawerMenu(String label) {

        Fragment fragment   =   null;

        // Default title; every branch that reaches ShowFragment overwrites it.
        String fName    =   getString(R.string.home);

        if (label.equals(getString(R.string.Work))) {
            fName   =   getString(R.string.Work);
            fragment = new TTaskFragment();
        }

        else if (label.equals(getString(R.string.Earning)))
        {
            fName   =   getString(R.string.Wallet);
            fragment = new WalletFragment();
        }

        else if (label.equals(getString(R.string.home)))
        {
            fName   =   getString(R.string.home);
            fragment = new StickerFragment();
        }

        else if (label.equals(getString(R.string.Notification)))
        {
            fName   =   getString(R.string.Notification);
            fragment = new NotificationFragment();
        }

        else if (label.equals(getString(R.string.Share_and_Network)))
        {
            fName   =   getString(R.string.Share_and_Network);
            fragment = new SN_Fragment();
        }

        else if (label.equals(getString(R.string.help)))
        {
            fName   =   getString(R.string.help);
            fragment = new HelpFragment();
        }

        else if (label.equals(getString(R.string.WithdrawalHistory)))
        {
            fName   =   getString(R.string.WithdrawalHistory);
            fragment = new WithdrawalHFragment();
        }

        else if (label.equals(getString(R.string.withdrawal)))
        {
            fName   =   getString(R.string.withdrawal);
            fragment = new WithdrawalFragment();
        }

        else if (label.equals(getString(R.string.group)))
        {
            fName   =   getString(R.string.group);
            fragment = new GroupFragment();
        }

        else if (label.equals(getString(R.string.Rate))) {
            // Rating opens the store page through AppRate; the method returns without changing the
            // current fragment or title.
            AppRate();
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
            return;
        }
        else if (label.equals(getString(R.string.Telegram))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Preference.getTelegram1()));
            startActivity(intent);
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
            return;
        }

        else if (label.equals(getString(R.string.Share))) {

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, "Download " + getString(R.string.app_name) + " paytm earning app from Google Play store and start making money immediately from your Smart Phone..\n"
                    + "https://play.google.com/store/apps/details?id=" +this.getPackageName()+"\nRefer Code:\t"+ referCode);
            share.setType("text/plain");
            startActivity(share);

            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
            return;
        }

        else if (label.equals(getString(R.string.Logout))) {

            // Logout is only confirmed here; nothing is cleared until the dialog's OK button is
            // pressed.
            ShowDialog("Log out..","Are you sure want to Logout ?");
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
            return;
        }

        else if (label.equals(getString(R.string.subscribe))) {

            subscribe();
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
            return;
        }

        else {
            // No matching menu entry: just close the drawer
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
            return;
        }

        ShowFragment(fragment,fName);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }

    /**
     * Runs for every screen change. The banners are refreshed first, then
     * Util.SpecificFullScreenLoad runs for every title except Work, then the fragment replaces
     * whatever is in nav_contentframe, and last the toolbar title is set in the app font.
     * Exceptions are printed and swallowed, so a failure part way keeps the steps already done and
     * skips the rest.
     */
    private void ShowFragment(Fragment fragment,String fName) {

        Util.Showsmartbanner(bannerLayout, banner1Layout, ActivityMain.this);

        try
        {
            // The check uses the title, not the fragment type, so TTaskFragment reached from the
            // mytask extra also skips this call, because its title is Work.
            if (!fName.equals(getString(R.string.Work))) {
                Util.SpecificFullScreenLoad();
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.nav_contentframe, fragment).commit();
            SpannableString mTitle  = new SpannableString(fName);

            // The span covers the whole title, from 0 to its length, and SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either end outside it.
            mTitle.setSpan(new TypefaceSpan(this, Util.FontName), 0, mTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(mTitle);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * With the drawer open, Back only closes it. Otherwise the first press sets backPressedOnce
     * and shows a toast, and a second press within 2000 ms exits through the default handler. For
     * example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s just show the toast
     * twice.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            }
            backPressedOnce = true;
            Toast.makeText(this, "Please click Back again to exit",
                    Toast.LENGTH_SHORT).show();
            // The Handler is bound to the main thread's looper, so the reset runs on the same
            // thread as onBackPressed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // mHomeWatcher is assigned by HManage during onCreate, so it is set by the time this runs.
        mHomeWatcher.stopWatch();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Any change reporting portrait or landscape requests sensor portrait. A rotation to landscape
     * is therefore turned back to portrait, upright or reversed as the sensor reports.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Request code 101 is the value onRequestPermissionsResult checks for.
     */
    private void requestForSpecificPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.PACKAGE_USAGE_STATS},
                101);
    }

    private boolean CheckIfAlreadyhavePermission() {

        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.PACKAGE_USAGE_STATS);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * For request 101, a denial calls requestForSpecificPermission again, and a grant does nothing
     * further; other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 101:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    requestForSpecificPermission();
                }
                break;
        }
    }

    private void HManage() {

        // A new watcher is created and started on every onCreate and stopped in onDestroy. Both
        // callbacks do nothing.
        mHomeWatcher = new HWatcher(getApplicationContext());
        mHomeWatcher.setOnHomePressedListener(new HWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed()
            {
            }
            @Override
            public void onHomeLongPressed() {

            }
        });
        mHomeWatcher.startWatch();
    }

    /**
     * Opens the URL from Preference.getSubscribe. NO_HISTORY keeps the opened screen off the back
     * stack once the user leaves it, and NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate
     * task. If no app handles the URL, the error is printed and nothing else happens.
     */
    private void subscribe() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Preference.getSubscribe()));

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the market: scheme first, with the same separate-task flags as subscribe. If no app
     * handles it, it falls back to the web store URL for the same package, started without those
     * flags.
     */
    private void AppRate()
    {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
    }

    /**
     * Runs on every resume while any of the three stored values is empty, setting the Firebase
     * context and calling the same fetch as onCreate.
     */
    @Override
    protected void onResume() {

        if (Preference.getADB().isEmpty() || Preference.getADB1().isEmpty() || Preference.getADF().isEmpty()) {
            Firebase.setAndroidContext(this);
            Util.getFireBaseDataList(this);
        }

        super.onResume();
    }

    /**
     * Builds a two-button dialog from display_dialog with a transparent background. It is not
     * cancelable, so Back and outside taps cannot close it and the user must pick Cancel or OK.
     * Cancel only dismisses it.
     */
    private void ShowDialog(final String title,String msg)
    {
        dialog  =    new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.display_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView messageView    =   (TextView) dialog.findViewById(R.id.tv_Msg);
        TextView okView         =   (TextView) dialog.findViewById(R.id.tv_ok);
        TextView titleView      =   (TextView) dialog.findViewById(R.id.tv_title);
        TextView cancelView     =   (TextView) dialog.findViewById(R.id.tv_cancel);

        messageView.setText(msg);
        titleView.setText(title);
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

                // The title decides what OK does: "Closing Application" only finishes this
                // activity, while any other title, such as the "Log out.." passed from the drawer,
                // signs out.
                if(title.equals("Closing Application"))
                {
                    finish();
                    return;
                }

                try {
                     // Signs out of Firebase Auth and blanks the stored login JSON and UID before
                     // opening ActivityLogin. CLEAR_TASK with NEW_TASK empties the task, so Back
                     // from the login screen cannot return here. An exception is printed and
                     // leaves the user on this screen with the dialog already dismissed.
                     FirebaseAuth.getInstance().signOut();
                     Preference.setDataLogin("");
                     Preference.setUID("");

                     Intent intent = new Intent(ActivityMain.this, ActivityLogin.class);
                     intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                     Intent.FLAG_ACTIVITY_NEW_TASK);
                     startActivity(intent);
                     finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.show();
    }
}
