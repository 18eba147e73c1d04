/*
 * Fetches the notification list, with a request that takes no arguments, and shows it in a list
 * view or, when there are none, an empty-state text. onCreate starts the request when connectivity
 * is available, and onCreateView inflates the layout, where findView creates an empty
 * Notification_list and binds the views. The callback rebuilds the list from each response item
 * under key_notification, sets a fresh NotificationAdapter and then shows either the list or the
 * empty text depending on the list size.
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

import com.peldelia.shout.Adapter.NotificationAdapter;
import com.peldelia.shout.Appcontroller;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Model.ArrayNotification;
import com.peldelia.shout.Model.UserNotificationResponse;
import com.peldelia.shout.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends Fragment {
    View rootView;
    LinearLayout mainLayout;
    TextView emptyText;
    NotificationAdapter adapter;
    /**
     * Holds one map per notification under key_notification; it is replaced by a new list on each
     * response flagged "true", otherwise it stays as findView made it.
     */
    public ArrayList<HashMap<String, String>> Notification_list;
    /**
     * Public static key, so rows can be read by the same name outside this class.
     */
    public static String key_notification = "key_notification";
    private ListView lv_Notification;

    private void GetNotificationList() {
        // The dialog is dismissed on a successful response, on an HTTP error and on a transport
        // failure.
        Util.pdialog(getActivity());
        Appcontroller.getInstance().getApi().getuserNotification().enqueue(new Callback<UserNotificationResponse>() {
            @Override
            public void onResponse(Call<UserNotificationResponse> call, Response<UserNotificationResponse> response) {
                if (response.isSuccessful()) {
                    try {
                        Util.pdialog_dismiss();
                        // An empty server list still builds an empty adapter, which clears any
                        // earlier rows; for example, zero items give size 0 below and the empty
                        // text is shown.
                        if (response.body().getFlag().equals("true")) {
                            List<ArrayNotification> getNotificationList = response.body().getGetNotificationList();

                            Notification_list = new ArrayList<HashMap<String, String>>();
                            for (int a = 0; a < getNotificationList.size(); a++) {
                                String notification = response.body().getGetNotificationList().get(a).getNotification();
                                HashMap<String, String> maphash = new HashMap<String, String>();
                                maphash.put(key_notification, notification);
                                Notification_list.add(maphash);


                            }
                            adapter = new NotificationAdapter(getActivity(), Notification_list);
                            lv_Notification.setAdapter(adapter);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Util.pdialog_dismiss();
                }
                // Runs after every HTTP response, successful or not. It relies on findView having
                // already created Notification_list. With no rows the list view is hidden and the
                // empty text shown.
                if (Notification_list.size() > 0) {
                    lv_Notification.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);

                } else {
                    lv_Notification.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onFailure(Call<UserNotificationResponse> call, Throwable t) {
                Util.pdialog_dismiss();
                Util.ShowToastMessage(t.getMessage());

            }
        });
    }


    private void findView(View view) {

        // Created here so the callback's size check has a list to read even when no rows arrive.
        Notification_list = new ArrayList<HashMap<String, String>>();
        emptyText = (TextView) view.findViewById(R.id.tvDataNotFound);
        lv_Notification = (ListView) view.findViewById(R.id.lv_Notification);

        mainLayout = (LinearLayout) view.findViewById(R.id.ll_MainLayout);
        Util.setFontStyles(mainLayout);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without connectivity no request runs, so the list and the empty text keep the visibility
        // the layout gives them.
        if (Util.isInterNetAvailable(getActivity(), true)) {
            GetNotificationList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_notification, container, false);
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
