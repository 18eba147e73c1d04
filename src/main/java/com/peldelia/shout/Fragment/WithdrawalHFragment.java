/*
 * Lists the user's withdrawal history, with pull-to-refresh. onCreateView runs findView, which
 * creates an empty list, looks up the views and sets the refresh listener. onStart calls
 * GetWithdrawalHistory, and so does each pull while the device is online. GetWithdrawalHistory
 * shows a progress dialog unless the swipe spinner is already active, then fetches the history for
 * Preference.getUID(). It turns each record into a HashMap under the four key constants and hands
 * the list to a new WithdrawalHAdapter. Depending on whether the list has rows, either the list
 * section or the empty-text view is then shown.
 */
package com.peldelia.shout.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldelia.shout.Activity.ActivityLogin;
import com.peldelia.shout.Activity.ActivityMain;
import com.peldelia.shout.Adapter.WithdrawalHAdapter;
import com.peldelia.shout.Appcontroller;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Model.ArrayWithdrawalH;
import com.peldelia.shout.Model.WithdrawalHistoryResponse;
import com.peldelia.shout.R;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawalHFragment extends Fragment {
    View rootView;
    ListView historyList;
    LinearLayout listLayout;
    WithdrawalHAdapter historyAdapter;
    TextView emptyText;
    LinearLayout mainLayout;
    SwipeRefreshLayout refreshLayout;
    /**
     * Keys under which each record's fields are stored in the row maps. Any code that reads these
     * maps must use the same constants.
     */
    public static String key_amount = "key_amount";
    public static String key_date = "key_date";
    public static String key_mobileno = "key_mobileno";
    public static String key_status = "key_status";
    /**
     * Replaced on each successful "true" response. findView seeds it with an empty list, so the
     * size check after a response never sees null on the first load.
     */
    public ArrayList<HashMap<String, String>> WithdrawalH_list;

    // Loads the withdrawal history into the list
    private void GetWithdrawalHistory() {
        // During a swipe refresh the spinner already shows progress, so the dialog opens only for
        // loads started elsewhere, such as from onStart.
        if (!refreshLayout.isRefreshing()) {
            Util.pdialog(getActivity());
        }
        Appcontroller.getInstance().getApi().getWithdrawalHistory(Preference.getUID()).enqueue(new Callback<WithdrawalHistoryResponse>() {
            @Override
            public void onFailure(Call<WithdrawalHistoryResponse> call, Throwable t) {
                // Both indicators are cleared here, as in every other outcome, because either one
                // may have been started.
                refreshLayout.setRefreshing(false);
                Util.pdialog_dismiss();
                Util.ShowToastMessage(t.getMessage());
            }

            @Override
            public void onResponse(Call<WithdrawalHistoryResponse> call, Response<WithdrawalHistoryResponse> response) {
                if (response.isSuccessful()) {
                    try {
                        refreshLayout.setRefreshing(false);
                        Util.pdialog_dismiss();
                        if (response.body().getFlag().equals("true")) {
                            // Code "999" signs the user out of FirebaseAuth and clears the stored
                            // login data and UID. It then starts ActivityLogin and finishes the
                            // host, cast to ActivityMain. Any exception in this block is caught
                            // and printed, and the code below still runs.
                            if (response.body().getCode().equals("999")) {
                                try {
                                    FirebaseAuth.getInstance().signOut();
                                    Preference.setDataLogin("");
                                    Preference.setUID("");
                                    Intent intent = new Intent(getActivity(), ActivityLogin.class);
                                    // NEW_TASK with CLEAR_TASK removes the task's existing
                                    // activities, so Back cannot return to the screens of the
                                    // signed-out session.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    ((ActivityMain) getActivity()).finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // This runs whether or not the sign-out branch was taken, so the list
                            // is still built from the same body.
                            List<ArrayWithdrawalH> data_list = response.body().getGetWithdrawalHistory();
                            WithdrawalH_list = new ArrayList<HashMap<String, String>>();
                            // A response with three records, for example, yields three maps in the
                            // same order. Each map holds that record's amount, date, status and
                            // mobile number.
                            for (int i = 0; i < data_list.size(); i++) {
                                String mobile_no = response.body().getGetWithdrawalHistory().get(i).getMobile_no();
                                String amount = response.body().getGetWithdrawalHistory().get(i).getAmount();
                                String date = response.body().getGetWithdrawalHistory().get(i).getDate();
                                String status = response.body().getGetWithdrawalHistory().get(i).getStatus();
                                HashMap<String, String> data_map = new HashMap<String, String>();
                                data_map.put(key_amount, amount);
                                data_map.put(key_date, date);
                                data_map.put(key_status, status);
                                data_map.put(key_mobileno, mobile_no);
                                WithdrawalH_list.add(data_map);
                            }
                            // A new adapter is created for each response, which resets the
                            // ListView to the fresh list.
                            historyAdapter = new WithdrawalHAdapter(getActivity(), WithdrawalH_list);
                            historyList.setAdapter(historyAdapter);
                        }
                        // When the flag is not "true", this check uses the list left by findView
                        // or by the last successful load.
                        if (WithdrawalH_list.size() > 0) {
                            listLayout.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                        } else {
                            listLayout.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    refreshLayout.setRefreshing(false);
                    Util.pdialog_dismiss();
                }
            }
        });
    }

    private void findView() {

        WithdrawalH_list = new ArrayList<HashMap<String, String>>();
        mainLayout = rootView.findViewById(R.id.ll_MainLayout);
        listLayout = rootView.findViewById(R.id.ll_list);
        emptyText = rootView.findViewById(R.id.tvDataNotFound);
        historyList = (ListView) rootView.findViewById(R.id.lv_WalletHistory);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline the spinner is stopped at once, because no request will run to
                // clear it.
                if (Util.isInterNetAvailable(getActivity(), true)) {
                    GetWithdrawalHistory();
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        Util.setFontStyles(mainLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_withdrawalhistory, container, false);
        findView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onStart() {
        // Because the fetch runs in onStart, the history reloads each time the fragment starts
        // again, not only when it is created.
        if (Util.isInterNetAvailable(getActivity(), true)) {
            GetWithdrawalHistory();
        }
        super.onStart();
    }
}
