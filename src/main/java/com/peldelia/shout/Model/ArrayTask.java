/*
 * Holds one task's counters as decoded by Gson from an ArrayGroup's data list. Gson fills the
 * fields directly by their names, so renaming a field changes the JSON key it reads.
 */
package com.peldelia.shout.Model;

public class ArrayTask {

    /**
     * Each counter is a String, not a number, so code that compares or adds them must parse them
     * first. A key absent from the JSON leaves null.
     */
    private String click;
    private String download;
    private String impression;
    private String status;
    private String task;
    /**
     * The total_ fields sit beside click, download and impression as separate keys, and nothing
     * here relates one to the other or checks them against each other.
     */
    private String total_click;
    private String total_download;
    private String total_impression;

    public String getClick() {
        return click;
    }

    public String getDownload() {
        return download;
    }

    public String getImpression() {
        return impression;
    }

    public String getStatus() {
        return status;
    }

    public String getTask() {
        return task;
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

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTask(String task) {
        this.task = task;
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
