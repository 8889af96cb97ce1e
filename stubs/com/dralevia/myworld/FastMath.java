// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld;

import java.util.Random;

public class FastMath {

	static final Random RANDOM = new Random();

	/** A number in [0, 1). */
	public static float random() {
		return RANDOM.nextFloat();
	}

	public static float random(float min, float max) {
		return min + random() * (max - min);
	}

	/** From min to max in whole steps of step: random(-10, 10, 2) gives -10, -8, .., 10. */
	public static float random(float min, float max, float step) {
		return min + RANDOM.nextInt((int) ((max - min) / step) + 1) * step;
	}

	public static float sin(float a) {
		return (float) Math.sin(a);
	}

	public static float cos(float a) {
		return (float) Math.cos(a);
	}

	public static float abs(float a) {
		return Math.abs(a);
	}
}
