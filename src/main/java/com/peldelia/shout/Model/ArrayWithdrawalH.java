package com.peldelia.shout.Model;

/**
 * One element of WithdrawalHistoryResponse's "data" list. Every value is kept as the String sent.
 */
public class ArrayWithdrawalH {
    private String mobile_no;
    private String amount;
    private String date;
    private String status;

    public String getMobile_no() {
        return mobile_no;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
