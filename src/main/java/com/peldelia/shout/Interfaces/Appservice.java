/*
 * Declares the server API as a Retrofit interface. Each method names one relative path, and the
 * returned Call sends its request only when executed or enqueued. The reply body is then decoded
 * into the model class named in the Call's type. All methods but getuserNotification post their
 * arguments as form fields named by @Field. Most calls identify the user by user_unique_id, while
 * the two feedback calls send u_id instead.
 */
package com.peldelia.shout.Interfaces;

import com.peldelia.shout.CommonClass.AppConstants;
import com.peldelia.shout.Model.AddUserResponse;
import com.peldelia.shout.Model.GroupResponse;
import com.peldelia.shout.Model.HelpHistoryReponse;
import com.peldelia.shout.Model.HelpListResponse;
import com.peldelia.shout.Model.HelpResponse;
import com.peldelia.shout.Model.LoginResponse;
import com.peldelia.shout.Model.NiceWorkResponse;
import com.peldelia.shout.Model.RegisterResponse;
import com.peldelia.shout.Model.SplashResponse;
import com.peldelia.shout.Model.TaskResponse;
import com.peldelia.shout.Model.UserBalance;
import com.peldelia.shout.Model.UserNotificationResponse;
import com.peldelia.shout.Model.WithdrawalHistoryResponse;
import com.peldelia.shout.Model.WithdrawalResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface Appservice {
    /**
     * Fields of an interface are implicitly public static final. Retrofit does not read this
     * constant on its own, so the paths below resolve against the base URL given to the Retrofit
     * builder.
     */
    String BASE_URL = AppConstants.MainUrl;

    @FormUrlEncoded
    @POST("Android/AndroidData")
    Call<SplashResponse> getsplashresponce(@Field("unique_id") String unique_id);

    /**
     * An empty referral goes out as an empty field, while a null one is left out of the body.
     */
    @FormUrlEncoded
    @POST("Android/register")
    Call<RegisterResponse> getDataRrgister(@Field("user_name") String user_name, @Field("referral") String referral,
                                           @Field("mobile_no") String mobile_no, @Field("mob_imei") String mob_imei,
                                           @Field("mob_imei2") String mob_imei2, @Field("gcm_id") String gcm_id, @Field("email") String email,@Field("password") String password);

    /**
     * Sends the same mob_imei, mob_imei2, gcm_id and mobile_no keys as registration.
     */
    @FormUrlEncoded
    @POST("Android/authentication")
    Call<LoginResponse> getDataLogin(@Field("mob_imei") String mob_imei, @Field("mob_imei2") String mob_imei2, @Field("gcm_id") String gcm_id, @Field("mobile_no") String mobile_no, @Field("password") String password);




    @FormUrlEncoded
    @POST("Android/getUserBalance")
    Call<UserBalance> getDataUserBalance(@Field("user_unique_id") String user_unique_id);

    @FormUrlEncoded
    @POST("Weekly/AddUser")
    Call<AddUserResponse> getDataAddUser(@Field("user_unique_id") String user_unique_id);

    @FormUrlEncoded
    @POST("Weekly/NiceWork")
    Call<NiceWorkResponse> getDataNiceWork(@Field("user_unique_id") String user_unique_id);


    /**
     * Unlike the other Weekly calls, this one also sends task_name, and the reply is a single flat
     * TaskResponse rather than a list.
     */
    @FormUrlEncoded
    @POST("Weekly/PendingWorkTask")
    Call<TaskResponse> getDataPendingWorkTask(@Field("user_unique_id") String user_unique_id, @Field("task_name") String task_name);

    /**
     * Decodes with NiceWorkResponse, the same model that getDataNiceWork uses.
     */
    @FormUrlEncoded
    @POST("Weekly/bedrequest")
    Call<NiceWorkResponse> getDatabedrequest(@Field("user_unique_id") String user_unique_id);

    /**
     * The amount is posted as the given string, unchanged; no parsing or range check happens on
     * this side.
     */
    @FormUrlEncoded
    @POST("Android/WalletWithdrawal")
    Call<WithdrawalResponse> getWithdrawal(@Field("user_unique_id") String user_unique_id, @Field("wallet_name") String wallet_name,
                                           @Field("mobile_no") String mobile_no, @Field("amount") String amount);

    @FormUrlEncoded
    @POST("Android/withdrawalData")
    Call<WithdrawalHistoryResponse> getWithdrawalHistory(@Field("user_unique_id") String user_unique_id);

    @FormUrlEncoded
    @POST("Android/UnderJoining")
    Call<GroupResponse> getGroup(@Field("user_unique_id") String user_unique_id);

    /**
     * A plain GET with no parameters, so the request is identical for every caller and names no
     * user.
     */
    @GET("Android/userNotification")
    Call<UserNotificationResponse> getuserNotification();

    @FormUrlEncoded
    @POST("Help_Support/add")
    Call<HelpResponse> getHelp(@Field("user_unique_id") String user_unique_id,
                               @Field("description") String description);

    @FormUrlEncoded
    @POST("Help_Support/report")
    Call<HelpHistoryReponse> getDataHelpHistory(@Field("user_unique_id") String user_unique_id);

    @FormUrlEncoded
    @POST("Home/FeedbackList")
    Call<HelpListResponse> getDataHelpList(@Field("u_id") String u_id);

    @FormUrlEncoded
    @POST("Home/AddFeedback")
    Call<HelpResponse> getSubmitHelp(@Field("u_id") String u_id, @Field("msg") String msg);
}
