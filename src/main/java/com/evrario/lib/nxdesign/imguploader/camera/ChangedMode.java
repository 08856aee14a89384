package com.evrario.lib.nxdesign.imguploader.camera;


import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ChangedMode {
    public abstract int getChangedPosition();

    private ChangedMode() {
    }

    public ChangedMode(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
