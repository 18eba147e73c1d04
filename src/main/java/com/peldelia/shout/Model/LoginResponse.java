/*
 * Models the reply of getDataLogin as decoded by Gson, which sets each field by its own name, so
 * the field names are the JSON keys. The top level carries the outcome (flag, code, message,
 * block_status) along with gcm_id, max_click and applicationgmail. The nested Data1 object holds
 * the user record. RegisterResponse reuses Data1 for its own data field, so a change here alters
 * how both replies decode.
 */
package com.peldelia.shout.Model;

public class LoginResponse {

    /**
     * Null when the reply has no data object.
     */
    private Data1 data;
    private String code;
    private String flag;
    /**
     * A boxed Boolean, so a missing key leaves null rather than false, and unboxing it in a
     * condition would throw NullPointerException.
     */
    private Boolean block_status;
    private String message;
    private String gcm_id;
    /**
     * Kept as a String here, whereas UserBalance decodes max_click as an int.
     */
    private String max_click;
    private String applicationgmail;

    public String getApplicationgmail() {
        return applicationgmail;
    }

    public void setApplicationgmail(String applicationgmail) {
        this.applicationgmail = applicationgmail;
    }

    public Data1 getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    public Boolean getBlock_status() {
        return block_status;
    }

    public String getMessage() {
        return message;
    }

    public String getGcm_id() {
        return gcm_id;
    }

    public String getMax_click() {
        return max_click;
    }

    public void setData(Data1 data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setBlock_status(Boolean block_status) {
        this.block_status = block_status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setGcm_id(String gcm_id) {
        this.gcm_id = gcm_id;
    }

    public void setMax_click(String max_click) {
        this.max_click = max_click;
    }

    /**
     * A static nested class, so Gson can create it without an enclosing LoginResponse instance.
     */
    public static class Data1 {

        /**
         * Read from the key unique_id, which differs from the user_unique_id form field name used
         * in Appservice.
         */
        private String unique_id;
        private String user_name;
        private String status;
        private String verify_status;
        /**
         * The only int in Data1: a missing key leaves 0, and a non-numeric value makes Gson fail
         * to decode the whole response.
         */
        private int auto_inc;
        private String mobile_no;
        private String mob_imei;
        private String refrell_code;
        private String language;

        public String getUnique_id() {
            return unique_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getStatus() {
            return status;
        }

        public String getVerify_status() {
            return verify_status;
        }

        public int getAuto_inc() {
            return auto_inc;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getMob_imei() {
            return mob_imei;
        }

        public String getRefrell_code() {
            return refrell_code;
        }

        public String getLanguage() {
            return language;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setVerify_status(String verify_status) {
            this.verify_status = verify_status;
        }

        public void setAuto_inc(int auto_inc) {
            this.auto_inc = auto_inc;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        public void setMob_imei(String mob_imei) {
            this.mob_imei = mob_imei;
        }

        public void setRefrell_code(String refrell_code) {
            this.refrell_code = refrell_code;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }
}
