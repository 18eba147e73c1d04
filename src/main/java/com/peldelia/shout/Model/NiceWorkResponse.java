/*
 * Holds a server reply as a flag string and a message string, exposed read-only; no code in this
 * class assigns either field.
 */
package com.peldelia.shout.Model;

/**
 * Response of getDataNiceWork and getDatabedrequest.
 */
public class NiceWorkResponse {
    private String flag;
    private String message;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
