/*
 * Callback a fragment fires to ask its host to move on.
 */
package com.solrodor.passui.base;

public abstract class SwitchCallback {
    public abstract void onSwitch();
}
