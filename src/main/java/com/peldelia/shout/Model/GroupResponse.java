/*
 * Wraps the reply of getGroup: flag and message strings plus a data list of ArrayGroup entries.
 */
package com.peldelia.shout.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupResponse {
    private String flag;
    private String message;

    /**
     * Read from the key data, with accessors named getGetGroupList and setGetGroupList; an absent
     * key leaves null.
     */
    @SerializedName("data")
    private List<ArrayGroup> GetGroupList;

    public String getFlag() {
        return flag;
    }

    public List<ArrayGroup> getGetGroupList() {
        return GetGroupList;
    }

    public String getMessage() {
        return message;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGetGroupList(List<ArrayGroup> getGroupList) {
        this.GetGroupList = getGroupList;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
