/*
 * Displays a block of home text read from Preference in a scrollable text view, with the shared
 * font styling applied to its layout.
 */
package com.peldelia.shout.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.R;

public class HomeFragment extends Fragment {
    View rootView;
    LinearLayout mainLayout;
    TextView homeText;

    private void findView(View view) {

        homeText = (TextView) view.findViewById(R.id.tv_text);
        mainLayout = (LinearLayout) view.findViewById(R.id.ll_MainLayout);
        Util.setFontStyles(mainLayout);
        // ScrollingMovementMethod lets the text view scroll its own content, so long home text
        // stays reachable without a surrounding scroll view.
        homeText.setMovementMethod(new ScrollingMovementMethod());
        // The text is read once, when the view is built; a later change in Preference shows only
        // after the view is recreated.
        homeText.setText(Preference.getHOME_TEXT());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        findView(rootView);
        return rootView;
    }
}
