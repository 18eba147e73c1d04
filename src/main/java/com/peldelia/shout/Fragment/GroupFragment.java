/*
 * Fetches the current user's groups from the API and shows them as name and count rows. The
 * not-found text appears when nothing was loaded. Each group is turned into a map keyed by
 * key_username and key_usercount, which GroupAdapter receives. The request starts in onCreate,
 * before onCreateView and findView have set the views. The callback writes to those views, so the
 * response has to arrive after they exist.
 */
package com.peldelia.shout.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldelia.shout.Adapter.GroupAdapter;
import com.peldelia.shout.Appcontroller;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Model.ArrayGroup;
import com.peldelia.shout.Model.GroupResponse;
import com.peldelia.shout.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's groups as name and count rows. The request runs once, in
 * onCreate, not again on resume.
 */
public class GroupFragment extends Fragment {
	GroupAdapter adapter;

	View rootView;
	LinearLayout mainLayout;
	ListView groupListView;
	TextView dataNotFoundView;

	/**
	 * These public keys are the map keys for each row. GroupAdapter is given maps built with them.
	 */
	public static String key_usercount = "key_usercount";
	public static String key_username = "key_username";
	public ArrayList<HashMap<String, String>> Group_list;

	private void GetGroupList() {
		Util.pdialog(getActivity());
		Call<GroupResponse> call = Appcontroller.getInstance().getApi().getGroup(Preference.getUID());
		call.enqueue(new Callback<GroupResponse>() {
			@Override
			public void onResponse(Call<GroupResponse> call, Response<GroupResponse> response) {
				if (response.isSuccessful()) {
					try {
						Util.pdialog_dismiss();
						// Success is the string "true" in the body's flag. With any other value
						// Group_list stays as it was, null on a first load, and the not-found text
						// is shown.
						if (response.body().getFlag().equals("true")) {
							List<ArrayGroup> getGroupList = response.body().getGetGroupList();
							Group_list = new ArrayList<HashMap<String, String>>();
							// The loop copies user name and count from each ArrayGroup in server
							// order. For example, two groups give a two-entry list and the list
							// view becomes visible.
							for (int j = 0; j < getGroupList.size(); j++) {
								String name = response.body().getGetGroupList().get(j).getUser_name();
								String Count = response.body().getGetGroupList().get(j).getUser_count();

								HashMap<String, String> hm = new HashMap<>();
								hm.put(key_username, name);
								hm.put(key_usercount, Count);
								Group_list.add(hm);
							}
							adapter = new GroupAdapter(getActivity(), Group_list);
							groupListView.setAdapter(adapter);
						}
					} catch (Exception e) {
						// Any exception while reading the body is only printed, and the visibility
						// check below still runs on whatever Group_list holds.
						e.printStackTrace();
					}
					// The list shows only when at least one group was parsed. Otherwise the
					// not-found text shows.
					if (Group_list != null && Group_list.size() > 0) {
						groupListView.setVisibility(View.VISIBLE);
						dataNotFoundView.setVisibility(View.GONE);
					} else {
						groupListView.setVisibility(View.GONE);
						dataNotFoundView.setVisibility(View.VISIBLE);
					}
				} else {
					// An unsuccessful HTTP status only closes the dialog and leaves both views'
					// visibility unchanged.
					Util.pdialog_dismiss();
				}
			}

			@Override
			public void onFailure(Call<GroupResponse> call, Throwable t) {
				Util.pdialog_dismiss();
				// The toast shows the network or conversion error message from Retrofit.
				Util.ShowToastMessage(t.getMessage());
			}
		});
	}

	private void findView(View rootView) {
		mainLayout = rootView.findViewById(R.id.ll_MainLayout);
		groupListView = rootView.findViewById(R.id.lv_Group);
		dataNotFoundView = rootView.findViewById(R.id.tvDataNotFound);
		// Util.setFontStyles is applied to the root layout after the lookups, so it covers the
		// views found here.
		Util.setFontStyles(mainLayout);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_group, container, false);
		findView(rootView);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The load happens once per fragment instance. The true argument is passed on to
		// Util.isInterNetAvailable, and without a connection no request is made.
		if (Util.isInterNetAvailable(getActivity(), true)) {
			GetGroupList();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
