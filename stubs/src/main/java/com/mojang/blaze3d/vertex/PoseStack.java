// Stand-in for Blaze3D's pose stack: only its height.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class PoseStack {
	private final Deque<Float> saved = new ArrayDeque<>();
	private float y;

	public void pushPose() {
		saved.push(y);
	}

	public void popPose() {
		y = saved.pop();
	}

	public void translate(float x, float y, float z) {
		this.y += y;
	}

	public float y() {
		return y;
	}
}
