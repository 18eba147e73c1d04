/*
 * Models the reply of getDataRrgister. Its top-level fields match LoginResponse except that it has
 * no code. Its data field is typed LoginResponse.Data1, so a registration reply decodes its user
 * record into the same class as a login reply. The nested RegisterResponse.Data1 has the same keys
 * as LoginResponse.Data1, minus auto_inc.
 */
package com.peldelia.shout.Model;

public class RegisterResponse {

    /**
     * Because this is LoginResponse.Data1, auto_inc is read here too, and it defaults to 0 when
     * the registration reply lacks it.
     */
    private LoginResponse.Data1 data;
    private String applicationgmail;
    private String flag;
    /**
     * A boxed Boolean: a missing key gives null, which throws if auto-unboxed.
     */
    private Boolean block_status;
    private String gcm_id;
    /**
     * A String, as in LoginResponse, so parse it before any numeric use.
     */
    private String max_click;
    private String message;

    public String getApplicationgmail() {
        return applicationgmail;
    }

    public void setApplicationgmail(String applicationgmail) {
        this.applicationgmail = applicationgmail;
    }

    public LoginResponse.Data1 getData() {
        return data;
    }

    public String getFlag() {
        return flag;
    }

    public Boolean getBlock_status() {
        return block_status;
    }

    public String getGcm_id() {
        return gcm_id;
    }

    public String getMax_click() {
        return max_click;
    }

    public String getMessage() {
        return message;
    }

    public void setData(LoginResponse.Data1 data) {
        this.data = data;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setBlock_status(Boolean block_status) {
        this.block_status = block_status;
    }

    public void setGcm_id(String gcm_id) {
        this.gcm_id = gcm_id;
    }

    public void setMax_click(String max_click) {
        this.max_click = max_click;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * All its fields are Strings, so unlike LoginResponse.Data1, no value here can make decoding
     * fail on a bad number.
     */
    public static class Data1 {

        /**
         * Field names are the JSON keys, so renaming one stops Gson from filling it.
         */
        private String unique_id;
        private String user_name;
        private String status;
        private String verify_status;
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
