/*
 * Stand-in for the MSA OAID SDK (a vendor AAR that no registry serves): a supplier that has no id.
 */
package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

public class IdSupplierImpl implements IdSupplier {
    @Override
    public String getOAID() {
        return "";
    }
}
