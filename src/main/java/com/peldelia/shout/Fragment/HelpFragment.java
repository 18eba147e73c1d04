/*
 * Help chat screen: loads the user's help history and lets the user submit a new question.
 * GetHelpList maps each history entry to a status and message map and gives the list to
 * HelpListRecyclerViewAdapter, scrolled to the last row. findview must run before any load,
 * because it creates Help_hList and the views the callbacks touch. A send goes from onClick
 * through SubmitHelp, and on success it clears the input and calls GetHelpList("0") to refresh.
 */
package com.peldelia.shout.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.shout.Adapter.HelpListRecyclerViewAdapter;
import com.peldelia.shout.Appcontroller;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Model.ArrayHelpH;
import com.peldelia.shout.Model.HelpListResponse;
import com.peldelia.shout.Model.HelpResponse;
import com.peldelia.shout.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Help chat screen that shows the user's past help messages and sends a new one.
 * After a successful send the history reloads without the progress dialog.
 */
public class HelpFragment extends Fragment implements View.OnClickListener {
	View rootView;

	private EditText edt_help_text;
	private RecyclerView rv_help_list;
	private ImageButton ibSendHelp;

	/**
	 * Filled in onClick just before SubmitHelp reads it, so it always holds the text being sent.
	 */
	private String HelpText = "";
	private HelpListRecyclerViewAdapter mAdapter = null;
	RecyclerView.LayoutManager layoutManager;
	LinearLayout mainLayout;
	TextView dataNotFoundView;
	/**
	 * key_status and key_msg are the map keys for each history row that the adapter receives.
	 */
	public static String key_status = "key_status";
	public static String key_msg = "key_msg";
	public ArrayList<HashMap<String, String>> Help_hList;


	/**
	 * show decides the progress dialog: "1" opens it, any other value skips it. The dismiss calls
	 * in the callback run either way.
	 */
	private void GetHelpList(final String show) {
		if(show.equals("1")){
			Util.pdialog(getActivity());
		}

		Call<HelpListResponse> call = Appcontroller.getInstance().getApi().getDataHelpList(Preference.getUID());
		call.enqueue(new Callback<HelpListResponse>() {
			@Override
			public void onResponse(Call<HelpListResponse> call, Response<HelpListResponse> response) {
				if (response.isSuccessful()) {
					Util.pdialog_dismiss();
					// A flag other than "true" keeps the previous Help_hList, so the views keep
					// showing the last loaded history.
					if (response.body().getFlag().equals("true")) {
						List<ArrayHelpH> helpList = response.body().getGetHelpHistory();
						Help_hList = new ArrayList<HashMap<String, String>>();
						for (int j = 0; j < helpList.size(); j++) {
							String Status = response.body().getGetHelpHistory().get(j).getStatus();
							String Msg = response.body().getGetHelpHistory().get(j).getMsg();

							HashMap<String, String> hm = new HashMap<>();
							hm.put(key_status, Status);
							hm.put(key_msg, Msg);
							Help_hList.add(hm);
						}
						mAdapter = new HelpListRecyclerViewAdapter(getActivity(), Help_hList);
						rv_help_list.setAdapter(mAdapter);

						// Scrolling to the last index leaves the newest message in view after
						// every reload.
						rv_help_list.scrollToPosition(rv_help_list.getAdapter().getItemCount() - 1);
					}
				} else {
					Util.pdialog_dismiss();
				}

				// Help_hList is never null here because findview creates it, so a failed or empty
				// first load shows the not-found text.
				if (Help_hList.size() > 0) {
					rv_help_list.setVisibility(View.VISIBLE);
					dataNotFoundView.setVisibility(View.GONE);
				} else {
					rv_help_list.setVisibility(View.GONE);
					dataNotFoundView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFailure(Call<HelpListResponse> call, Throwable t) {
				Util.pdialog_dismiss();
				Util.ShowToastMessage(t.getMessage());

			}
		});
	}

	private void findview(View rootview) {
		// The empty list is created before any request, so the visibility check in GetHelpList
		// always has a list to read.
		Help_hList = new ArrayList<>();
		mainLayout = rootview.findViewById(R.id.ll_MainLayout);
		dataNotFoundView = rootview.findViewById(R.id.tvDataNotFound);
		rv_help_list = rootview.findViewById(R.id.rv_help_list);
		edt_help_text = rootview.findViewById(R.id.edt_help_text);
		ibSendHelp = rootview.findViewById(R.id.ibSendHelp);

		// Vertical and not reversed, so the oldest entry is on top and the scroll in GetHelpList
		// moves to the bottom.
		layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		rv_help_list.setLayoutManager(layoutManager);
		ibSendHelp.setOnClickListener(this);
		Util.setFontStyles(mainLayout);

	}

	private void SubmitHelp() {
		Util.pdialog(getActivity());
		// The request sends the stored UID and the text captured in onClick.
		Call<HelpResponse> call = Appcontroller.getInstance().getApi().getSubmitHelp(Preference.getUID(), HelpText);
		call.enqueue(new Callback<HelpResponse>() {
			@Override
			public void onResponse(Call<HelpResponse> call, Response<HelpResponse> response) {
				if (response.isSuccessful()){
					Util.pdialog_dismiss();
					if (response.body().getFlag().equals("true")) {

						// The input is cleared and the history is reloaded with "0", since this
						// callback has just dismissed the dialog.
						edt_help_text.setText("");
						GetHelpList("0");

					} else {
						// When the flag is not "true", the server's message is shown and the typed
						// text stays in the field for another try.
						Util.ShowToastMessage(response.body().getMessage());
					}
				}else{
					Util.pdialog_dismiss();
				}
			}

			@Override
			public void onFailure(Call<HelpResponse> call, Throwable t) {
				Util.pdialog_dismiss();
				Util.ShowToastMessage(t.getMessage());
			}
		});
	}

	@Override
	public void onClick(View view) {
		// The keyboard is hidden on every click, before the view is checked.
		Util.KeyBoardHide(ibSendHelp, getActivity());
		if (view == ibSendHelp) {
			HelpText = edt_help_text.getText().toString();
			// Only a zero-length string is rejected. For example, text of just spaces passes and
			// is sent.
			if (HelpText.isEmpty()) {
				Util.ShowToastMessage("type your question..");
			} else {

				SubmitHelp();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_help, container, false);
		findview(rootView);
		// The history loads each time the view is created, with the dialog shown.
		if (Util.isInterNetAvailable(getActivity(), true)) {
			GetHelpList("1");
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
