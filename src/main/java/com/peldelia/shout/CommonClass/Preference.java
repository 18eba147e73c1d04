/*
 * Reads and writes app settings as typed values in one private SharedPreferences file named
 * "Appcontroller", through a static getter and setter per key. Each accessor reaches the file
 * through get(); getters return a fixed default when the key was never written, and setters write
 * with apply() except setDataLogin, which uses commit() and reports success. The key strings are
 * private, so the stored type of each entry is set by these accessors alone.
 */
package com.peldelia.shout.CommonClass;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldelia.shout.Appcontroller;

import java.io.IOException;

public class Preference {

    /**
     * The key strings, not the constant names, identify entries on disk; changing a value here
     * leaves data already stored under the old string unreachable.
     */
    private static final String ADB = "adb";

    private static final String ADB1 = "adb1";

    private static final String ADF = "adf";

    private static final String ADF1 = "adf1";

    private static final String ADFBB = "adfbb";

    private static final String ADFBB1 = "adfbb1";

    private static final String ADFBF = "adfbf";

    private static final String ADFBF1 = "adfbf1";

    private static final String ADFBN = "adfbn";

    /**
     * Stored as an int under "a_id"; reading a key that holds a value of another type throws
     * ClassCastException, so each key must keep one type.
     */
    private static final String AID = "a_id";

    private static final String APPID = "appid";

    private static final String AppSize = "AppSize";

    private static final String CClick = "CClick";

    private static final String DATE = "date";

    private static final String MaxAdClick = "MaxAdClick";

    private static final String SEC1 = "sec1";

    private static final String SEC2 = "sec2";

    private static final String SEC3 = "sec3";

    private static final String banner_fb = "banner_fb";

    private static final String banner_fb1 = "banner_fb1";

    private static final String subscribe = "subscribe";

    private static final String telegram1 = "telegram1";

    private static final String telegram2 = "telegram2";

    private static final String timer = "timer";

    private static final String unity = "unity";

    private static final String unity_placement = "unity_placement";

    private static final String HOME_TEXT = "home_text";

    /**
     * Same strings as AppConstants.gcm_id and AppConstants.u_id, though the two classes hold
     * separate constants.
     */
    private static final String GCM_ID = "gcm_id";

    private static final String UID = "u_id";

    /**
     * Keys are case-sensitive, so "Email" is a separate entry from any "email" key.
     */
    private static final String Email = "Email";

    private static final String NAME = "name";

    private static final String USERINFO = "userinfo";

    /**
     * Every accessor goes through here and needs Appcontroller.getApp() to return a live context;
     * Android hands back the same cached SharedPreferences instance for one name, so calling this
     * per access does not reread the file.
     */
    private static SharedPreferences get() {
        return Appcontroller.getApp().getSharedPreferences("Appcontroller",
                Context.MODE_PRIVATE);
    }


    public static String getADB() {
        return get().getString(ADB, "");
    }

    public static String getADB1() {
        return get().getString(ADB1, "");
    }

    public static String getADF() {
        return get().getString(ADF, "");
    }

    public static String getADF1() {
        return get().getString(ADF1, "");
    }

    public static String getADFBB() {
        return get().getString(ADFBB, "");
    }
    public static String getADFBB1() {
        return get().getString(ADFBB1, "");
    }

    public static String getADFBF() {
        return get().getString(ADFBF, "");
    }

    public static String getADFBF1() {
        return get().getString(ADFBF1, "");
    }

    public static String getADFBN() {
        return get().getString(ADFBN, "");
    }

    /**
     * Returns 0 when no id has been stored.
     */
    public static int getAID() {
        return get().getInt(AID, 0);
    }

    public static String getAPPID() {
        return get().getString(APPID, "");
    }

    /**
     * Unlike most string getters here, which default to "", this one falls back to a fixed size
     * string when nothing was stored.
     */
    public static String getAppSize() {
        return get().getString(AppSize, "3906605");
    }

    public static String getBanner_fb() {
        return get().getString(banner_fb, "");
    }

    public static String getBanner_fb1() {
        return get().getString(banner_fb1, "");
    }

    public static int getCClick() {
        return get().getInt(CClick, 0);
    }

    /**
     * Returns the raw stored string, "" before setDataLogin has run; this body throws neither
     * declared checked exception, but callers must still catch or declare them.
     */
    public static String getDataLogin() throws IOException, ClassNotFoundException {
        return get().getString(USERINFO, "");
    }

    public static String getDate() {
        return get().getString(DATE, "");
    }

    public static String getEmail() {
        return get().getString(Email, "");
    }

    public static String getGCMID() {
        return get().getString(GCM_ID, "");
    }

    public static String getHOME_TEXT() {
        return get().getString(HOME_TEXT, "");
    }

    /**
     * Defaults to 15 until setMaxAdClick stores another value.
     */
    public static int getMaxAdClick() {
        return get().getInt(MaxAdClick, 15);
    }

    public static String getNAME() {
        return get().getString(NAME, "");
    }

