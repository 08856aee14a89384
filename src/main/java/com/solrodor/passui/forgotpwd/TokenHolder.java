/*
 * Shared slot that carries the token from the code-verification step to the password-reset step.
 */
package com.solrodor.passui.forgotpwd;

public interface TokenHolder {
    void setToken(String token);

    String getToken();
}
