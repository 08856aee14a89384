/*
 * Builds every subclass's view as a vertical stack, with a TitleView whose id is titleView on top
 * and the subclass's content filling the rest. It then hands the title bar to onTitleViewCreated
 * for setup.
 */
package com.evrario.havitms.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrario.havitms.R;
import com.solrodor.commonui.widget.TitleView;

/**
 * A fragment with a title bar (id titleView) over the content that the subclass creates.
 */
public abstract class BaseTitleFragment extends BaseFragment {

    protected void onTitleViewCreated(TitleView titleView) {
    }

    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public View findCachedViewById(int id) {
        return findCachedView(id);
    }

    public void clearFindViewByIdCache() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // A clickable root consumes touches, so taps on empty areas do not reach views lying
        // behind this fragment.
        root.setClickable(true);
        root.setBackgroundColor(getResources().getColor(R.color.white));
        TitleView titleView = new TitleView(inflater.getContext());
        titleView.setId(R.id.titleView);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 makes the content take all the space left under the title; the
        // returned view must have no parent yet, since addView attaches it here.
        root.addView(onCreateContentView(inflater, root, savedInstanceState),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Runs only after both children are attached.
        onTitleViewCreated(titleView);
        return root;
    }
}
