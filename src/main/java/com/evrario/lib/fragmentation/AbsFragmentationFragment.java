package com.evrario.lib.fragmentation;

import androidx.fragment.app.Fragment;

/**
 * Base fragment of the libraries' screens.
 */
public abstract class AbsFragmentationFragment extends Fragment {
}
