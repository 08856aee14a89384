package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * STAND-IN for the Fragmentation library (me.yokeyword), which is not served here: an activity that
 * hosts a stack of fragments through its SupportActivityDelegate. Only what the app calls.
 */
public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();

    void onBackPressedSupport();
}
