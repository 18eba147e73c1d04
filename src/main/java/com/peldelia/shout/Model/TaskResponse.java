/*
 * Returned by getDataPendingWorkTask, which sends one task_name. Gson fills the fields by name, so
 * the setters are not needed for decoding.
 */
package com.peldelia.shout.Model;

/**
 * Response of getDataPendingWorkTask. It has ArrayTask's counter keys plus flag, code and message, as
 * one flat object rather than a list. Every value is a String, null when missing.
 */
public class TaskResponse {
    /**
     * Like the counters in ArrayTask, these are text, so parse them before comparing click with
     * total_click: as strings, "10" orders before "9".
     */
    private String click;
    /**
     * code has a getter but no setter; Gson still sets it through the field.
     */
    private String code;
    private String download;
    private String flag;
    private String impression;
    private String message;
    /**
     * The total_ values are separate keys from the matching counters above, and nothing here
     * derives one from the other.
     */
    private String total_click;
    private String total_download;
    private String total_impression;


    public String getClick() {
        return click;
    }

    public String getCode() {
        return code;
    }

    public String getDownload() {
        return download;
    }

    public String getFlag() {
        return flag;
    }

    public String getImpression() {
        return impression;
    }

    public String getMessage() {
        return message;
    }

    public String getTotal_click() {
        return total_click;
    }

    public String getTotal_download() {
        return total_download;
    }

    public String getTotal_impression() {
        return total_impression;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotal_click(String total_click) {
        this.total_click = total_click;
    }

    public void setTotal_download(String total_download) {
        this.total_download = total_download;
    }

    public void setTotal_impression(String total_impression) {
        this.total_impression = total_impression;
    }
}
