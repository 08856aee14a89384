package com.evrario.havitms.base;


public final class ArrayListUtilsKt {
    
    public static final <E extends java.lang.Object>boolean isNullOrEmpty(@org.jetbrains.annotations.Nullable()
    java.util.ArrayList<E> $this$isNullOrEmpty) {
        return $this$isNullOrEmpty == null || $this$isNullOrEmpty.isEmpty();
    }
}
