// Stand-in for the device's back camera: info, control, open state, and frames from the image files in the
// system property merchant.camera.frames (comma-separated, one per frame, the last repeating).
package cameracore;

import android.util.Log;

import camera.CameraControl;
import camera.CameraInfo;
import camera.LiveValue;

import cameraimpl.FrameImage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class CameraHandle {
    public final CameraControl c = new CameraControl();
    public final CameraControl cameraControl = c;
    private final CameraInfo info = new CameraInfo();
    private final LiveValue state = new LiveValue("CLOSED");

    public CameraInfo getCameraInfo() {
        return info;
    }

    public LiveValue getCameraState() {
        return state;
    }

    public FrameImage frame(int index) {
        String setting = System.getProperty("merchant.camera.frames", "");
        if (setting.isBlank()) {
            return null;
        }
        String[] files = setting.split(",");
        String file = files[Math.min(index, files.length - 1)].trim();
        try {
            BufferedImage picture = ImageIO.read(new File(file));
            return picture == null ? null : new FrameImage(picture);
        } catch (IOException e) {
            Log.w("CameraHandle", "Cannot read frame " + file, e);
            return null;
        }
    }
}
