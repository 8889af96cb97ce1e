// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld.model;

public class WWAnimation extends WWBehavior {

	public void getAnimatedPosition(WWObject object, WWVector position, long frametime) {
	}

	public void getAnimatedRotation(WWObject object, WWVector rotation, long frametime) {
	}
}
