package com.evrario.havitms.base;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000\u0012\n\u0000\n\u0002\u0010\u000b\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\u001a$\u0010\u0000\u001a\u00020\u0001\"\u0004\b\u0000\u0010\u0002*\u0016\u0012\u0004\u0012\u0002H\u0002\u0018\u00010\u0003j\n\u0012\u0004\u0012\u0002H\u0002\u0018\u0001`\u0004\u00a8\u0006\u0005"}, d2 = {"isNullOrEmpty", "", "E", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "app_sfRelease"})
public final class ArrayListUtilsKt {
    
    public static final <E extends java.lang.Object>boolean isNullOrEmpty(@org.jetbrains.annotations.Nullable()
    java.util.ArrayList<E> $this$isNullOrEmpty) {
        return $this$isNullOrEmpty == null || $this$isNullOrEmpty.isEmpty();
    }
}
