package com.peldelia.shout.Model;

/**
 * One element of HelpListResponse's "data" list. status "0" marks the user's own message.
 */
public class ArrayHelpH {
    /**
     * HelpListRecyclerViewAdapter compares this with "0"; any other value, or null, draws the row
     * as a reply.
     */
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
