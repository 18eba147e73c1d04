/*
 * Wraps the reply of getWithdrawalHistory: code, flag, message and a data list of ArrayWithdrawalH
 * entries.
 */
package com.peldelia.shout.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithdrawalHistoryResponse {
    /**
     * Unlike GroupResponse and the help list wrappers, this reply also carries code.
     */
    private String code;
    private String flag;
    private String message;

    /**
     * Read from the key data and null when that key is absent, so check it before reading its
     * size.
     */
    @SerializedName("data")
    private List<ArrayWithdrawalH> GetWithdrawalHistory;

    public String getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    public List<ArrayWithdrawalH> getGetWithdrawalHistory() {
        return GetWithdrawalHistory;
    }

    public String getMessage() {
        return message;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGetWithdrawalHistory(List<ArrayWithdrawalH> getWithdrawalHistory) {
        this.GetWithdrawalHistory = getWithdrawalHistory;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
