/*
 * Backs a grid where tile n shows img[n] and the count string stored under Impression.key_count in
 * row n's map. The two lists are matched only by position. The data list can be swapped through
 * AddAll while img stays as given.
 */
package com.peldelia.shout.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldelia.shout.Activity.Impression;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid tiles of the Impression screen: the tile's image and its number.
 */
public class ImpressionAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Read by the same position as data, so it needs at least as many entries as data has rows.
     * Otherwise getView throws on the extra rows.
     */
    private ArrayList<Integer> img;

    public ImpressionAdapter(Context context, ArrayList<HashMap<String, String>> data, String task, ArrayList<Integer> img) {
        this.context = context;
        this.data = data;
        this.img = img;
    }

    // Replaces the rows with the given list (it may be the list already shown)
    public void AddAll(ArrayList<HashMap<String, String>> list) {
        // Only data is replaced, so img must still cover the new row count.
        data = list;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_impression, parent, false);
            Util.setFontStyles((ViewGroup) convertView);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_impression);
        TextView count = (TextView) convertView.findViewById(R.id.tv_count);

        // Both image and count are set on every call, so a recycled tile shows only its current
        // position.
        image.setImageResource(img.get(position));
        count.setText(data.get(position).get(Impression.key_count));
        return convertView;
    }
}
