/*
 * Shows one grid cell per impression for a task, with the count taken from the "impression" extra;
 * a tap on a cell whose change flag is "0" opens the attempt screen. ManageCountIm builds two
 * parallel public static lists, drawable ids in img and per-cell maps in CountStrList, and hands
 * both to ImpressionAdapter. Because the lists and isImpFl are static, other screens can change
 * them while this one is paused. onResume acts on those changes only when isImpFl is true: it
 * clears the flag, reloads the adapter and shows the number of cells still flagged "0", or a
 * completed state when the list is empty.
 */
package com.peldelia.shout.Activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.shout.Adapter.ImpressionAdapter;
import com.peldelia.shout.CommonClass.TypefaceSpan;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Impression extends AppCompatActivity {

    /**
     * Reset to false in onCreate, so a true value left from an earlier instance does not cause a
     * refresh on first resume.
     */
    public static Boolean isImpFl = false;
    String task = "", impression = "";
    LinearLayout bannerLayout, secondBannerLayout;
    LinearLayout mainLayout;
    private GridView gridview;

    TextView headerText;
    ImageView backButton;
    ImpressionAdapter adapter;
    private TextView tvCompleted;

    /**
     * Map keys shared by each cell: "count" holds the cell's 1-based number, and "change_flag" is
     * "0" while the cell is still open.
     */
    public static String key_count = "count";
    public static String key_change_flag = "change_flag";
    public static ArrayList<Integer> img = new ArrayList<Integer>();
    public static ArrayList<HashMap<String, String>> CountStrList;

    private void ManageCountIm() {

        // Fresh lists replace the static ones, so entries from an earlier instance are dropped.
        CountStrList = new ArrayList<HashMap<String, String>>();
        img = new ArrayList<Integer>();
        // Parsed from the intent extra. A count of 0 builds empty lists and an empty grid.
        int impressionCount = Integer.valueOf(impression);


        for (int i = 0; i < impressionCount; i++) {
            int pos = i + 1;
            Resources resources = getResources();
            // For a count of 3 this looks up drawables a_1, a_2 and a_3. getIdentifier returns 0
            // when no such drawable exists, and that 0 is stored as is.
            int id_imp = resources.getIdentifier("a_" + String.valueOf(pos), "drawable", getPackageName());
            img.add(id_imp);
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put(key_count, String.valueOf(pos));
            hashMap.put(key_change_flag, "0");
            CountStrList.add(hashMap);
        }
        adapter = new ImpressionAdapter(Impression.this, CountStrList, task, img);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Cells whose flag is not "0" ignore taps. The intent carries only the task and
                // the impression type.
                if (CountStrList.get(position).get(key_change_flag).equals("0")) {
                    Intent intent = new Intent(getApplicationContext(), ActivityTaskAttempt.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("task", task);
                    intent.putExtra("type_task", getString(R.string.Impression));

                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sets the action bar title with the app font spanned over the whole text.
     */
    private void actionBarSet(String title) {
        SpannableString s = new SpannableString(title);
        s.setSpan(new TypefaceSpan(this, Util.FontName), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impression);
        Util.SpecificFullScreenLoad();

        bannerLayout = (LinearLayout) findViewById(R.id.banner);
        secondBannerLayout = (LinearLayout) findViewById(R.id.banner1);
        Util.Showsmartbanner(bannerLayout, secondBannerLayout, this);

        gridview = (GridView) findViewById(R.id.gridview);
        tvCompleted = (TextView) findViewById(R.id.tvCompleted);
        backButton = (ImageView) findViewById(R.id.back);
        headerText = (TextView) findViewById(R.id.tv_header);
        mainLayout = (LinearLayout) findViewById(R.id.ll_MainLayout);

        Util.setFontStyles(mainLayout);

        isImpFl = false;
        impression = getIntent().getStringExtra("impression");
        task = getIntent().getStringExtra("task");
        // The header first shows the raw impression count from the intent.
        headerText.setText(impression);
        ManageCountIm();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

    }

    @Override
    protected void onResume() {

        if (isImpFl.equals(true)) {
            isImpFl = false;

            // An empty list switches to the completed text and hides the grid. Otherwise the
            // adapter is reloaded from the shared list.
            if (CountStrList.size() > 0) {

                adapter.AddAll(CountStrList);

                headerText.setText(String.valueOf(CountStrList.size()));
            } else {
                headerText.setText(getString(R.string.Completed));
                tvCompleted.setVisibility(View.VISIBLE);
                gridview.setVisibility(View.GONE);

            }
            // Called on both branches so the grid redraws from the updated data.
            adapter.notifyDataSetChanged();

            // Count the entries that are still pending
            int count = 0;

            // While entries remain, the header ends up showing the number still flagged "0".
            // Example: flags "0", "1", "0" show 2.
            for (int i = 0; i < CountStrList.size(); i++) {
                if (CountStrList.get(i).get(key_change_flag).equals("0")) {
                    count++;
                }
            }
            if (CountStrList.size() > 0)
                headerText.setText(String.valueOf(count));

        }
        super.onResume();
    }
}
