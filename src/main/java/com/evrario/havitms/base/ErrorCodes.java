package com.evrario.havitms.base;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000\n\n\u0000\n\u0002\u0010\b\n\u0002\b\u0006\"\u0010\u0010\u0000\u001a\u00020\u00018\u0006X\u0087D\u00a2\u0006\u0002\n\u0000\"\u0010\u0010\u0002\u001a\u00020\u00018\u0006X\u0087D\u00a2\u0006\u0002\n\u0000\"\u0010\u0010\u0003\u001a\u00020\u00018\u0006X\u0087D\u00a2\u0006\u0002\n\u0000\"\u0010\u0010\u0004\u001a\u00020\u00018\u0006X\u0087D\u00a2\u0006\u0002\n\u0000\"\u0010\u0010\u0005\u001a\u00020\u00018\u0006X\u0087D\u00a2\u0006\u0002\n\u0000\"\u0010\u0010\u0006\u001a\u00020\u00018\u0006X\u0087D\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0007"}, d2 = {"ERR_ARRIVE_STATION", "", "ERR_DELIVER", "ERR_FORCE_UPGRADE", "ERR_NOT_LOGIN", "ERR_NO_PERMISSION", "REQUEST_FINE_LOCATION_PERMISSION", "app_sfRelease"})
public final class ErrorCodes {
    public static final int ERR_NOT_LOGIN = 400001;
    public static int ERR_ARRIVE_STATION = 1;
    public static int ERR_DELIVER = 110003;
    public static int ERR_FORCE_UPGRADE = 110004;
    public static int ERR_NO_PERMISSION = 500001;
    public static int REQUEST_FINE_LOCATION_PERMISSION = 500002;
}
