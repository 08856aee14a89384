package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

/**
 * STAND-IN for the Fragmentation library (me.yokeyword): a fragment of the stack. start() puts
 * another fragment over this one in the same container (back pops it), and onSupportVisible()
 * runs each time the fragment comes into sight: resumed, shown again, or made the current pager
 * page, with none of its parents hidden.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    public void onSupportVisible() {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    public void start(ISupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        getParentFragmentManager().beginTransaction()
                .hide(this)
                .add(getId(), (Fragment) toFragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isSupportVisible()) onSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) dispatchSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) dispatchSupportVisible();
    }

    private boolean isSupportVisible() {
        for (Fragment fragment = this; fragment != null; fragment = fragment.getParentFragment()) {
            if (fragment.isHidden() || !fragment.getUserVisibleHint()) return false;
        }
        return true;
    }

    private void dispatchSupportVisible() {
        if (!isSupportVisible()) return;
        onSupportVisible();
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && child.isResumed()) {
                ((SupportFragment) child).dispatchSupportVisible();
            }
        }
    }
}
