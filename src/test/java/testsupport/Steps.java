package testsupport;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The views of a screen made of steps (fragments), of which the one on screen is looked in. */
public final class Steps {
    private Steps() {
    }

    /** the view in the step on screen (the steps before it stay in the activity, hidden) */
    public static View view(FragmentActivity activity, int id) {
        for (Fragment step : activity.getSupportFragmentManager().getFragments()) {
            if (step.isVisible() && step.getView() != null && step.getView().findViewById(id) != null) {
                return step.getView().findViewById(id);
            }
        }
        return activity.findViewById(id);
    }

    public static void type(FragmentActivity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    public static void click(FragmentActivity activity, int id) {
        view(activity, id).performClick();
    }
}
