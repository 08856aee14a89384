package com.solrodor.network.client;

import kotlin.Metadata;

import com.solrodor.network.DnsManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

@Metadata(
    mv = {1, 1, 16},
    d1 = {"\0\u0014\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\u0010\0\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u00012\u000e\u0010\u0003\u001a\n \u0005*\u0004\u0018\u00010\u00040\u0004H\n\u00a2\u0006\u0002\b\u0006"},
    d2 = {"<anonymous>", "", "Ljava/net/InetAddress;", "hostname", "", "kotlin.jvm.PlatformType", "lookup"}
)
final class DnsResolver implements Dns {
    public static final DnsResolver INSTANCE;

    @Override
    public final List<InetAddress> lookup(String hostname) throws UnknownHostException {

        List<InetAddress> dnsResult = DnsManager.getInstance().lookup(hostname);
        return dnsResult == null ? new ArrayList<InetAddress>() : dnsResult;
    }

    DnsResolver() {
    }

    static {
        DnsResolver instance = new DnsResolver();
        INSTANCE = instance;
    }
}
