/*
 * Holds one entry of GroupResponse's data list: user_name and user_count as strings, plus a list
 * of ArrayTask counters taken from the JSON key data.
 */
package com.peldelia.shout.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArrayGroup {

    private String user_count;
    private String user_name;

    /**
     * Gson reads this list from the key data, not from TaskList, and a missing key leaves it null
     * rather than empty.
     */
    @SerializedName("data")
    private List<ArrayTask> TaskList;

    public List<ArrayTask> getTaskList() {
        return TaskList;
    }

    public String getUser_count() {
        return user_count;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setTaskList(List<ArrayTask> taskList) {
        TaskList = taskList;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
