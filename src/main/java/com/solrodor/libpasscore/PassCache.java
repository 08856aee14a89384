package com.solrodor.libpasscore;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory copy of the login fields, backed by the "pass_cache" preferences file. Every accessor
 * throws until init has received a non-null context.
 */
class PassCache {

    private SharedPreferences preferences;
    private static volatile PassCache instance;
    private String phone;
    private Map<String, String> stokenCache;
    private String ptoken;
    private String uss;

    /**
     * Single shared cache. Setters and getters all go through this instance.
     */
    public static PassCache getInstance() {

        if (instance == null) {
            synchronized (PassCache.class) {
                if (instance == null) {
                    instance = new PassCache();
                }
            }
        }

        return instance;

    }


    public void init(Context context) {

        if (context == null) {
            return;
        }

        // Only the first non-null context is used. Later init calls keep the existing preferences.
        if (preferences == null) {
            preferences = context.getSharedPreferences("pass_cache", Context.MODE_PRIVATE);
        }

    }

    public void setPtoken(String token) {

        checkInitialized();

        // "deleted" is a sentinel that removes the key, not a value that gets stored. Null or
        // empty is stored as "".
        if (isDeleted(token)) {
            ptoken = "";
            preferences.edit().remove("PTOKEN").commit();
            return;
        }

        ptoken = token;

        preferences.edit().putString("PTOKEN", TextUtils.isEmpty(ptoken) ? "" : ptoken).commit();

    }

    /**
     * Shared by all setters. Comparison is exact and case-sensitive.
     */
    private boolean isDeleted(String token) {
        return "deleted".equals(token);
    }

    private void checkInitialized() {

        if (preferences == null) {
            throw new IllegalStateException("SharedPreferences have not been initialized");
        }

    }

    public String getUss() {

        checkInitialized();

        // An empty value in memory falls back to preferences on every call, so an empty token is
        // re-read each time.
        if (TextUtils.isEmpty(uss)) {
            uss = preferences.getString("USS", "");
        }

        return uss;

    }

    public void setUss(String uss) {

        checkInitialized();

        if (isDeleted(uss)) {
            this.uss = "";
            preferences.edit().remove("USS").commit();
            return;
        }

        this.uss = uss;
        preferences.edit().putString("USS", TextUtils.isEmpty(uss) ? "" : uss).commit();

    }

    public String getPhone() {

        checkInitialized();

        if (TextUtils.isEmpty(phone)) {
            phone = preferences.getString("USR_PHONE", "");
        }

        return phone;

    }

    public void setPhone(String phone) {

        checkInitialized();

        if (isDeleted(phone)) {
            this.phone = "";
            preferences.edit().remove("USR_PHONE").commit();
            return;
        }

        this.phone = phone;

        preferences.edit().putString("USR_PHONE", TextUtils.isEmpty(phone) ? "" : phone).commit();

    }

    /**
     * Keys are "STOKEN" + platform, so platform "p1" uses "STOKENp1", and a null platform uses
     * "STOKENnull".
     */
    public String getStoken(String platform) {

        checkInitialized();

        String stoken = "";
        // The first call creates the map and always reads from preferences.
        if (stokenCache == null) {
            stokenCache = new HashMap<String, String>();
        } else {
            stoken = stokenCache.get("STOKEN" + platform);
        }

        if (TextUtils.isEmpty(stoken)) {
            stoken = preferences.getString("STOKEN" + platform, "");
            stokenCache.put("STOKEN" + platform, stoken);
        }

        return stoken;

    }

    public void setStoken(String platform, String stoken) {
        checkInitialized();
        if (isDeleted(stoken)) {
            if (stokenCache != null) {
                stokenCache.remove("STOKEN" + platform);
            }
            preferences.edit().remove("STOKEN" + platform).commit();
            return;
        }

        if (stokenCache == null) {
            stokenCache = new HashMap<String, String>();
        }

        // Unlike the other setters, an empty stoken is ignored rather than stored as "". The
        // earlier value stays.
        if (TextUtils.isEmpty(stoken))
            return;

        stokenCache.put("STOKEN" + platform, stoken);

        preferences.edit().putString("STOKEN" + platform, stoken).commit();

    }

    private void clearCache() {
        if (stokenCache != null) {
            stokenCache.clear();
        }
    }

    /**
     * Removes USS and PTOKEN synchronously and empties the stoken map, then clears the whole file
     * asynchronously.
     */
    public void clear2() {

        checkInitialized();

        setUss("deleted");
        setPtoken("deleted");
        clearCache();

        preferences.edit().clear().apply();

    }

    public String getPtoken() {

        checkInitialized();

        if (TextUtils.isEmpty(ptoken)) {
            ptoken = preferences.getString("PTOKEN", "");
        }

        return ptoken;

    }



}
