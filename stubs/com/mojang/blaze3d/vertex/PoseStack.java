// Stand-in for blaze3d, not the game's renderer: a 2D translation and scale per pose.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    // Each pose is {translate x, translate y, scale x, scale y}.
    private final Deque<double[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new double[]{0, 0, 1, 1});
    }

    public void pushPose() { poses.push(poses.peek().clone()); }

    public void popPose() { poses.pop(); }

    /**
     * Ignores z, unlike the real PoseStack's 3D matrix.
     */
    public void translate(double x, double y, double z) {
        double[] pose = poses.peek();
        pose[0] += pose[2] * x;
        pose[1] += pose[3] * y;
    }

    public void scale(float x, float y, float z) {
        double[] pose = poses.peek();
        pose[2] *= x;
        pose[3] *= y;
    }

    /** Where the current pose puts a point, in screen pixels. */
    public int[] apply(int x, int y) {
        double[] pose = poses.peek();
        return new int[]{(int) Math.round(pose[0] + pose[2] * x), (int) Math.round(pose[1] + pose[3] * y)};
    }
}
