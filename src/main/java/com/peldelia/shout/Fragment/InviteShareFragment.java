/*
 * Shows the user's referral code and offers two actions: sharing an invitation through the system
 * chooser and copying the code to the clipboard. findView binds the views, registers this fragment
 * as their click listener and reads the code from the stored login JSON. onClick then routes each
 * tap to AppShare or ReferCopy, and both use the referCode field filled there.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.shout.CommonClass.AppConstants;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteShareFragment extends Fragment implements View.OnClickListener {
    View rootView;
    LinearLayout mainLayout;
    TextView referCodeText;
    /**
     * Starts empty, so if the stored login data cannot be parsed, sharing and copying use an empty
     * code.
     */
    String referCode = "";
    TextView shareButton, copyButton;
    ClipData clipData;
    ClipboardManager clipboardManager;

    private void AppShare() {
        String app_text = "This New App " + getString(R.string.app_name) + " Download Paytm Earning App with your friends";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET removes the chosen sharing activity from this task
        // when the task is reset from the launcher.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The body joins the invite text, a store listing URL built from this app's package name
        // and the referral code, separated by blank lines.
        shareIntent.putExtra(Intent.EXTRA_TEXT, app_text + "\n\nUrl :- https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\n\nRefer Code :-" + referCode);


        // createChooser makes the system show an app picker every time instead of going to a
        // default share target.
        startActivity(Intent.createChooser(shareIntent, "Share App Link"));
    }

    private void ReferCopy() {
        try {
            // The label "text" only describes the clip; the clip's content is the referral code.
            clipData = ClipData.newPlainText("text", referCode);
            clipboardManager.setPrimaryClip(clipData);
            Util.ShowToastMessage("Copy to Clipbord");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findView(View rootView) {
        // The clipboard service is fetched here, so ReferCopy depends on findView having run
        // first.
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.ll_MainLayout);
        referCodeText = (TextView) rootView.findViewById(R.id.tvReferCode);
        shareButton = (TextView) rootView.findViewById(R.id.ibtnShare);
        copyButton = (TextView) rootView.findViewById(R.id.iv_CopyReferral);

        shareButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        Util.setFontStyles(mainLayout);
        try {
            JSONObject jobj = null;
            // The stored login JSON must hold a "data" object with the referral code field; JSON
            // errors and the checked exceptions from Preference.getDataLogin are only printed,
            // leaving the code text unset.
            jobj = new JSONObject(Preference.getDataLogin());
            JSONObject data = jobj.getJSONObject("data");
            referCode = data.getString(AppConstants.refrell_code);
            referCodeText.setText(referCode);
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_invite_share, container, false);
        findView(rootView);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity, so only the two registered buttons trigger an action.
        if (view == shareButton) {
            AppShare();
        } else if (view == copyButton) {
            ReferCopy();
        }
    }
}
