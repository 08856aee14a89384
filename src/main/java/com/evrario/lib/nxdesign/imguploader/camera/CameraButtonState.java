package com.evrario.lib.nxdesign.imguploader.camera;

import b.Metadata;

import b.f.b.DefaultConstructorMarker;

@Metadata(a = {1, 1, 13}, b = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b6\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u0082\u0001\u0003\u0003\u0004\u0005\u00a8\u0006\u0006", c = {"Lcom/evrario/lib/nxdesign/imguploader/camera/CameraButtonState;", "", "()V", "Lcom/evrario/lib/nxdesign/imguploader/camera/TakePicButton;", "Lcom/evrario/lib/nxdesign/imguploader/camera/BackToCameraButton;", "Lcom/evrario/lib/nxdesign/imguploader/camera/During;", "lib-imguploader_release"})
public abstract class CameraButtonState {
    private CameraButtonState() {
    }

    public CameraButtonState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
