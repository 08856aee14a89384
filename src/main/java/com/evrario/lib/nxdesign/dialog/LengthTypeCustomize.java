/*
 * A LengthType that holds a length given by the caller, passes null to the base constructor and
 * returns that int from getLength.
 */
package com.evrario.lib.nxdesign.dialog;

/****************************************
 * 自定义长度的LengthType
 *****************************************/
public final class LengthTypeCustomize extends LengthType {
    private int len;

    protected LengthTypeCustomize(int len) {
        super(null);
        this.len = len;
    }

    @Override
    public int getLength() {
        return len;
    }
}
