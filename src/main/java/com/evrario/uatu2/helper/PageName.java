package com.evrario.uatu2.helper;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Metadata(mv = {1, 4, 1}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\b\u0087\u0002\u0018\0 \u00052\u00020\u0001:\u0001\u0005B\n\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003R\u000f\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0006\u001a\u0004\b\u0002\u0010\u0004\u00a8\u0006\u0006", d2 = {"Lcom/evrario/uatu2/helper/Uatu2PageName;", "", "name", "", "()Ljava/lang/String;", "Companion", "lib-android-uatu2_release"})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
public @interface PageName {
    public static final Companion COMPANION = Companion.instance;

    String name() default "";

    @Metadata(mv = {1, 4, 1}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0011\n\u0002\u0010\u001b\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0019\u0010\u0003\u001a\u00020\u00042\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006\u00a2\u0006\u0002\u0010\b\u00a8\u0006\t", d2 = {"Lcom/evrario/uatu2/helper/Uatu2PageName$Companion;", "", "()V", "getUatu2PageName", "", "arr", "", "", "([Ljava/lang/annotation/Annotation;)Ljava/lang/String;", "lib-android-uatu2_release"})
    public static final class Companion {
        static final Companion instance = new Companion();

        private Companion() {
        }

        /** Returns the name of the first PageName annotation in the array, or an empty string. */
        public final String getPageName(Annotation[] annotationArr) {
            Intrinsics.checkNotNullParameter(annotationArr, "arr");
            for (Annotation annotation : annotationArr) {
                if (annotation instanceof PageName) {
                    return ((PageName) annotation).name();
                }
            }
            return "";
        }
    }
}
