package com.evrario.network.params;

import b.f.b.o;
import b.m;

import java.util.HashMap;
import java.util.Map;

@m(a = {1, 1, 15}, b = "\0\u0010\n\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\0\u001a\u0016\u0010\0\u001a\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00020\u0001*\u00020\u0003\u00a8\u0006\u0004", c = {"of", "", "", "Lcom/evrario/network2/params/Header;", "lib-android-network2_release"})
public final class HeaderMapKt {
    public static final Map<String, String> of(Header header) {
        o.c(header, "$this$of");
        HashMap hashMap = header.getHeaderParams();
        if (header.getUserAgent().length() > 0) {
            hashMap.put("User-Agent", header.getUserAgent());
        }
        return hashMap;
    }
}
