/*
 * Displays stickers in a two-column grid. onCreateView inflates the layout and finds the
 * RecyclerView. It gives the RecyclerView a GridLayoutManager with a span count of 2 and attaches
 * a Sticker1_Adapter built from the hosting activity.
 */
package com.peldelia.shout.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldelia.shout.Adapter.Sticker1_Adapter;
import com.peldelia.shout.R;

public class StickerFragment extends Fragment {
    View rootView;
    RecyclerView recyclerView;
    Sticker1_Adapter stickerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sticker, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter receives the activity context; getActivity() is set here because
        // onCreateView runs while the fragment is attached.
        stickerAdapter=new Sticker1_Adapter(getActivity());
        recyclerView.setAdapter(stickerAdapter);
        return rootView;
    }
}