    /**
     * The three SEC values are kept as strings with defaults "5", "6" and "7", so a caller needing
     * numbers has to parse them.
     */
    public static String getSEC1() {
        return get().getString(SEC1, "5");
    }

    public static String getSEC2() {
        return get().getString(SEC2, "6");
    }

    public static String getSEC3() {
        return get().getString(SEC3, "7");
    }

    public static String getSubscribe() {
        return get().getString(subscribe, "");
    }

    public static String getTelegram1() {
        return get().getString(telegram1, "");
    }

    public static String getTelegram2() {
        return get().getString(telegram2, "");
    }

    /**
     * Stored as a long; 0 is returned when nothing was set.
     */
    public static long getTimer() {
        return get().getLong(timer, 0L);
    }

    public static String getUID() {
        return get().getString(UID, "");
    }

    public static String getUnity() {
        return get().getString(unity, "");
    }

    public static String getUnity_placement() {
        return get().getString(unity_placement, "");
    }

    /**
     * apply() updates the in-memory map at once, so a following getter sees the new value, and
     * writes to disk in the background without reporting failure.
     */
    public static void setADB(String adb) {
        get().edit().putString(ADB, adb).apply();
    }

    public static void setADB1(String adb1) {
        get().edit().putString(ADB1, adb1).apply();
    }

    public static void setADF(String adf) {
        get().edit().putString(ADF, adf).apply();
    }

    public static void setADF1(String adf1) {
        get().edit().putString(ADF1, adf1).apply();
    }

    public static void setADFBB(String adfbb) {
        get().edit().putString(ADFBB, adfbb).apply();
    }
    public static void setADFBB1(String adfbb1) {
        get().edit().putString(ADFBB1, adfbb1).apply();
    }

    public static void setADFBF(String adfbf) {
        get().edit().putString(ADFBF, adfbf).apply();
    }

    public static void setADFBF1(String adfbf1) {
        get().edit().putString(ADFBF1, adfbf1).apply();
    }

    public static void setADFBN(String adfbn) {
        get().edit().putString(ADFBN, adfbn).apply();
    }

    public static void setAID(int aid) {
        get().edit().putInt(AID, aid).apply();
    }

    public static void setAPPID(String appid) {
        get().edit().putString(APPID, appid).apply();
    }

    public static void setAppSize(String appsize) {
        get().edit().putString(AppSize, appsize).apply();
    }

    public static void setBanner_fb(String banner) {
        get().edit().putString(banner_fb, banner).apply();
    }

    public static void setBanner_fb1(String banner) {
        get().edit().putString(banner_fb1, banner).apply();
    }

    /**
     * Overwrites the count; any increment has to be done by reading getCClick and writing the new
     * value back.
     */
    public static void setCClick(int cclick) {
        get().edit().putInt(CClick, cclick).apply();
    }

    /**
     * commit() writes to disk before returning and returns true only if the write succeeded, so
     * the caller learns whether the login data was persisted.
     */
    public static boolean setDataLogin(String userinfo) {
        return get().edit().putString(USERINFO, userinfo).commit();
    }

    public static void setDate(String date) {
        get().edit().putString(DATE, date).apply();
    }

    public static void setEmail(String email) {
        get().edit().putString(Email, email).apply();
    }

    public static void setGCMID(String gcm_id) {
        get().edit().putString(GCM_ID, gcm_id).apply();
    }

    public static void setHOME_TEXT(String home_text) {
        get().edit().putString(HOME_TEXT, home_text).apply();
    }

    public static void setMaxAdClick(int maxclick) {
        get().edit().putInt(MaxAdClick, maxclick).apply();
    }

    public static void setNAME(String name) {
        get().edit().putString(NAME, name).apply();
    }

    public static void setSEC1(String sec1) {
        get().edit().putString(SEC1, sec1).apply();
    }

    public static void setSEC2(String sec2) {
        get().edit().putString(SEC2, sec2).apply();
    }

    public static void setSEC3(String sec3) {
        get().edit().putString(SEC3, sec3).apply();
    }

    /**
     * The parameter shadows the key field, so the key is qualified with the class name; setTimer,
     * setUnity and setUnity_placement do the same.
     */
    public static void setSubscribe(String subscribe) {
        get().edit().putString(Preference.subscribe, subscribe).apply();
    }

    public static void setTelegram1(String telegram) {
        get().edit().putString(telegram1, telegram).apply();
    }

    public static void setTelegram2(String telegram) {
        get().edit().putString(telegram2, telegram).apply();
    }

    public static void setTimer(long timer) {
        get().edit().putLong(Preference.timer, timer).apply();
    }

    public static void setUID(String u_id) {
        get().edit().putString(UID, u_id).apply();
    }

    public static void setUnity(String unity) {
        get().edit().putString(Preference.unity, unity).apply();
    }

    public static void setUnity_placement(String unity_placement) {
        get().edit().putString(Preference.unity_placement, unity_placement).apply();
    }

}
