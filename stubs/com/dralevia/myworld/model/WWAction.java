// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld.model;

public abstract class WWAction {

	public abstract String getName();

	public abstract void start();

	/** Called when a held action button is let go. */
	public void stop() {
	}
}
