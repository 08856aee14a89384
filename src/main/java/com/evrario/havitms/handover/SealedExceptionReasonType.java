package com.evrario.havitms.handover;

import b.Metadata;
import b.TuplesKt;
import b.a.MapsKt;
import b.f.b.DefaultConstructorMarker;
import b.f.b.Intrinsics;

@Metadata(a = {1, 1, 16}, b = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b6\u0018\0 \u00032\u00020\u0001:\u0006\u0003\u0004\u0005\u0006\u0007\bB\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u0082\u0001\u0005\t\n\u000b\f\r\u00a8\u0006\u000e", c = {"Lcom/evrario/havitms/handover/SealedExceptionReasonType;", "", "()V", "Companion", "DamagedReasonType", "LackReasonType", "OtherReasonType", "RejectionReasonType", "SurplusReasonType", "Lcom/evrario/havitms/handover/SealedExceptionReasonType$SurplusReasonType;", "Lcom/evrario/havitms/handover/SealedExceptionReasonType$LackReasonType;", "Lcom/evrario/havitms/handover/SealedExceptionReasonType$DamagedReasonType;", "Lcom/evrario/havitms/handover/SealedExceptionReasonType$RejectionReasonType;", "Lcom/evrario/havitms/handover/SealedExceptionReasonType$OtherReasonType;", "app_sfRelease"})
public abstract class SealedExceptionReasonType {
    public static final Companion Companion = new Companion(null);

    @Metadata(a = {1, 1, 16}, b = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", c = {"Lcom/evrario/havitms/handover/SealedExceptionReasonType$Companion;", "", "()V", "exceptionGoodReasonType", "Lcom/evrario/havitms/handover/SealedExceptionReasonType;", "reasonId", "", "app_sfRelease"})
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final SealedExceptionReasonType exceptionGoodReasonType(String reasonId) {
            Intrinsics.c(reasonId, "reasonId");
            SealedExceptionReasonType sealedExceptionReasonType = (SealedExceptionReasonType) MapsKt.a(TuplesKt.a("1", SurplusReasonType.INSTANCE), TuplesKt.a("2", LackReasonType.INSTANCE), TuplesKt.a("3", DamagedReasonType.INSTANCE), TuplesKt.a("4", RejectionReasonType.INSTANCE)).get(reasonId);
            return sealedExceptionReasonType == null ? OtherReasonType.INSTANCE : sealedExceptionReasonType;
        }
    }

    @Metadata(a = {1, 1, 16}, b = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", c = {"Lcom/evrario/havitms/handover/SealedExceptionReasonType$DamagedReasonType;", "Lcom/evrario/havitms/handover/SealedExceptionReasonType;", "()V", "app_sfRelease"})
    public static final class DamagedReasonType extends SealedExceptionReasonType {
        public static final DamagedReasonType INSTANCE = new DamagedReasonType();

        private DamagedReasonType() {
            super(null);
        }
    }

    @Metadata(a = {1, 1, 16}, b = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", c = {"Lcom/evrario/havitms/handover/SealedExceptionReasonType$LackReasonType;", "Lcom/evrario/havitms/handover/SealedExceptionReasonType;", "()V", "app_sfRelease"})
    public static final class LackReasonType extends SealedExceptionReasonType {
        public static final LackReasonType INSTANCE = new LackReasonType();

        private LackReasonType() {
            super(null);
        }
    }

    @Metadata(a = {1, 1, 16}, b = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", c = {"Lcom/evrario/havitms/handover/SealedExceptionReasonType$OtherReasonType;", "Lcom/evrario/havitms/handover/SealedExceptionReasonType;", "()V", "app_sfRelease"})
    public static final class OtherReasonType extends SealedExceptionReasonType {
        public static final OtherReasonType INSTANCE = new OtherReasonType();

        private OtherReasonType() {
            super(null);
        }
    }

    @Metadata(a = {1, 1, 16}, b = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", c = {"Lcom/evrario/havitms/handover/SealedExceptionReasonType$RejectionReasonType;", "Lcom/evrario/havitms/handover/SealedExceptionReasonType;", "()V", "app_sfRelease"})
    public static final class RejectionReasonType extends SealedExceptionReasonType {
        public static final RejectionReasonType INSTANCE = new RejectionReasonType();

        private RejectionReasonType() {
            super(null);
        }
    }

    @Metadata(a = {1, 1, 16}, b = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", c = {"Lcom/evrario/havitms/handover/SealedExceptionReasonType$SurplusReasonType;", "Lcom/evrario/havitms/handover/SealedExceptionReasonType;", "()V", "app_sfRelease"})
    public static final class SurplusReasonType extends SealedExceptionReasonType {
        public static final SurplusReasonType INSTANCE = new SurplusReasonType();

        private SurplusReasonType() {
            super(null);
        }
    }

    private SealedExceptionReasonType() {
    }

    public /* synthetic */ SealedExceptionReasonType(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
