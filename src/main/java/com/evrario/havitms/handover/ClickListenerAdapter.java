/*
 * Adapts a Kotlin one-argument function into an Android click listener and calls it with the
 * clicked view on each click.
 */
package com.evrario.havitms.handover;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ClickListenerAdapter implements View.OnClickListener {

    private final Function1 function;

    ClickListenerAdapter(Function1 function1) {
        this.function = function1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // The function's result is dropped, but a null result makes the Kotlin not-null check
        // throw.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(it), "invoke(...)");
    }
}
