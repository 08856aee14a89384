package com.evrario.lib.nxdesign.dialog;

/****************************************
 * 自定义长度的LengthType
 *****************************************/
public final class LengthTypeCustomize extends LengthType {
    private int len;

    protected LengthTypeCustomize() {
        super(null);
    }

    @Override
    public int getLength() {
        return len;
    }
}
