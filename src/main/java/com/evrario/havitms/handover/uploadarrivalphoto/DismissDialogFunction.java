package com.evrario.havitms.handover.uploadarrivalphoto;

import androidx.fragment.app.DialogFragment;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "dialog", "Landroidx/fragment/app/DialogFragment;", "invoke"})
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
