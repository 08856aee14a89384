package com.solrodor.libpasscore;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.solrodor.libpasscore.network.AppConfig;

import java.util.HashMap;

/**
 * Holds the single PassConfig and forwards credential access to PassCache. Almost every call
 * throws IllegalStateException before init.
 */
public class PassManager {

    private volatile PassConfig config;
    private static volatile PassManager instance;

    public static PassManager getInstance() {
        if (instance == null) {
            synchronized (PassManager.class) {
                if (instance == null) {
                    instance = new PassManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns "" on null context or any failure, including a null process list, which the
     * Throwable catch absorbs.
     */
    private String getCurrentProcessName(Context context) {

        if (context == null) {
            return "";
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(PassManager.class.getSimpleName(), e.getMessage());
        }
        return "";

    }

    private String getPackageProcessName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return app.processName;
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(PassManager.class.getSimpleName(), e.getMessage());
        }
        return "";
    }

    /**
     * Treated as not the main process when either name is unknown, so in that case the cache is
     * never initialized.
     */
    private boolean isMainProcess(Context context) {

        String currentProcessNmae = getCurrentProcessName(context);
        String packageProcessNmae = getPackageProcessName(context);

        if (TextUtils.isEmpty(currentProcessNmae) || TextUtils.isEmpty(packageProcessNmae)) {
            return false;
        }

        return currentProcessNmae.equals(packageProcessNmae);

    }

    /**
     * Reads the sf_pass_* metadata. platform, appId and a non-empty secret are required, or init
     * throws.
     */
    void init(Application application, InitConfig conf) {

        PassConfig config1 = null;
        String scheme = "", host = "", platform = "", appId = "", maxRetries = "";
        int port = 0;
        Bundle bundle = null;

        try {
            ApplicationInfo applicationInfo = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            bundle = applicationInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Fail to init courier-pass");
        }

        if (bundle != null) {
            scheme = bundle.getString("sf_pass_scheme");
            host = bundle.getString("sf_pass_host");
            // getInt returns 0 when the key is absent, so setPort keeps 443.
            port = bundle.getInt("sf_pass_port");
            platform = bundle.getString("sf_pass_platform");
            appId = bundle.getString("sf_pass_app_id");
            // Bundle.getString returns null when the manifest value was parsed as a number, so
            // maxRetries then stays at the default 3.
            maxRetries = bundle.getString("sf_pass_max_retries");
        }

        if (TextUtils.isEmpty(platform)) {
            throw new IllegalStateException("Pass configures is illegal. Please check your AndroidManifest.xml");
        }

        if (TextUtils.isEmpty(appId)) {
            throw new IllegalStateException("Pass App Id is illegal. Please fill it in AndroidManifest meta data");
        }

        String secret = null;

        if (conf != null && !TextUtils.isEmpty(conf.getSecret())) {
            secret = conf.getSecret();
        } else {
            throw new IllegalStateException("SimpleConig is not provided or invalid ");
        }


        config1 = new PassConfig.ConfigBuilder(application.getApplicationContext())
                .setScheme(scheme)
                .setHost(host)
                .setPort(port)
                .setPlatform(platform)
                .setSecret(secret)
                .setAppId(appId)
                .setMaxRetries(maxRetries)
                .build();

        init(config1);

    }

    void init(PassConfig passConfig) {

        if (passConfig == null) {

            throw new IllegalArgumentException(getClass().getSimpleName() + " initialized failed: PassConfiguration can't be null");

        }

        // Only the first non-null config takes effect. Later calls return silently and keep the
        // original config.
        if (config == null) {
            synchronized (PassManager.class) {

                if (config != null) {
                    return;
                }

                config = passConfig;

                // In other processes PassCache stays uninitialized, so its getters and setters
                // throw there.
                if (isMainProcess(config.getContext())) {
                    PassCache.getInstance().init(config.getContext());
                }

                new AppConfig(passConfig);

            }
        }
    }

    public void setPtoken(String ptoken) {

        checkInitialized();

        PassCache.getInstance().setPtoken(ptoken);

    }

    public PassConfig getConfig() {
        checkInitialized();
        return config;
    }

    public void setUss(String uss) {

        checkInitialized();

        PassCache.getInstance().setUss(uss);


    }

    public String getPhone() {
        checkInitialized();
        return PassCache.getInstance().getPhone();
    }

    void checkInitialized() {
        if (config == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " have not been initialized");
        }
    }

    public void setStoken(String stoken) {

        checkInitialized();

        PassCache.getInstance().setStoken(getPlatform(), stoken);

    }

    /**
     * No init check here. Calling this before init throws NullPointerException instead of
     * IllegalStateException.
     */
    public String getPlatform() {
        return config.getPlatform();
    }

    public void setPhone(String phone) {

        checkInitialized();

        PassCache.getInstance().setPhone(phone);

    }

    /**
     * Skips checkInitialized, unlike getStoken.
     */
    public String getStokenOfPlatform() {

        return PassCache.getInstance().getStoken(getPlatform());

    }

    public String getStoken() {

        checkInitialized();

        String platform = getPlatform();
        String token = PassCache.getInstance().getStoken(platform);
        return token;

    }

    public String getPtoken() {

        checkInitialized();

        return PassCache.getInstance().getPtoken();

    }

    public String getUss() {

        checkInitialized();

        return PassCache.getInstance().getUss();

    }

    /**
     * Keys are "USS" and "STOKEN". The stoken is looked up for the configured platform.
     */
    public HashMap<String, String> getCredentials() {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("USS", getUss());
        hashMap.put("STOKEN", getStoken());
        return hashMap;

    }

    public void clear() {

        checkInitialized();

        PassCache.getInstance().clear2();

    }

}
