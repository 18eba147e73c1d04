/*
 * Models the reply of getsplashresponce: a Boolean b_status, code and flag, plus the strings
 * home_text and live.
 */
package com.peldelia.shout.Model;

public class SplashResponse {
    /**
     * Boxed, so it is null rather than false when the key is absent.
     */
    private Boolean b_status;
    private String code;
    private String flag;
    /**
     * Two fields share one declaration, but each is still its own JSON key.
     */
    private String home_text,live;

    public Boolean getB_status() {
        return b_status;
    }

    public String getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    public String getHome_text() {
        return home_text;
    }

    public String getLive() {
        return live;
    }

    public void setB_status(Boolean b_status) {
        this.b_status = b_status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setHome_text(String home_text) {
        this.home_text = home_text;
    }

    public void setLive(String live) {
        this.live = live;
    }
}
