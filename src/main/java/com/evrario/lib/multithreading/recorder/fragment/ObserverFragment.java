package com.evrario.lib.multithreading.recorder.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Headless fragment added to the owner's FragmentManager: tells when the owner is destroyed.
 */
public final class ObserverFragment extends Fragment {
    private Function0<?> onDestroyCallback;

    public final void setOnDestroyCallback(Function0<?> callback) {
        this.onDestroyCallback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onDestroyCallback != null) {
            onDestroyCallback.invoke();
        }
    }
}
