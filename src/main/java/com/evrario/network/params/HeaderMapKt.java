package com.evrario.network.params;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class HeaderMapKt {
    public static final Map<String, String> of(Header header) {
        Intrinsics.checkParameterIsNotNull(header, "$this$of");
        HashMap hashMap = header.getHeaderParams();
        if (header.getUserAgent().length() > 0) {
            hashMap.put("User-Agent", header.getUserAgent());
        }
        return hashMap;
    }
}
