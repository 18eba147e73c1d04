/*
 * Backs a ListView with a list of string maps, one per row, read through the key constants
 * GroupFragment defines. A row is inflated from row_group only when there is no view to recycle,
 * and fonts are applied only then; a recycled row just gets new text. The list is kept by
 * reference, so the fragment's later edits show after notifyDataSetChanged.
 */
package com.peldelia.shout.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Fragment.GroupFragment;
import com.peldelia.shout.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GroupFragment rows: user name and user count.
 */
public class GroupAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap<String, String>> data;

    public GroupAdapter(Context context, ArrayList<HashMap<String, String>> data) {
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
        // The position doubles as the id, so ids do not follow a row when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_group, parent, false);
            Util.setFontStyles((ViewGroup) convertView);
        }
        TextView userName = (TextView) convertView.findViewById(R.id.tv_username);
        TextView userCount = (TextView) convertView.findViewById(R.id.tv_usercount);

        // A row map without the key gives null, which leaves the TextView empty.
        userName.setText(data.get(position).get(GroupFragment.key_username));
        userCount.setText(data.get(position).get(GroupFragment.key_usercount));
        return convertView;
    }
}
