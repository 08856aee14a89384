package me.yokeyword.fragmentation;

/**
 * STAND-IN for the Fragmentation library (me.yokeyword): a fragment of the stack. It may take the
 * back key before its activity does.
 */
public interface ISupportFragment {
    boolean onBackPressedSupport();
}
