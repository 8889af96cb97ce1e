// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld.model;

public class WWVector {
	public float x;
	public float y;
	public float z;

	public WWVector() {
	}

	public WWVector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public WWVector add(float x, float y, float z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public WWVector scale(float x, float y, float z) {
		this.x *= x;
		this.y *= y;
		this.z *= z;
		return this;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	/** Makes this vector one long, keeping its direction, and returns it. */
	public WWVector normalize() {
		float length = length();
		return length == 0 ? this : scale(1 / length, 1 / length, 1 / length);
	}
}
