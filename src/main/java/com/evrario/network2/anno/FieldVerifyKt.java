package com.evrario.network2.anno;

import java.lang.reflect.Field;

/**
 * Whether a request field is checked before it is sent (left out when null, or when an empty
 * string): every field but those marked AllowNull.
 */
public final class FieldVerifyKt {
    private FieldVerifyKt() {
    }

    public static boolean needVerify(Field field) {
        return !field.isAnnotationPresent(AllowNull.class);
    }
}
