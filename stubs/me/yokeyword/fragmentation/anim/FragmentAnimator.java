package me.yokeyword.fragmentation.anim;

/**
 * STAND-IN for the Fragmentation library (me.yokeyword): the animations of fragment changes, as
 * animation resource ids (0 for none).
 */
public class FragmentAnimator {
    private final int enter;
    private final int exit;

    public FragmentAnimator() {
        this(0, 0);
    }

    public FragmentAnimator(int enter, int exit) {
        this.enter = enter;
        this.exit = exit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }
}
