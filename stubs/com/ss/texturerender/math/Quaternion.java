// Stand-in for the texture renderer's quaternion (com.ss.texturerender.math.Quaternion; the native
// renderer is served by no registry): a rotation as x, y, z, w.
package com.ss.texturerender.math;

public class Quaternion {
    public final double x;
    public final double y;
    public final double z;
    public final double w;

    public Quaternion(double x, double y, double z, double w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }
}
