/*
 * Models a closed set of exception reason categories as singleton subclasses and maps a reason id
 * string to one of them. Callers look up a category through the Companion's
 * exceptionGoodReasonType, which maps ids "1" to "4" to Surplus, Lack, Damaged and Rejection and
 * maps any other id to OtherReasonType. Results are compared with the INSTANCE fields, as
 * GoodReasonItemView does.
 */
package com.evrario.havitms.handover;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SealedExceptionReasonType {
    public static final Companion Companion = new Companion(null);

    // Kotlin callers cannot reach the Companion field; this forwards to it.
    public static SealedExceptionReasonType exceptionGoodReasonType(String reasonId) {
        return Companion.exceptionGoodReasonType(reasonId);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Builds the id map on every call. For example, "2" gives LackReasonType.INSTANCE and "7"
         * gives OtherReasonType.INSTANCE, and a null id throws before any lookup.
         */
        public final SealedExceptionReasonType exceptionGoodReasonType(String reasonId) {
            Intrinsics.checkParameterIsNotNull(reasonId, "reasonId");
            SealedExceptionReasonType sealedExceptionReasonType = (SealedExceptionReasonType) MapsKt.mapOf(TuplesKt.to("1", SurplusReasonType.INSTANCE), TuplesKt.to("2", LackReasonType.INSTANCE), TuplesKt.to("3", DamagedReasonType.INSTANCE), TuplesKt.to("4", RejectionReasonType.INSTANCE)).get(reasonId);
            return sealedExceptionReasonType == null ? OtherReasonType.INSTANCE : sealedExceptionReasonType;
        }
    }

    /**
     * Each subclass has a private constructor and a single INSTANCE, so an equality check against
     * INSTANCE identifies the category.
     */
    public static final class DamagedReasonType extends SealedExceptionReasonType {
        public static final DamagedReasonType INSTANCE = new DamagedReasonType();

        private DamagedReasonType() {
            super(null);
        }
    }

    public static final class LackReasonType extends SealedExceptionReasonType {
        public static final LackReasonType INSTANCE = new LackReasonType();

        private LackReasonType() {
            super(null);
        }
    }

    public static final class OtherReasonType extends SealedExceptionReasonType {
        public static final OtherReasonType INSTANCE = new OtherReasonType();

        private OtherReasonType() {
            super(null);
        }
    }

    public static final class RejectionReasonType extends SealedExceptionReasonType {
        public static final RejectionReasonType INSTANCE = new RejectionReasonType();

        private RejectionReasonType() {
            super(null);
        }
    }

    public static final class SurplusReasonType extends SealedExceptionReasonType {
        public static final SurplusReasonType INSTANCE = new SurplusReasonType();

        private SurplusReasonType() {
            super(null);
        }
    }

    /**
     * The private constructor keeps subclasses limited to the nested types declared in this class.
     */
    private SealedExceptionReasonType() {
    }

    /**
     * Synthetic constructor through which the nested subclasses call super(null).
     */
    public /* synthetic */ SealedExceptionReasonType(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
