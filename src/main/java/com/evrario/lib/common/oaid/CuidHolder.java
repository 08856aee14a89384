package com.evrario.lib.common.oaid;

/**
 * The device id found by OaidProvider, in memory; empty until then.
 */
public final class CuidHolder {
    public static final CuidHolder instance = new CuidHolder();

    private volatile String cuid = "";

    private CuidHolder() {
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid == null ? "" : cuid;
    }
}
