package com.evrario.uatu2.network.model;

/**
 * Answer of the log server: code 0 is success, else message tells why.
 */
public class MotherResultModel<T> {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
