/*
 * Presents seven task rows and opens ActivityTaskPartition for whichever row is tapped, passing
 * the row's number as a string extra named "task". onCreateView inflates the layout and calls
 * findView. findView registers this fragment as the click listener on all seven rows and applies
 * Util.setFontStyles to the main layout. onClick matches the tapped view by identity and hands its
 * number to PassIntent.
 */
package com.peldelia.shout.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peldelia.shout.Activity.ActivityTaskPartition;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.R;

public class TTaskFragment extends Fragment implements View.OnClickListener {
    View rootView;
    LinearLayout mainLayout;
    LinearLayout task1Layout;
    LinearLayout task2Layout;
    LinearLayout task3Layout;
    LinearLayout task4Layout;
    LinearLayout task5Layout;
    LinearLayout task6Layout;
    LinearLayout task7Layout;

    private void findView(View rootView) {
        task1Layout = rootView.findViewById(R.id.task1);
        task2Layout = rootView.findViewById(R.id.task2);
        task3Layout = rootView.findViewById(R.id.task3);
        task4Layout = rootView.findViewById(R.id.task4);
        task5Layout = rootView.findViewById(R.id.task5);
        task6Layout = rootView.findViewById(R.id.task6);
        task7Layout = rootView.findViewById(R.id.task7);
        task1Layout.setOnClickListener(TTaskFragment.this);
        task2Layout.setOnClickListener(TTaskFragment.this);
        task3Layout.setOnClickListener(TTaskFragment.this);
        task4Layout.setOnClickListener(TTaskFragment.this);
        task5Layout.setOnClickListener(TTaskFragment.this);
        task6Layout.setOnClickListener(TTaskFragment.this);
        task7Layout.setOnClickListener(TTaskFragment.this);
        mainLayout = rootView.findViewById(R.id.ll_MainLayout);
        Util.setFontStyles(mainLayout);
    }

    /**
     * The value is one of the strings "1" to "7", so the receiving activity reads the "task" extra
     * as text, not as an integer.
     */
    private void PassIntent(String value) {
        Intent intent = new Intent(getActivity(), ActivityTaskPartition.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if ActivityTaskPartition is already in the back stack, the
        // activities above it are finished. It is then relaunched with this intent instead of a
        // second copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("task", value);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // A tap on the third row, for example, reaches the third branch and launches with task
        // "3". A view that is not one of the seven rows matches no branch and nothing happens.
        if (v == task1Layout) {
            PassIntent("1");
        } else if (v == task2Layout) {
            PassIntent("2");
        } else if (v == task3Layout) {
            PassIntent("3");
        } else if (v == task4Layout) {
            PassIntent("4");
        } else if (v == task5Layout) {
            PassIntent("5");
        } else if (v == task6Layout) {
            PassIntent("6");
        } else if (v == task7Layout) {
            PassIntent("7");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ttask, container, false);
        findView(rootView);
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
}
