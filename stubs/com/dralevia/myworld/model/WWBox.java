// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld.model;

public class WWBox extends WWSimpleShape {
	public boolean noXPenetration;
	public boolean noYPenetration;
}
