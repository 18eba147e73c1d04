/*
 * Wraps a server reply in two strings, flag and message, read through getters; this class never
 * assigns them.
 */
package com.peldelia.shout.Model;

/**
 * Response of getWithdrawal.
 */
public class WithdrawalResponse {
    private String flag;
    private String message;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
