// Stand-in for CameraX's Config.Option: the key of a use-case option.
package cameraconfig;

public record ConfigOption(String name) {
}
