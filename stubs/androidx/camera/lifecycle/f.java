// Stand-in for CameraX's ProcessCameraProvider: the process-wide camera provider over its lifecycle provider a.
package androidx.camera.lifecycle;

public final class f {
    public static final f b = new f();
    public final d_2 a = new d_2();
}
