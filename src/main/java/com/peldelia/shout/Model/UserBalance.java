/*
 * Models the reply of getDataUserBalance: the status fields flag, message and block_status, plus
 * the user's amounts, each kept as the server's text.
 */
package com.peldelia.shout.Model;

public class UserBalance {

    private String flag;
    private String message;
    /**
     * A boxed Boolean that is null when absent, so test it before unboxing.
     */
    private Boolean block_status;
    /**
     * An int here, though LoginResponse and RegisterResponse hold max_click as a String. A missing
     * key gives 0, and a non-numeric value makes the whole decode fail.
     */
    private int max_click;
    /**
     * Amounts stay Strings, so any arithmetic or formatting needs parsing first; a missing amount
     * is null, not "0".
     */
    private String main_balance;
    private String wallet;
    private String earning;
    private String referral_earning;
    private String recharge;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getBlock_status() {
        return block_status;
    }

    public int getMax_click() {
        return max_click;
    }

    public String getMain_balance() {
        return main_balance;
    }

    public String getWallet() {
        return wallet;
    }

    public String getEarning() {
        return earning;
    }

    public String getReferral_earning() {
        return referral_earning;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBlock_status(Boolean block_status) {
        this.block_status = block_status;
    }

    public void setMax_click(int max_click) {
        this.max_click = max_click;
    }

    public void setMain_balance(String main_balance) {
        this.main_balance = main_balance;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public void setReferral_earning(String referral_earning) {
        this.referral_earning = referral_earning;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

}
