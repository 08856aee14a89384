/*
 * Stand-in for the MSA OAID SDK (a vendor AAR that no registry serves): only the members the app
 * calls. See MdidSdkHelper.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
