package com.evrario.havitms.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evrario.lib.base.BaseCoreFragment;

/**
 * Base of the app's fragments: view lookup under the fragment's view, and the host activity's
 * loading dialog.
 */
public abstract class BaseFragment extends BaseCoreFragment {

    /** null while there is no view */
    public View findCachedView(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    public void clearViewCache() {
    }

    public final AppCompatActivity getHostActivity() {
        return (AppCompatActivity) requireActivity();
    }

    public final void showLoading() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showLoadingDialog();
    }

    public final void hideLoading() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).dismissLoadingDialog();
    }
}
