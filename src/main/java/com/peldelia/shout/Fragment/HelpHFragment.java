/*
 * Shows the signed-in user's help history, a list of question and answer pairs fetched from the
 * server. onCreate starts the request when the connectivity check passes, and onCreateView
 * inflates the layout and binds historyList. The asynchronous callback later turns each response
 * item into a map under key_q and key_a and hands the list to a new HelpHAdapter. The request and
 * the view binding happen in separate lifecycle steps, so the callback needs historyList already
 * bound when it fills the list.
 */
package com.peldelia.shout.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peldelia.shout.Adapter.HelpHAdapter;
import com.peldelia.shout.Appcontroller;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Model.ArrayHelpHResponse;
import com.peldelia.shout.Model.HelpHistoryReponse;
import com.peldelia.shout.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpHFragment extends Fragment {
    View rootView;
    LinearLayout mainLayout;
    ListView historyList;
    HelpHAdapter adapter;
    /**
     * Rebuilt from scratch on each non-empty successful response; each entry maps key_q to the
     * question and key_a to the answer.
     */
    public ArrayList<HashMap<String, String>> HelpH_list;
    /**
     * Public static keys, so other classes can read each row by the same names.
     */
    public static String key_q = "key_q";
    public static String key_a = "key_a";


    private void HelpHistoryOperation() {
        // A progress dialog opens here, and every callback path dismisses it: a successful
        // response, an HTTP error and a transport failure.
        Util.pdialog(getActivity());
        // The query is keyed by the stored user id from Preference.getUID().
        Appcontroller.getInstance().getApi().getDataHelpHistory(Preference.getUID()).enqueue(new Callback<HelpHistoryReponse>() {
            @Override
            public void onResponse(Call<HelpHistoryReponse> call, Response<HelpHistoryReponse> response) {
                if (response.isSuccessful()) {
                    try {
                        Util.pdialog_dismiss();
                        // The flag is a string compared with "true"; any other value logs the
                        // server's message and shows it as a toast instead.
                        if (response.body().getFlag().equals("true")) {
                            List<ArrayHelpHResponse> getHelpHistory = response.body().getGetHelpHistory();
                            // An empty history leaves the list and adapter untouched, so the view
                            // keeps whatever it showed before.
                            if (getHelpHistory.size() != 0) {
                                HelpH_list = new ArrayList<>();
                                for (int a = 0; a < getHelpHistory.size(); a++) {
                                    String answer = response.body().getGetHelpHistory().get(a).getA();
                                    String question = response.body().getGetHelpHistory().get(a).getQ();
                                    HashMap<String, String> maphash = new HashMap<String, String>();
                                    maphash.put(key_a, answer);
                                    maphash.put(key_q, question);
                                    HelpH_list.add(maphash);

                                }
                                adapter = new HelpHAdapter(getActivity(), HelpH_list);
                                historyList.setAdapter(adapter);
                            }
                        } else {
                            Log.e("falsemsg--", "onResponse: " + response.body().getMessage());
                            Util.ShowToastMessage(response.body().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    Util.pdialog_dismiss();
                }
            }

            @Override
            public void onFailure(Call<HelpHistoryReponse> call, Throwable t) {
                Util.pdialog_dismiss();
                // The toast shows the throwable's message text.
                Util.ShowToastMessage(t.getMessage());

            }
        });
    }

    private void findView(View rootView) {
        historyList = (ListView) rootView.findViewById(R.id.lv_HelpHistory);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.ll_MainLayout);
        // Font styling is applied to the whole main layout once both views are found.
        Util.setFontStyles(mainLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request runs only when Util.isInterNetAvailable passes; otherwise nothing is fetched
        // and the list stays empty for this fragment instance.
        if (Util.isInterNetAvailable(getActivity(), true)) {
            HelpHistoryOperation();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_helphistory, container, false);
        findView(rootView);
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
}
