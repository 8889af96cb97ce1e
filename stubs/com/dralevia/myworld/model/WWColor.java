// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld.model;

public class WWColor {
	public float red;
	public float green;
	public float blue;

	/** Black. */
	public WWColor() {
	}

	public WWColor(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/** From 0xRRGGBB. */
	public WWColor(int rgb) {
		this(((rgb >> 16) & 0xff) / 255f, ((rgb >> 8) & 0xff) / 255f, (rgb & 0xff) / 255f);
	}

	public WWColor darker() {
		return new WWColor(red * 0.7f, green * 0.7f, blue * 0.7f);
	}

	/** Changes this colour to the average of the two. */
	public void mix(WWColor other) {
		red = (red + other.red) / 2;
		green = (green + other.green) / 2;
		blue = (blue + other.blue) / 2;
	}
}
