/*
 * Marks a type, or another annotation, with a page name kept at run time. Its companion finds that
 * name in an annotation array obtained by reflection.
 */
package com.evrario.uatu2.helper;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention is required for the annotation to appear in arrays read by reflection. With a
 * shorter retention, getPageName would never find it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
public @interface PageName {
    public static final Companion COMPANION = Companion.instance;

    // The empty default makes an unnamed annotation look the same to getPageName as having no
    // annotation.
    String name() default "";

    public static final class Companion {
        static final Companion instance = new Companion();

        private Companion() {
        }

        /** Returns the name of the first PageName annotation in the array, or an empty string. */
        public final String getPageName(Annotation[] annotationArr) {
            Intrinsics.checkNotNullParameter(annotationArr, "arr");
            // Returns on the first match, so if the array holds more than one PageName only the
            // earliest counts.
            for (Annotation annotation : annotationArr) {
                if (annotation instanceof PageName) {
                    return ((PageName) annotation).name();
                }
            }
            return "";
        }
    }
}
