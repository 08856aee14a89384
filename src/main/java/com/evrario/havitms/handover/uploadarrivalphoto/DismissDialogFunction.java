package com.evrario.havitms.handover.uploadarrivalphoto;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DismissDialogFunction extends Lambda implements Function1 {
    public static final DismissDialogFunction instance = new DismissDialogFunction();

    DismissDialogFunction() {
        super(1);
    }

    public final void dismiss(DialogFragment dialogFragment) {
        Intrinsics.checkParameterIsNotNull(dialogFragment, "dialog");
        dialogFragment.dismissAllowingStateLoss();
    }

    @Override
    public Object invoke(Object obj) {
        dismiss((DialogFragment) obj);
        return Unit.INSTANCE;
    }
}
