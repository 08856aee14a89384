package com.solrodor.libpasscore.model;

/**
 * A validated SMS code: the token for the next step.
 */
public class ValidateVcodeTaskModel {
    private String token;

    public String getToken() {
        return token;
    }
}
