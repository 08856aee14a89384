package com.evrario.lib.nxdesign.imguploader.camera;


import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CameraButtonState {
    private CameraButtonState() {
    }

    public CameraButtonState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
