/*
 * Phases of a locate attempt, reported to a LocateStateListener.
 */
package com.solrodor.mapsdk.location;

// 各种定位状态枚举
public enum  LocateState {

    LOCATE_START,
    LOCATE_SUCCESS,
    //定位超时
    LOCATE_TIMEOUT,

    //超过定位重试次数
    LOCATE_OUT_RETRYCOUNT,

    //定位数据错误
    LOCATE_DATA_ERROR;

}
