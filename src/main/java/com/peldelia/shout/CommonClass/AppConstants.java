/*
 * Holds the server base address, endpoint paths meant to follow it, and the key strings that name
 * request or response fields, all as static strings; the fields that are not final, such as
 * MainUrl, status or impression, can be reassigned at runtime by any code.
 */
package com.peldelia.shout.CommonClass;

public class AppConstants {

    /**
     * Ends in a slash while the path constants below start without one, so joining the two by
     * plain concatenation gives exactly one separator.
     */
    public static String MainUrl = "https://backend.example/";         //Main URL
    public static final String value = "bubbleshot/";


    /**
     * Endpoint paths are grouped by their first segment: Android/, Weekly/, Help_Support/ and
     * Home/.
     */
    public static final String authentication = "Android/authentication";
    public static final String register = "Android/register";
    public static final String WalletWithdrawal = "Android/WalletWithdrawal";
    public static final String withdrawalData = "Android/withdrawalData";
    public static final String getUserBalance = "Android/getUserBalance";
    public static final String UnderJoining = "Android/UnderJoining";
    public static final String userNotification = "Android/userNotification";

    public static final String PendingWorkTask = "Weekly/PendingWorkTask";

    public static final String add = "Help_Support/add";
    public static final String report = "Help_Support/report";

    public static final String bedrequest = "Weekly/bedrequest";

    public static final String NiceWork = "Weekly/NiceWork";

    public static final String AddUser = "Weekly/AddUser";

    /**
     * The field names differ from the paths they hold: helpList points at Home/FeedbackList and
     * SubmitNewHelp at Home/AddFeedback.
     */
    public static final String helpList = "Home/FeedbackList";
    public static final String SubmitNewHelp = "Home/AddFeedback";

    public static String package_name = "package_name";

    public static String status ="status";

    public static String refrell_code = "refrell_code";

    public static String impression = "impression";


    public static final String msg = "msg";

    public static final String user_unique_id = "user_unique_id";

    public static final String task_name = "task_name";

    public static final String gcm_id = "gcm_id";

    public static final String mobile_no = "mobile_no";

    public static final String mob_imei = "mob_imei";

    public static final String mob_imei2 = "mob_imei2";

    public static final String user_name = "user_name";

    public static final String email = "email";

    public static final String password = "password";

    public static final String referral = "referral";

    public static final String u_id = "u_id";

    public static final String unique_id = "unique_id";

    /**
     * An endpoint path placed among the field-name keys; it has the same Android/ prefix as the
     * paths above.
     */
    public static final String AndroidData = "Android/AndroidData";

    public static final String task = "task";

    public static final String wallet_name = "wallet_name";

    public static final String description = "description";

    public static final String amount = "amount";

}
