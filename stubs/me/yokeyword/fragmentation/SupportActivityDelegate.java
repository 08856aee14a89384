package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * STAND-IN for the Fragmentation library (me.yokeyword): runs an activity's fragment stack on the
 * support FragmentManager. The back key goes to the top fragment first, then pops the stack, and
 * finishes the activity when only the root is left.
 */
public class SupportActivityDelegate {
    private final ISupportActivity support;
    private final FragmentActivity activity;
    private FragmentAnimator animator;

    public SupportActivityDelegate(ISupportActivity support) {
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        animator = support.onCreateFragmentAnimator();
    }

    public void onDestroy() {
    }

    public FragmentAnimator getFragmentAnimator() {
        return animator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /**
     * Always lets the touch through; the library returns true here to swallow touches while a
     * fragment transition runs.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (allowAnimation && animator != null) {
            transaction.setCustomAnimations(animator.getEnter(), animator.getExit());
        }
        transaction.add(containerId, (Fragment) toFragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only the topmost visible fragment of the activity's own manager is asked, not its child
     * fragments, which the library asks first.
     */
    public void onBackPressed() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isVisible()) {
                if (((ISupportFragment) fragment).onBackPressedSupport()) {
                    return;
                }
                break;
            }
        }
        support.onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public void pop() {
        activity.getSupportFragmentManager().popBackStack();
    }
}
