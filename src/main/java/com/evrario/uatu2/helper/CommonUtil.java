package com.evrario.uatu2.helper;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.evrario.uatu2.Uatu2;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

@Metadata(mv = {1, 4, 1}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\b\u00c0\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\r\u0010\u0003\u001a\u00020\u0004H\0\u00a2\u0006\u0002\b\u0005J\r\u0010\u0006\u001a\u00020\u0004H\0\u00a2\u0006\u0002\b\u0007\u00a8\u0006\b", d2 = {"Lcom/evrario/uatu2/helper/Uatu2CommonUtil;", "", "()V", "getAppVersionName", "", "getAppVersionName$lib_android_uatu2_release", "getIp", "getIp$lib_android_uatu2_release", "lib-android-uatu2_release"})
public final class CommonUtil {
    public static final CommonUtil instance = new CommonUtil();

    private CommonUtil() {
    }

    /** Returns the first non-loopback IPv4 address of this device, or an empty string. */
    public final String getIp() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                Intrinsics.checkNotNullExpressionValue(networkInterface, "nWInterface");
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    Intrinsics.checkNotNullExpressionValue(address, "internetAddress");
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                        String hostAddress = address.getHostAddress();
                        if (hostAddress != null) {
                            String ip = hostAddress.toString();
                            if (ip != null) {
                                return ip;
                            }
                        }
                        return "";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public final String getAppVersionName() {
        String str;
        try {
            str = Uatu2.instance.getApplication().getPackageManager().getPackageInfo(Uatu2.instance.getApplication().getPackageName(), 0).versionName;
            Intrinsics.checkNotNullExpressionValue(str, "pi.versionName");
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }
}
