/*
 * Shows the user's mobile number and referral code from the stored login JSON and lets the user
 * copy the code or share an invite. findView binds the views, gets the clipboard service and
 * registers this fragment as the click listener; onCreateView then fills both texts and the
 * referCode field. onClick either copies the code, reading it again from the stored JSON, or calls
 * AppShare, which builds the invite from referCode.
 */
package com.peldelia.shout.Fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.shout.CommonClass.AppConstants;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment implements View.OnClickListener {
    View rootView;
    LinearLayout mainLayout;
    TextView mobileText;
    TextView referCodeText;
    ImageView copyButton;
    /**
     * Has no initial value, so if the stored JSON cannot be read, the shared text contains "null"
     * where the code goes.
     */
    String referCode;
    /**
     * Static, so the clipboard manager and the last clip are shared by all instances of this class
     * and reset each time findView runs.
     */
    public static ClipboardManager clipboardManager;
    public static ClipData clipData;
    private TextView ibtnShare;


    private void AppShare() {
        String app_text = "This New App " + getString(R.string.app_name) + " Download Paytm Earning App with your friends";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The message joins the invite text, a store listing URL built from the package name and
        // the referral code, separated by blank lines.
        shareIntent.putExtra(Intent.EXTRA_TEXT, app_text + "\n\nUrl :- https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\n\nRefer Code :-" + referCode);
        startActivity(Intent.createChooser(shareIntent, "Share App Link"));
    }

    private void findView(View view) {
        // Obtained before the click listeners are set, so a copy tap always finds it assigned.
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        mainLayout = (LinearLayout) view.findViewById(R.id.ll_MainLayout);
        mobileText = (TextView) view.findViewById(R.id.tv_MNo);
        referCodeText = (TextView) view.findViewById(R.id.tv_RCode);

        copyButton = (ImageView) view.findViewById(R.id.iv_CopyReferral);
        ibtnShare = (TextView) view.findViewById(R.id.ibtnShare);

        Util.setFontStyles(mainLayout);
        copyButton.setOnClickListener(this);
        ibtnShare.setOnClickListener(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        findView(rootView);
        // The stored JSON needs a "data" object with the referral code field and "mobile_no"; a
        // failure at any step is printed and leaves the later fields unset. For example, if
        // "mobile_no" is missing, the code text is already shown but referCode stays null.
        try {
            JSONObject jobj = null;

            jobj = new JSONObject(Preference.getDataLogin());

            JSONObject data = jobj.getJSONObject("data");
            referCodeText.setText(data.getString(AppConstants.refrell_code));
            mobileText.setText(data.getString("mobile_no"));

            referCode = data.getString(AppConstants.refrell_code);

        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // The copy reads the code from the stored login data again instead of using referCode, and
        // rewrites the code text before placing it on the clipboard.
        if (v == copyButton) {
            try {
                JSONObject jobj = null;
                jobj = new JSONObject(Preference.getDataLogin());
                JSONObject data = jobj.getJSONObject("data");
                referCodeText.setText(data.getString(AppConstants.refrell_code));
                clipData = ClipData.newPlainText("text", data.getString(AppConstants.refrell_code));
                clipboardManager.setPrimaryClip(clipData);
                // The toast appears only after the clip is set; on a JSON or storage error nothing
                // is copied and no toast is shown.
                Util.ShowToastMessage("Referral Code Copied");
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (v == ibtnShare) {
            AppShare();
        }
    }
}
