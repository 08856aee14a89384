/*
 * Supplies device and app details as strings: an IPv4 address from the network interfaces, and the
 * host app's version name from the package manager. Both methods catch exceptions, print the stack
 * trace and return an empty string, so callers never see a failure.
 */
package com.evrario.uatu2.helper;

import kotlin.jvm.internal.Intrinsics;

import com.evrario.uatu2.Uatu2;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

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

    /**
     * Looks up the PackageInfo of the app's own package, with flags 0, through the Application
     * held by Uatu2. A missing package, or a null versionName that makes the not-null check throw,
     * lands in the catch and yields an empty string.
     */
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
