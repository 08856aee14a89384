package com.evrario.lib.base;

import b.Metadata;

import com.evrario.lib.fragmentation.AbsFragmentationFragment;

import java.util.HashMap;

@Metadata(a = {1, 1, 16}, b = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b&\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", c = {"Lcom/evrario/lib/base/BaseCoreFragment;", "Lcom/evrario/lib/fragmentation/AbsFragmentationFragment;", "()V", "lib-android-base-core_release"})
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
