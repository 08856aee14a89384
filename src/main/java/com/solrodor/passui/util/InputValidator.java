/*
 * Static checks on text fields; each can show a short toast that names the problem. The return
 * values differ: validatePasswords and validatePhone return true when the input is acceptable,
 * while validateAccount and validateVcode return true when the field is empty, that is, when there
 * is a problem. isEmpty treats a null view, null text and text made only of spaces as empty.
 */
package com.solrodor.passui.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.solrodor.passui.R2;

public class InputValidator {
    /**
     * Returns an empty string for anything isEmpty rejects, so callers never get null.
     */
    public static String getTrimmedText(EditText editText) {
        if (isEmpty(editText)) return "";
        return editText.getText().toString().trim();
    }

    public static void showToast(Context context, int strId) {
        Toast t = Toast.makeText(context, context.getString(strId), Toast.LENGTH_SHORT);
        t.show();
    }

    public static void showToast(Context context, String str) {
        Toast t = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        t.show();
    }

    /**
     * Rules are checked in order and the first failure ends the check. For example, "abc" and "
     * abc " pass because both trim to "abc". A null context returns false without a toast.
     */
    public static boolean validatePasswords(Context context, EditText newPwdEdit, EditText confirmPwdEdit, boolean showToast) {
        if (context == null) return false;
        if (isEmpty(newPwdEdit)) {
            if (showToast) {
                showToast(context, R2.Str.please_input_new_pwd);
            }
            return false;
        } else if (isEmpty(confirmPwdEdit)) {
            if (showToast) {
                showToast(context, R2.Str.please_confirm_new_pwd);
            }
            return false;
        } else if (!getTrimmedText(confirmPwdEdit).equals(getTrimmedText(newPwdEdit))) {
            if (showToast) {
                showToast(context, R2.Str.two_pwd_differ_tips);
            }
            return false;
        }
        return true;
    }

    /**
     * Returns true when the account field is empty (or there is no context).
     */
    public static boolean validateAccount(Context context, EditText accountEdit, boolean showToast) {
        // A null context counts as empty, so callers that treat true as failure stop there.
        if (context == null) return true;
        if (isEmpty(accountEdit)) {
            if (showToast) {
                showToast(context, R2.Str.account_null_tips);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true when the verification code field is empty (or there is no context).
     */
    public static boolean validateVcode(Context context, EditText vcodeEdit, boolean showToast) {
        if (context == null) return true;
        if (isEmpty(vcodeEdit)) {
            if (showToast) {
                showToast(context, R2.Str.vcode_null_tips);
            }
            return true;
        }
        return false;
    }

    public static boolean isEmpty(EditText editText) {
        // The trimmed test catches text like "   ", which has length 3 but trims to nothing.
        return editText == null || editText.getText() == null || editText.getText().length() <= 0
                || TextUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * For example, "12345678901" passes and "1234567890" fails; spaces around the number are
     * trimmed before counting.
     */
    public static boolean validatePhone(Context context, EditText et_phone, boolean showToast) {

        String phone = InputValidator.getTrimmedText(et_phone);

        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            if (showToast) {
                showToast(context, R2.Str.please_input_phone);
            }
            return false;
        }
        return true;
    }
}
