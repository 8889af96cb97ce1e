// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld.model;

public class WWSphere extends WWSimpleShape {

	public WWSphere() {
	}

	public WWSphere(float sizeX, float sizeY, float sizeZ) {
		setSize(sizeX, sizeY, sizeZ);
	}
}
