package com.evrario.lib.nxdesign.imguploader.camera;

import b.Metadata;

import b.f.b.DefaultConstructorMarker;

@Metadata(a = {1, 1, 13}, b = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b6\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H&\u0082\u0001\u0002\u0005\u0006\u00a8\u0006\u0007", c = {"Lcom/evrario/lib/nxdesign/imguploader/camera/ChangedMode;", "", "()V", "getChangedPosition", "", "Lcom/evrario/lib/nxdesign/imguploader/camera/ChangedModeDelete;", "Lcom/evrario/lib/nxdesign/imguploader/camera/ChangedModeAdd;", "lib-imguploader_release"})
public abstract class ChangedMode {
    public abstract int getChangedPosition();

    private ChangedMode() {
    }

    public ChangedMode(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
