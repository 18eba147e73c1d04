/*
 * Backs a ListView of withdrawal records from a list of string maps keyed by WithdrawalHFragment's
 * constants. A row is inflated from row_withdrawalh and given fonts only when there is no view to
 * recycle. Every call fills all four texts, so a recycled row never shows values from another
 * record. The list is kept by reference, so edits show after notifyDataSetChanged.
 */
package com.peldelia.shout.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Fragment.WithdrawalHFragment;
import com.peldelia.shout.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * WithdrawalHFragment rows: amount, date, mobile number and status of one withdrawal.
 */
public class WithdrawalHAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap<String, String>> data;

    public WithdrawalHAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_withdrawalh, parent, false);
            Util.setFontStyles((ViewGroup) convertView);
        }
        TextView amount = (TextView) convertView.findViewById(R.id.tv_amount);
        TextView date = (TextView) convertView.findViewById(R.id.tv_date);
        TextView mobileNo = (TextView) convertView.findViewById(R.id.tv_mobileno);
        TextView status = (TextView) convertView.findViewById(R.id.tv_status);

        // The map is fetched once and read four times. Any key it lacks gives null, which leaves
        // that TextView empty.
        HashMap<String, String> row = data.get(position);
        amount.setText(row.get(WithdrawalHFragment.key_amount));
        date.setText(row.get(WithdrawalHFragment.key_date));
        mobileNo.setText(row.get(WithdrawalHFragment.key_mobileno));
        status.setText(row.get(WithdrawalHFragment.key_status));
        return convertView;
    }
}
