/*
 * Holds one value so that extension helpers can reach it; getOrigin hands back that same
 * reference.
 */
package com.evrario.lib.common.wrapper;

import androidx.annotation.RestrictTo;

public class ExtensionWrapper<T> {
    private T origin;

    public ExtensionWrapper(T origin) {
        this.origin = origin;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public T getOrigin() {
        return origin;
    }
}
