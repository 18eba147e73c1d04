/*
 * Wraps the reply of the parameterless getuserNotification call: flag, message and a data list of
 * ArrayNotification entries.
 */
package com.peldelia.shout.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserNotificationResponse {
    private String flag;
    private String message;

    /**
     * Gson reads this list from the key data, and it is null rather than empty when the key is
     * missing.
     */
    @SerializedName("data")
    private List<ArrayNotification> GetNotificationList;

    public String getFlag() {
        return flag;
    }

    public List<ArrayNotification> getGetNotificationList() {
        return GetNotificationList;
    }

    public String getMessage() {
        return message;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGetNotificationList(List<ArrayNotification> getNotificationList) {
        this.GetNotificationList = getNotificationList;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
