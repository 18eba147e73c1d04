/*
 * Taps the third sticker in ActivityMain's home grid. It checks that the intent to
 * FullStickerActivity carries that position and all six drawable ids in order. It then launches
 * that intent to see the pager open on the same page and the back button finish the activity.
 */
package com.peldelia.shout;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.peldelia.shout.Activity.ActivityMain;
import com.peldelia.shout.Activity.FullStickerActivity;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StickerTest extends ScreenTest {

    @Test
    public void tapOpensThatStickerAndBackCloses() throws Exception {
        signedIn("");
        ActivityMain main = main();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        assertEquals(6, grid.getAdapter().getItemCount());
        // Position 2 is the third tile; findViewHolderForAdapterPosition returns null for a tile
        // that is not bound, so the grid must have laid it out.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_sticker).performClick();
        Intent started = awaitStarted();
        assertEquals(FullStickerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("position", -1));
        // assertArrayEquals also checks order, so position 2 in this array is sticker_3.
        int[] stickers = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
                R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6};
        assertArrayEquals(stickers, started.getIntArrayExtra("image"));

        FullStickerActivity full = launch(FullStickerActivity.class, started);
        ViewPager pager = full.findViewById(R.id.pager);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        full.findViewById(R.id.iv_back).performClick();
        assertTrue(full.isFinishing());
    }
}
