package com.evrario.havitms.model;


public final class BoxCodeModelKt {
    public static final int Rest_Code_Duplicated = 1;
    public static final int Rest_Code_InValid = 2;
    public static final int Rest_Code_Empty = 3;
    public static final int Rest_Code_Success = 0;

    public static final int toInt(boolean z) {
        return z ? 1 : 0;
    }
}
