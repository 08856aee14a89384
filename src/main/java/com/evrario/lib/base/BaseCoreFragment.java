package com.evrario.lib.base;


import com.evrario.lib.fragmentation.AbsFragmentationFragment;

import java.util.HashMap;

public abstract class BaseCoreFragment extends AbsFragmentationFragment {
    private HashMap cache;

    public void clearCache() {
        HashMap cache = this.cache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

}
