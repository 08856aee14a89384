/*
 * Lazily created singleton holding per-host whitelist and blacklist maps of IP strings in
 * concurrent maps. lookup builds addresses from whitelist strings through resolveAll and
 * toInetAddress. toInetAddress turns a dotted IPv4 string into an address tagged with the host
 * name, without a DNS query.
 */
package com.solrodor.net;

import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import lombok.SneakyThrows;
import okhttp3.Dns;

/* 
 * Dns 域名解析
 * 启用时返回白名单中的ip以及系统DNS的解析结果，否则只使用系统的DNS
 **/
public class DnsResolver {

    private static DnsResolver instance;

    private ConcurrentHashMap<String, List<String>> whiteList;

    private ConcurrentHashMap<String, List<String>> blackList;

    private boolean enabled = false;

    private static String primaryDns = "180.76.76.112";

    private static String secondaryDns = "180.76.76.76";

    private DnsResolver() {
        whiteList = new ConcurrentHashMap<>();
        blackList = new ConcurrentHashMap<>();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DnsResolver getInstance() {
        if (instance == null) {
            instance = new DnsResolver();
        }
        return instance;
    }


    /**
     * Whitelist addresses come first in the returned list and system results follow; a host with
     * no entry adds nothing extra. The system lookup still runs when enabled, so an
     * UnknownHostException from it propagates even if whitelist entries exist.
     */
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        if (enabled) {
            List<String> ips = whiteList.get(host);
            if (ips == null) {
                ips = new ArrayList<>();
            }

            List<InetAddress> addrs = resolveAll(host, ips);
            addrs.addAll(Dns.SYSTEM.lookup(host));
            Log.d("DNS", "getIps:enable:"+addrs.toString());
            return addrs;
        }
        Log.d("DNS", "getIps:disable(use default)");
        return Dns.SYSTEM.lookup(host);
    }

    /* 
     * @desc    将所有ip字符串转换为地址，跳过空结果
     **/
    public List<InetAddress> resolveAll(String hostName, List<String> ips) {
        List<InetAddress> all = new ArrayList<>();
        for (String ip : ips) {
            InetAddress inetAddress = toInetAddress(hostName, ip);
            if (inetAddress != null) {
                all.add(inetAddress);
            }
        }
        return all;
    }


    /* 
     * @desc    加入黑名单
     **/
    public synchronized void addToBlackList(String hostName, String ip) {
        // Get-or-create runs under the instance lock, so two first calls for one host share a
        // single list; duplicate IPs are appended, not merged.
        List<String> list = blackList.get(hostName);
        if (list == null) {
            list = new ArrayList<>();
            blackList.put(hostName, list);
        }
        list.add(ip);
        Log.d("DNS", "put to blackList:" + hostName + ":" + ip);
    }

    /* 
     * @desc    从白名单移除
     **/
    public void removeFromWhiteList(String hostName, String ip) {
        List<String> list = whiteList.get(hostName);
        if (list != null) {
            // Only the first match is removed. Returning right after remove stops the for-each
            // over a list that was just changed, which could otherwise throw
            // ConcurrentModificationException.
            for (String strIp : list) {
                if (strIp.equals(ip)) {
                    list.remove(strIp);
                    Log.d("DNS", "remove from whiteList:" + hostName + ":" + ip);
                    return;
                }
            }
            Log.d("DNS", "intent to remove but not detected in whiteList:" + hostName + ":" + ip);
        }
    }

    @SneakyThrows
    public InetAddress toInetAddress(String hostName, String ip) {
        String[] ips = ip.split("\\.");
        byte[] bytes = new byte[]{(byte) Integer.parseInt(ips[0]), (byte) Integer.parseInt(ips[1]),
                (byte) Integer.parseInt(ips[2]), (byte) Integer.parseInt(ips[3])};
        return InetAddress.getByAddress(hostName, bytes);
    }


}
