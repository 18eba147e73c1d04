/*
 * Binds a list of DrawerItem objects to rows inflated from the layout id the caller passes,
 * applying the app fonts once per newly inflated row. Besides the list, selectedPosition is the
 * only state. getView paints every row from it.
 */
package com.peldelia.shout.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Model.DrawerItem;
import com.peldelia.shout.R;

import java.util.List;

/**
 * Drawer menu rows: icon and name. The selected row is shown on a grey background.
 */
public class DrawerAdapter extends ArrayAdapter<DrawerItem> {

    private Context context;
    private int layoutResID;
    private List<DrawerItem> drawerItemList;
    /**
     * -1 matches no position, so every row starts transparent until setSelection is called.
     */
    private int selectedPosition = -1;

    public DrawerAdapter(Context context, int layoutResourceID, List<DrawerItem> listItems) {
        super(context, layoutResourceID, listItems);
        this.context = context;
        this.layoutResID = layoutResourceID;
        this.drawerItemList = listItems;
    }

    /**
     * Colours the passed view grey at once and records the position. notifyDataSetChanged then
     * redraws every row, which turns the previously selected row back to transparent.
     */
    public void setSelection(int position, View view) {
        selectedPosition = position;
        view.setBackgroundColor(Color.LTGRAY);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResID, parent, false);
            Util.setFontStyles((ViewGroup) convertView);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView itemName = (TextView) convertView.findViewById(R.id.tv_itemName);

        DrawerItem item = drawerItemList.get(position);
        icon.setImageResource(item.getImgResID());
        itemName.setText(item.getItemName());

        // Both colours are set on every call because a recycled convertView may still be grey from
        // another position.
        convertView.setBackgroundColor(position == selectedPosition ? Color.LTGRAY : Color.TRANSPARENT);
        return convertView;
    }
}
