// Stand-in for Minecraft's Util: background work runs on the common pool.
package net.minecraft.util;

import java.util.concurrent.*;

public final class Util {
	public static Executor backgroundExecutor() {
		return ForkJoinPool.commonPool();
	}
}
