// Plain stand-in for the vision library's CameraSource (not the library itself): no camera is
// opened, so the preview stays empty and no frame reaches the detector. It keeps only the
// set-up that can be read back.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraSource {

    public static final int CAMERA_FACING_BACK = 0;

    private boolean autoFocusEnabled;
    private String flashMode;

    private CameraSource() {
    }

    // No camera to open: the surface is left as it is.
    public void start(SurfaceHolder surfaceHolder) throws IOException {
    }

    public void stop() {
    }

    public void release() {
    }

    public boolean isAutoFocusEnabled() {
        return autoFocusEnabled;
    }

    public String getFlashMode() {
        return flashMode;
    }

    public static class Builder {

        private final CameraSource cameraSource = new CameraSource();

        public Builder(Context context, Detector<?> detector) {
        }

        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            cameraSource.autoFocusEnabled = autoFocusEnabled;
            return this;
        }

        // One of the android.hardware.Camera.Parameters FLASH_MODE_* values, or null.
        public Builder setFlashMode(String flashMode) {
            cameraSource.flashMode = flashMode;
            return this;
        }

        public CameraSource build() {
            return cameraSource;
        }
    }
}
