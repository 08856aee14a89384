package com.solrodor.libpasscore.model;

/**
 * A registered account.
 */
public class PassAccount {
    private String uname;
    private String phone;
}
