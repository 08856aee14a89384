package com.solrodor.libpasscore.navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * Moves between the pass flows and the host app. The flow is named by its tag ("login",
 * "register", "forgot_pwd", "modify_mobile"). The host app declares the activity that takes the
 * results with ACTION_RESULT, and the login screen with ACTION_OPEN.
 */
public class PassNavigator {
    public static final String ACTION_RESULT = "com.solrodor.pass.action.RESULT";
    public static final String ACTION_OPEN = "com.solrodor.pass.action.OPEN";

    private final String tag;

    public PassNavigator(String tag) {
        this.tag = tag;
    }

    /**
     * The flow ended well and its screen closes. A login is the host's result: its result
     * activity gets the int extra "login" set to 1. The other flows return to the screen under
     * them.
     */
    public void navigate(Activity activity) {
        if ("login".equals(tag)) {
            Intent intent = new Intent(ACTION_RESULT).setPackage(activity.getPackageName());
            intent.putExtra(tag, 1);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    /**
     * Opens the flow again, bringing its screen back to the top.
     */
    public void open(Activity activity) {
        Intent intent = new Intent(ACTION_OPEN).setPackage(activity.getPackageName());
        intent.putExtra("flow", tag);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * The user left the flow.
     */
    public void close(Activity activity) {
        activity.finish();
    }
}
