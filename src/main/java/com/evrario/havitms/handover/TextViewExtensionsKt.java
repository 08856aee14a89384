package com.evrario.havitms.handover;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class TextViewExtensionsKt {
    // Strips everything except digits and dots, then parses the rest; 0 if it is not an integer.
    public static final int getIntValue(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "$this$getIntValue");
        Integer value = StringsKt.toIntOrNull(new Regex("[^\\d.]+").replace((CharSequence) textView.getText().toString(), ""));
        return value == null ? 0 : value.intValue();
    }
}
