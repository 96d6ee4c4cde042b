/*
 * Times named sections in both milliseconds and nanoseconds, using static maps that every caller
 * shares. start records both start times, under name and under name + "nn", and counts how often
 * each was started. stop prints the nanosecond time, and a running average from the second call
 * on, then returns the milliseconds. start must come before stop for the same name, or unboxing
 * the missing map entry throws.
 */
package com.brivavan.engine.util;

import java.util.HashMap;

public class StopWatch {

	public static HashMap<String, Long> watches = new HashMap<String, Long>();
	public static HashMap<String, Integer> starts = new HashMap<String, Integer>();

	public static void start(String name) {

		watches.put(name, System.currentTimeMillis());
		if (starts.get(name) != null) {
			int times = starts.get(name);
			times++;
			starts.put(name, times);
		} else {
			starts.put(name, 1);
		}

		name += "nn";
		watches.put(name, System.nanoTime());
		if (starts.get(name) != null) {
			int times = starts.get(name);
			times++;
			starts.put(name, times);
		} else {
			starts.put(name, 1);
		}

	}

	public static long stop(String name) {

		long startTime = watches.get(name);
		long now = System.currentTimeMillis();
		long time = now - startTime;
		long nnstart = watches.get(name + "nn");
		long nntime = System.nanoTime() - nnstart;
		if (watches.get(name + "nn-ave") != null) {
			long nnave = watches.get(name + "nn-ave");
			int times = starts.get(name + "nn");
			// The average is weighted by the start count: with previous average 300, 3 starts and
			// a new time of 600, it becomes (300·2 + 600)/3 = 400. Printed values are nanoseconds
			// divided by 10000.
			long avenn = (nnave * (times - 1) + nntime) / times;
			watches.put(name + "nn-ave", avenn);
			System.out.println("[STOPWATCH]\t[" + name + "]\t平均：" + (avenn / 10000));
		} else {
			watches.put(name + "nn-ave", nntime);
		}
		System.out.println("[STOPWATCH]\t[" + name + "]\t耗时：" + (nntime / 10000));

		return time;
	}

}
