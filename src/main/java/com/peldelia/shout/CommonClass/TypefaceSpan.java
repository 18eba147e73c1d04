/*
 * Applies a font from the app's assets/font folder to spanned text for both measuring and drawing,
 * with a static cache sharing each loaded Typeface across all spans.
 */
package com.peldelia.shout.CommonClass;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

import com.peldelia.shout.Appcontroller;

public class TypefaceSpan extends MetricAffectingSpan {

    /**
     * Holds at most 12 fonts, one unit per entry, evicting the least recently used when full.
     */
    private static LruCache<String, Typeface> sTypefaceCache =
            new LruCache<String, Typeface>(12);

    private Typeface mTypeface;

    public TypefaceSpan(Context context, String typefaceName) {
        mTypeface = sTypefaceCache.get(typefaceName);

        if (mTypeface == null) {
            // typefaceName must be the full asset file name under font/; a missing asset makes
            // createFromAsset throw.
            mTypeface = Typeface.createFromAsset(Appcontroller.getApp().getAssets(),
                    "font/" + typefaceName);

            // Cache the loaded Typeface
            sTypefaceCache.put(typefaceName, mTypeface);
        }
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(mTypeface);

        // The same typeface and flag in measure and draw keep layout widths equal to drawn text;
        // OR keeps existing paint flags.
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(mTypeface);

        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
