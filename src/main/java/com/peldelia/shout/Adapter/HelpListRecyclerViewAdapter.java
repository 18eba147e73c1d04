/*
 * Feeds a RecyclerView from a list of string maps keyed by HelpFragment's constants.
 * onCreateViewHolder inflates row_help and applies fonts once per holder. onBindViewHolder sets
 * the text and picks the alignment and bubble colour from the status value. Holders are reused
 * across positions, so gravity and colour are both set on every bind.
 */
package com.peldelia.shout.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Fragment.HelpFragment;
import com.peldelia.shout.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Help chat messages. The user's own messages (status "0") sit on the right on green, the
 * replies on the left on grey.
 */
public class HelpListRecyclerViewAdapter extends RecyclerView.Adapter<HelpListRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<HashMap<String, String>> data;

    public HelpListRecyclerViewAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_help, parent, false);
        Util.setFontStyles((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HashMap<String, String> row = data.get(position);
        holder.tv_msg.setText(row.get(HelpFragment.key_msg));
        // The literal comes first so a missing status gives false instead of throwing. Any value
        // other than "0", such as "1" or null, is drawn as a reply.
        if ("0".equals(row.get(HelpFragment.key_status))) {
            holder.ll_row.setGravity(Gravity.END);
            holder.tv_msg.setBackgroundColor(Color.parseColor("#DCF8C6"));
        } else {
            holder.ll_row.setGravity(Gravity.START);
            holder.tv_msg.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row container and message view once per holder, so binding does no view
     * searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_row;
        TextView tv_msg;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_row = (LinearLayout) itemView.findViewById(R.id.ll_row);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
        }
    }
}
