package com.evrario.lib.common.oaid;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.evrario.lib.app.ApplicationHolder;
import com.evrario.uatu2.Uatu2;
import com.evrario.uatu2.log.model.TextLogMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OaidProvider implements IIdentifierListener {
    private static boolean isCertInit;
    private static Function0<Unit> initFinish;
    private static long currentTime;
    public static final OaidProvider instance = new OaidProvider();
    private static final SharedPreferences prefs;
    private static final String TAG = "OAIDHelper";
    private static final String OAID_SP = "OAID_SP";

    private final void loadSysLib() {
        try {
            System.loadLibrary("msaoaidsec");
        } catch (UnsatisfiedLinkError | Exception e) {
        }
    }

    private final void saveOAIDToSPAndFinish(String id, String info) {
        CuidHolder.instance.setCuid(id);
        prefs.edit().putString("OAID_SP_KEY_NEW", id).apply();
        long currentTimeMillis = System.currentTimeMillis() - currentTime;
        Log.e("OAIDHelper", "存入OAID到SP中：" + CuidHolder.instance.getCuid() + ", " + info + ", 所用时间：" + currentTimeMillis + " 毫秒");
        if (Uatu2.instance.isInitialized()) {
            Uatu2.instance.log(new TextLogMessage("OAIDHelper：存入OAID到SP中：" + CuidHolder.instance.getCuid() + ", " + info + ", 所用时间：" + currentTimeMillis + " 毫秒"));
        }
        Function0<Unit> function0 = initFinish;
        if (function0 != null) {
            function0.invoke();
        }
    }

    private final boolean getOAIDFromSP() {
        SharedPreferences sharedPreferences = prefs;
        String string = sharedPreferences.getString("OAID_SP_KEY_NEW", "");
        if (string == null) {
            string = "";
        }
        if (string.length() > 0) {
            CuidHolder.instance.setCuid(string);
            Log.e(TAG, "从SP中获取到CUID：" + CuidHolder.instance.getCuid());
            return true;
        }
        return false;
    }

    private final void checkCertInitIfNeed() {
        String cert;
        if (!isCertInit) {
            StringBuilder sb = new StringBuilder();
            sb.append(ApplicationHolder.instance.getApplication().getPackageName());
            sb.append(".cert.pem");
            String certFileName = sb.toString();
            try (InputStream open = ApplicationHolder.instance.getApplication().getAssets().open(certFileName);
                 BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open))) {
                StringBuilder certStringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    certStringBuilder.append(line);
                    certStringBuilder.append('\n');
                }
                cert = certStringBuilder.toString();
            } catch (IOException unused) {
                Log.e(TAG, "loadPemFromAssetFile failed");
                cert = "";
            }
            try {
                this.isCertInit = MdidSdkHelper.InitCert(ApplicationHolder.instance.getApplication(), cert);
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!this.isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }
    }

    private final void launchOAIDSDK() {
        this.currentTime = System.currentTimeMillis();
        try {
            switch (MdidSdkHelper.InitSdk(ApplicationHolder.instance.getApplication(), true, (IIdentifierListener) this)) {
                case 1008611:
                    saveOAIDToSPAndFinish(randomId(), "OAID Init Fail :不支持的设备厂商");
                    return;
                case 1008612:
                    saveOAIDToSPAndFinish(randomId(), "OAID Init Fail :不支持的设备");
                    return;
                case 1008613:
                    saveOAIDToSPAndFinish(randomId(), "OAID Init Fail :加载配置文件出错");
                    return;
                case 1008614:
                    if (Uatu2.instance.isInitialized()) {
                        Uatu2.instance.log(new TextLogMessage("OAIDHelper：异步回调"));
                        return;
                    }
                    return;
                case 1008615:
                    saveOAIDToSPAndFinish(randomId(), "OAID Init Fail :sdk调用出错");
                    return;
                case 1008616:
                    saveOAIDToSPAndFinish(randomId(), "OAID Init Fail :证书未初始化或证书无效");
                    return;
                case 1008610:
                    if (Uatu2.instance.isInitialized()) {
                        Uatu2.instance.log(new TextLogMessage("OAIDHelper：同步回调"));
                        return;
                    }
                    return;
                default:
                    onSupport(new IdSupplierImpl());
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            saveOAIDToSPAndFinish(randomId(), "OAID Init Fail : " + e.getMessage());
        }
    }

    private final String randomId() {
        StringBuilder idBuilder = new StringBuilder();
        String uuid = String.valueOf(UUID.randomUUID());
        double d = (double) 999999;
        int randomNumber = (int) (Math.random() * d);
        idBuilder.append("commonId");
        idBuilder.append(uuid);
        idBuilder.append("|");
        idBuilder.append(randomNumber);
        return idBuilder.toString();
    }

    public final void init(Function0<Unit> function0) {
        initFinish = function0;
        if (Build.VERSION.SDK_INT < 31) {
            Function0<Unit> callback = initFinish;
            if (callback != null) {
                callback.invoke();
                return;
            }
            return;
        }
        if (getOAIDFromSP()) {
            Function0<Unit> callback = initFinish;
            if (callback != null) {
                callback.invoke();
                return;
            }
            return;
        }
        loadSysLib();
        checkCertInitIfNeed();
        launchOAIDSDK();
    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        synchronized (this) {
            if (CuidHolder.instance.getCuid().length() > 0) {
                return;
            }
            CharSequence oaid = idSupplier != null ? idSupplier.getOAID() : null;
            if (oaid == null || oaid.length() == 0) {
                saveOAIDToSPAndFinish(randomId(), "OAID SDK未返回");
                return;
            }
            String oaidValue = idSupplier != null ? idSupplier.getOAID() : null;
            if (oaidValue == null) {
                oaidValue = randomId();
            }
            saveOAIDToSPAndFinish(oaidValue, "OAID 获取成功");
        }
    }

    private OaidProvider() {
    }

    static {
        SharedPreferences sharedPreferences = ApplicationHolder.instance.getApplication().getSharedPreferences(OAID_SP, 0);
        prefs = sharedPreferences;
    }
}
