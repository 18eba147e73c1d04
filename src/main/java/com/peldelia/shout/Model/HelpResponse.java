/*
 * Carries a server reply as two strings, flag and message, readable only through getters; nothing
 * here assigns them.
 */
package com.peldelia.shout.Model;

/**
 * Response of getHelp and getSubmitHelp.
 */
public class HelpResponse {
    private String flag;
    private String message;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
