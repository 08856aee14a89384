package com.solrodor.libpasscore.model;

/**
 * An SMS code was sent: seconds before another may be asked for.
 */
public class CaptchaSmsTaskModel {
    private int count;

    public int getCount() {
        return count;
    }
}
