/*
 * Shows six fixed sticker drawables in a RecyclerView, one per item, with the item count taken
 * from the array length. Each bind sets the image and a click listener. The listener starts
 * FullStickerActivity with the tapped index under "position" and the whole id array under "image".
 */
package com.peldelia.shout.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldelia.shout.Activity.FullStickerActivity;
import com.peldelia.shout.R;

/**
 * The sticker grid. A tap opens FullStickerActivity on that sticker, with all of them to swipe.
 */
public class Sticker1_Adapter extends RecyclerView.Adapter<Sticker1_Adapter.ViewHolder> {

    private Context context;
    /**
     * The order here sets both the grid order and the index sent as "position". An id added here
     * adds both a grid item and an entry in the array sent on tap.
     */
    private int[] sticker = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
            R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6};

    public Sticker1_Adapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_sticker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.iv_sticker.setImageResource(sticker[position]);
        holder.iv_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FullStickerActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("image", sticker);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sticker.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_sticker;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_sticker = (ImageView) itemView.findViewById(R.id.iv_sticker);
        }
    }
}
