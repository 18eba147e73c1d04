/*
 * Wraps the reply of getDataHelpHistory: flag, message, and a data list of ArrayHelpHResponse
 * entries, each holding the JSON keys A and Q.
 */
package com.peldelia.shout.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpHistoryReponse {
    private String flag;
    private String message;

    /**
     * Filled from the key data; if the server omits that key the list stays null, so callers must
     * check it before iterating.
     */
    @SerializedName("data")
    private List<ArrayHelpHResponse> GetHelpHistory;

    public String getFlag() {
        return flag;
    }

    public List<ArrayHelpHResponse> getGetHelpHistory() {
        return GetHelpHistory;
    }

    public String getMessage() {
        return message;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGetHelpHistory(List<ArrayHelpHResponse> getHelpHistory) {
        this.GetHelpHistory = getHelpHistory;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
