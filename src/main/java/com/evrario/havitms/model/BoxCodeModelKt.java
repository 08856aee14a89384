package com.evrario.havitms.model;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0010\n\0\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0010\u000b\n\0\u001a\n\u0010\u0005\u001a\u00020\u0001*\u00020\u0006\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007", d2 = {"Rest_Code_Duplicated",
        "", "Rest_Code_Empty", "Rest_Code_InValid", "Rest_Code_Success", "toInt", "", "app_sfRelease"})
public final class BoxCodeModelKt {
    public static final int Rest_Code_Duplicated = 1;
    public static final int Rest_Code_InValid = 2;
    public static final int Rest_Code_Empty = 3;
    public static final int Rest_Code_Success = 0;

    public static final int toInt(boolean z) {
        return z ? 1 : 0;
    }
}
