package com.solrodor.passui.register;

/**
 * Passes the phone and code from the number step to the password step.
 */
public interface RegisterInfoHolder {
    /**
     * 设置手机号
     *
     * @param phone 手机号
     */
    void setPhone(String phone);

    /**
     * 获得手机号
     *
     */
    String getPhone();

    /**
     * 设置验证码
     *
     * @param vCode 验证码
     */
    void setVcode(String vCode);

    /**
     * 获得验证码
     *
     */
    String getVcode();
}
