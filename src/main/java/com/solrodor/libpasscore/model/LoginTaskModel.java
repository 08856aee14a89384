package com.solrodor.libpasscore.model;

/**
 * A login's data: the session token and the account's phone; for an account that must replace
 * its initial password, the token for /api/setpassword and the phone.
 */
public class LoginTaskModel {
    private String stoken;
    private String phone;
    private String token;

    public String getStoken() {
        return stoken;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }
}
