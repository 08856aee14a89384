// Stand-in for the data-binding runtime (not served here).
package androidx.databinding;

import android.view.View;

/** A binding of one inflated layout: variables are set, then written to the views. */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public void executePendingBindings() {
        executeBindings();
    }

    protected abstract void executeBindings();
}
