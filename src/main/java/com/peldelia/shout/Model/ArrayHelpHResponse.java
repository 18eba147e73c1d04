package com.peldelia.shout.Model;

/**
 * Element type of the "data" list in HelpHistoryReponse.
 */
public class ArrayHelpHResponse {

    // Field names are the JSON keys read by Gson
    private String A;
    private String Q;

    public String getA() {
        return A;
    }

    public String getQ() {
        return Q;
    }

    public void setA(String a) {
        this.A = a;
    }

    public void setQ(String q) {
        this.Q = q;
    }
}
