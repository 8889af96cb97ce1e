// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld.model;

public class WWCylinder extends WWSimpleShape {
	public boolean noTopPenetration;
	public boolean noBottomPenetration;
}
