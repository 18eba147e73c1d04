package com.peldelia.shout.Model;

/**
 * Response of getDataAddUser. No code reads it yet, so it has no getters.
 */
public class AddUserResponse {
    /**
     * Gson fills these fields by name from the JSON keys "flag" and "message".
     */
    private String flag;
    private String message;
}
