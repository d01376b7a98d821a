/*
 * Takes one snapshot of memory figures when it is constructed: the app memory class and the system
 * MemoryInfo (available memory, low-memory flag, threshold) from ActivityManager, plus Java heap
 * totals from Runtime. Only the constructor calls the private update methods, so the values are
 * never refreshed. log writes the snapshot under the Memory debug tag.
 */
package com.android.library.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

public class ActivityMemory {

	private Runtime rt;
	/**
	 * Reused holder that getMemoryInfo fills in place.
	 */
	private ActivityManager.MemoryInfo mi;

	/**
	 * Memory class is in megabytes, and the long figures are in bytes.
	 */
	private int memoryClass;
	private long availMem;
	private long totalMemory;
	private long freeMemory;
	private long maxMemory;
	private long threshold;
	private boolean lowMemory;

	public ActivityMemory(Activity activity) {
		ActivityManager am = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
		mi = new ActivityManager.MemoryInfo();
		rt = Runtime.getRuntime();
		updateAll(am);
	}

	public void log() {
		Log.d("Memory", toString());
	}

	@Override
	public String toString() {
		return "ActivityMemory [memoryClass=" + memoryClass + ", availMem="
				+ availMem + ", lowMemory=" + lowMemory + ", threshold="
				+ threshold + ", totalMemory=" + totalMemory + ", freeMemory="
				+ freeMemory + ", maxMemory=" + maxMemory + "]";
	}

	private void updateAll(ActivityManager am) {
		memoryClass = am.getMemoryClass();
		updateMemoryInfo(am);
		updateRuntime();
	}

	private void updateMemoryInfo(ActivityManager am) {
		am.getMemoryInfo(mi);
		availMem = mi.availMem;
		lowMemory = mi.lowMemory;
		threshold = mi.threshold;
	}

	private void updateRuntime() {
		totalMemory = rt.totalMemory();
		freeMemory = rt.freeMemory();
		maxMemory = rt.maxMemory();
	}
}
