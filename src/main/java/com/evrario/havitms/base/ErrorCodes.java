package com.evrario.havitms.base;


public final class ErrorCodes {
    public static final int ERR_NOT_LOGIN = 400001;
    public static int ERR_ARRIVE_STATION = 1;
    public static int ERR_DELIVER = 110003;
    public static int ERR_FORCE_UPGRADE = 110004;
    public static int ERR_NO_PERMISSION = 500001;
    public static int REQUEST_FINE_LOCATION_PERMISSION = 500002;
}
