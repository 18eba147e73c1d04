/*
 * Shows the sticker drawables from the intent's "image" array in a swipeable pager, opened at the
 * "position" extra (default 0). The array goes straight to FullImageAdapter. The screen also shows
 * banners and tints the status bar on API 21+, and the back icon closes it.
 */
package com.peldelia.shout.Activity;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldelia.shout.Adapter.FullImageAdapter;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.R;

public class FullStickerActivity extends AppCompatActivity {

    ViewPager viewPager;
    LinearLayout mainLayout;
    LinearLayout bannerLayout, secondBannerLayout;
    ImageView backButton;

    int position;

    FullImageAdapter adapter;

    private int[] stickerIds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_sticker);
        // Util.SpecificFullScreenLoad is called here; what it loads is not visible in this class.
        Util.SpecificFullScreenLoad();
        viewPager = (ViewPager) findViewById(R.id.pager);
        mainLayout = (LinearLayout)findViewById(R.id.ll_MainLayout);
        backButton = (ImageView) findViewById(R.id.iv_back);

        bannerLayout = (LinearLayout) findViewById(R.id.banner);
        secondBannerLayout = (LinearLayout) findViewById(R.id.banner1);

        Util.Showsmartbanner(bannerLayout, secondBannerLayout, this);

        position = getIntent().getIntExtra("position", 0);
        stickerIds = getIntent().getIntArrayExtra("image");

        adapter = new FullImageAdapter(FullStickerActivity.this, stickerIds);
        viewPager.setAdapter(adapter);
        // The adapter must be set first, or there are no pages to move to; ViewPager limits the
        // index to the available pages.
        viewPager.setCurrentItem(position);
        // Same status-bar color fade as the other screens, guarded because getStatusBarColor needs
        // API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = FullStickerActivity.this.getWindow();
            int colorFrom = window.getStatusBarColor();
            int colorTo = ContextCompat.getColor(FullStickerActivity.this, R.color.colorAccent);
            ObjectAnimator anim = ObjectAnimator.ofArgb(window, "statusBarColor", colorFrom, colorTo);
            anim.start();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

}
