// Stand-in for CameraX's Quirk: a known device fault.
package cameracore;

public interface CameraQuirk {
}
