/*
 * Gives a ViewPager one ImageView per drawable id in the array, each filling the page and scaled
 * to fit inside it. Pages are built in instantiateItem and removed in destroyItem. The returned
 * view is itself the key the pager keeps, which is why isViewFromObject compares by identity.
 */
package com.peldelia.shout.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One full-size page per drawable id.
 */
public class FullImageAdapter extends PagerAdapter {

    private Context context;
    private int[] images;

    public FullImageAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(images[position]);
        // The view must be added to the container here; the pager only displays what
        // instantiateItem attached.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
