package com.evrario.lib.fragmentation;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base fragment of the libraries' screens: a Fragmentation fragment.
 */
public abstract class AbsFragmentationFragment extends SupportFragment {
}
