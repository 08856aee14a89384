/*
 * Adapts the shared com.solrodor.net resolver to OkHttp's Dns interface, exposing a single static
 * instance.
 */
package com.solrodor.network.client;



import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

final class DnsResolver implements Dns {
    public static final DnsResolver INSTANCE;

    @Override
    public final List<InetAddress> lookup(String hostname) throws UnknownHostException {

        List<InetAddress> dnsResult = com.solrodor.net.DnsResolver.getInstance().lookup(hostname);
        // A null result from the shared resolver is turned into an empty list.
        return dnsResult == null ? new ArrayList<InetAddress>() : dnsResult;
    }

    DnsResolver() {
    }

    static {
        DnsResolver instance = new DnsResolver();
        INSTANCE = instance;
    }
}
