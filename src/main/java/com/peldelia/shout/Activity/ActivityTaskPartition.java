/*
 * Shows a task's view, click and install counts and opens the attempt screen for the first kind
 * that still has work. onCreate reads the task name from the intent, binds the views, sets the
 * title and calls AttemptGetTask. A successful response fills the string fields (Views, Clicks,
 * Installls and their totals) and the labels. onClick reads those same fields, so the button acts
 * on the last fetch; before any response they are all "0" and a tap only shows "Task Completed".
 * onResume fetches again only when Util.isTaskFlag is set, and clears it.
 */
package com.peldelia.shout.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldelia.shout.Appcontroller;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.TypefaceSpan;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Model.TaskResponse;
import com.peldelia.shout.R;
import com.google.firebase.auth.FirebaseAuth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityTaskPartition extends AppCompatActivity implements View.OnClickListener {

    ImageView imageView;
    LinearLayout startButton;
    LinearLayout mainLayout;
    LinearLayout bannerLayout, secondBannerLayout;
    private TextView tv_VCount, tv_CCount, tv_INCount, tv_viewPending, tv_clickPending, tv_installPending ;
    private int Total_View = 0;


    private String Task="";
    private String Views = "0", Clicks = "0", Installls = "0";
    private String TotalViews = "", TotalClicks = "", TotalInstallls = "", code = "";

    String emptyText = "";

    /**
     * Shows a progress dialog, then asks the API for pending work for the stored UID and this
     * task. The dialog is dismissed on every path: success, a non-successful HTTP status, and
     * failure. Fields and labels change only when the body's flag is "true".
     */
    private void AttemptGetTask() {
        Util.pdialog(ActivityTaskPartition.this);
        Appcontroller.getInstance().getApi().getDataPendingWorkTask(Preference.getUID(), Task).enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                if (response.isSuccessful()) {
                    Util.pdialog_dismiss();
                    if (response.body().getFlag().equals("true")) {


                        Views = response.body().getImpression();
                        Clicks = response.body().getClick();
                        Installls = response.body().getDownload();

                        TotalViews = response.body().getTotal_impression();
                        // Total_View starts from the total impressions and gains up to two more
                        // below.
                        Total_View = Integer.valueOf(TotalViews);
                        TotalClicks = response.body().getTotal_click();
                        TotalInstallls = response.body().getTotal_download();



                        // Code 999: sign out and go back to the login screen
                        code = response.body().getCode();
                        // There is no return after finish(), so the label updates below still run
                        // after a 999 sign-out.
                        if ("999".equals(code)) {
                            try {
                                FirebaseAuth.getInstance().signOut();
                                Preference.setDataLogin("");
                                Preference.setUID("");
                                Intent intent = new Intent(ActivityTaskPartition.this, ActivityLogin.class);
                                // CLEAR_TASK with NEW_TASK empties the back stack, so back from
                                // the login screen cannot reach this screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                ActivityTaskPartition.this.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The "pending" labels show the server totals, while the count labels show
                        // the per-kind values that onClick uses.
                        tv_CCount.setText(Clicks);
                        tv_VCount.setText(Views);
                        tv_INCount.setText(Installls);
                        tv_viewPending.setText(TotalViews);
                        tv_clickPending.setText(TotalClicks);
                        tv_installPending.setText(TotalInstallls);

                        // Adds one only when both the click value and the click total are above
                        // zero. Example: Clicks "3", TotalClicks "10" adds 1, while Clicks "0"
                        // adds nothing.
                        if ((Clicks.equals("0")&&TotalClicks.equals("0")) || (Integer.valueOf(Clicks) <= 0 || Integer.valueOf(TotalClicks) <= 0)) {
                        } else Total_View = Total_View + 1;

                        // Same rule as for clicks, applied to installs.
                        if ((Installls.equals("0")&&TotalInstallls.equals("0")) || (Integer.valueOf(Installls) <= 0 || Integer.valueOf(TotalInstallls)<=0)) {

                        } else Total_View = Total_View + 1;

                        // Adds one when no clicks or installs are pending but either total is
                        // above zero. Example: Installls "0", Clicks "0", TotalClicks "4" adds 1.
                        if ((Installls.equals("0")&&Clicks.equals("0")&&(Integer.valueOf(TotalClicks)>0||Integer.valueOf(TotalInstallls)>0))) {
                            Total_View = Total_View + 1;
                        }


                    }
                } else {
                    Util.pdialog_dismiss();
                }


            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                Util.pdialog_dismiss();
                Util.ShowToastMessage(t.getMessage());
            }
        });
    }

    /**
     * Must run after setContentView, because findViewById returns null before the layout is set.
     * The start button is routed to onClick.
     */
    private void findView() {

        bannerLayout = (LinearLayout) findViewById(R.id.banner);
        secondBannerLayout = (LinearLayout) findViewById(R.id.banner1);
        mainLayout = (LinearLayout) findViewById(R.id.ll_MainLayout);
        tv_VCount = (TextView) findViewById(R.id.tv_VCount);
        tv_CCount = (TextView) findViewById(R.id.tv_CCount);
        tv_INCount = (TextView) findViewById(R.id.tv_INCount);
        startButton = (LinearLayout) findViewById(R.id.tv_TStart);
        tv_viewPending = (TextView) findViewById(R.id.tv_viewPending);
        tv_clickPending = (TextView) findViewById(R.id.tv_clickPending);
        tv_installPending = (TextView) findViewById(R.id.tv_installPending);


        startButton.setOnClickListener(this);

        Util.setFontStyles(mainLayout);

    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {

            // Compares the strings, so only the exact text "0" for all three counts counts as
            // finished.
            if (Views.equals("0") && Clicks.equals("0") && Installls.equals("0")) {
                Toast.makeText(this, "Task Completed", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(getApplicationContext(), ActivityTaskAttempt.class);
                // If an attempt screen is already in the stack, the activities above it are
                // cleared instead of a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("task", Task);

                // Priority is views, then clicks, then installs, and only the first kind above
                // zero is sent. Example: Views "0", Clicks "2", Installls "5" sends the Click type
                // with total TotalClicks and pending_bg "2". If no count is above zero but the
                // three are not all "0", the screen starts with only the task extra.
                if (Integer.valueOf(Views) > 0) {
                    intent.putExtra("type_task", getString(R.string.Impression));
                    intent.putExtra("total", TotalViews);
                    intent.putExtra("pending_bg", Views);
                }
                else if (Integer.valueOf(Clicks) > 0) {
                    intent.putExtra("type_task", getString(R.string.Click));
                    intent.putExtra("total", TotalClicks);

                    intent.putExtra("pending_bg", Clicks);
                } else if (Integer.valueOf(Installls) > 0) {
                    intent.putExtra("type_task", getString(R.string.Download));
                    intent.putExtra("total", TotalInstallls);
                    intent.putExtra("pending_bg", Installls);
                }
                startActivity(intent);
            }
        }


    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_partition);

        Task = getIntent().getStringExtra("task");

        findView();
        Util.Showsmartbanner(bannerLayout, secondBannerLayout, this);
        Util.CurrentDateCheck();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title reads "<Work> <task>", and the span applies the app font over its whole
        // length.
        SpannableString s = new SpannableString(getString(R.string.Work) + " " + Task);
        s.setSpan(new TypefaceSpan(this, Util.FontName), 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        try {
            // The flag is cleared before the ad load, so the ad is requested only once per set
            // flag. A NullPointerException from the load is caught and logged.
            if (Util.isAudioFlagAttempt) {
                Util.isAudioFlagAttempt = false;
                Util.AudioFullScreenAdLoadLivAttempt();
            }
        } catch (NullPointerException n) {
            n.printStackTrace();
        }


        // This is the first fetch. Later fetches happen only through onResume.
        if (Util.isInterNetAvailable(this, true)) AttemptGetTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The toolbar's up arrow simply closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, but it fetches only when the flag is set, so a
        // normal start makes one request. This class reads and clears the flag but never sets it.
        if (Util.isTaskFlag) {
            Util.isTaskFlag = false;
            if (Util.isInterNetAvailable(this, true)) {
                AttemptGetTask();
            }
        }
        super.onResume();
    }
}
