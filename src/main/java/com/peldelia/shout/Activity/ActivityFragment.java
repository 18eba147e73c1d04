/*
 * Hosts one fragment screen chosen by the FName intent extra, and fills the two banner views when
 * it starts. When FName matches the Notification string, a NotificationFragment is placed into the
 * ff_main container. Any other value leaves the container as it is laid out. The start label goes
 * back to ActivityMain with the activities above it cleared.
 */
package com.peldelia.shout.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Fragment.NotificationFragment;
import com.peldelia.shout.R;

public class ActivityFragment extends AppCompatActivity {
    TextView startTextView;
    NotificationFragment notificationFragment;
    /**
     * Defaults to empty so the equals check below does not see null when the extra is absent.
     */
    String FName ="";
    LinearLayout bannerView,secondBannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        bannerView=(LinearLayout)findViewById(R.id.banner);
        secondBannerView=(LinearLayout)findViewById(R.id.banner1);
        Util.Showsmartbanner( bannerView,  secondBannerView,this);

        startTextView = (TextView) findViewById(R.id.tv_Start);
        if (getIntent().hasExtra("FName"))
            FName = getIntent().getStringExtra("FName");
        if (FName.equals(getString(R.string.Notification))) {
            notificationFragment = new NotificationFragment();
            ShowFragment(notificationFragment);
        }

        startTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an empty FName and finishes this activity, so going back from ActivityMain
                // does not return to this screen.
                Intent intent=new Intent(getApplicationContext(),ActivityMain.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("FName","");
                startActivity(intent);
                finish();

            }
        });
    }

    private void ShowFragment(Fragment f) {
        try {

            // replace removes any fragment already in ff_main first; exceptions are only printed,
            // so a failed transaction leaves the container unchanged instead of crashing.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.ff_main, f).commit();
        } catch (IllegalArgumentException err) {
            err.printStackTrace();

        } catch (Exception err) {
            err.printStackTrace();
        }
    }
}
