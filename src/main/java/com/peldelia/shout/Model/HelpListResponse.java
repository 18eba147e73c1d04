/*
 * Wraps the reply of getDataHelpList: flag, message and a data list of ArrayHelpH entries.
 */
package com.peldelia.shout.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpListResponse {
    private String flag;
    private String message;

    /**
     * Named like HelpHistoryReponse's list but typed ArrayHelpH, which is a different element
     * class; Gson reads it from the key data.
     */
    @SerializedName("data")
    private List<ArrayHelpH> GetHelpHistory;

    public String getFlag() {
        return flag;
    }

    public List<ArrayHelpH> getGetHelpHistory() {
        return GetHelpHistory;
    }

    public String getMessage() {
        return message;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGetHelpHistory(List<ArrayHelpH> getHelpHistory) {
        this.GetHelpHistory = getHelpHistory;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
