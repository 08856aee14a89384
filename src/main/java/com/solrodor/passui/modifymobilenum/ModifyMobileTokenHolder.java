/*
 * Lets a verification token be stored and read back by the phone-change fragments.
 */
package com.solrodor.passui.modifymobilenum;

public interface ModifyMobileTokenHolder {
    void setToken(String token);

    String getToken();
}
