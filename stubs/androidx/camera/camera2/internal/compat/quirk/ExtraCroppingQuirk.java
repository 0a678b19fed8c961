// Stand-in for CameraX's ExtraCroppingQuirk: marks a device whose streams are cropped more than asked.
package androidx.camera.camera2.internal.compat.quirk;

import cameracore.CameraQuirk;

public final class ExtraCroppingQuirk implements CameraQuirk {
}
