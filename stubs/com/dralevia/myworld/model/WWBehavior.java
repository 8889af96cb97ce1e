// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld.model;

public class WWBehavior {
	WWObject owner;
	/** World time left until timerEvent, or -1 when no timer is set. */
	long timer = -1;

	/** timerEvent() is called once, ms of world time later. */
	public void setTimer(long ms) {
		timer = ms;
	}

	public boolean timerEvent() {
		return true;
	}

	public boolean collideEvent(WWObject object, WWObject nearObject, WWVector proximity) {
		return true;
	}

	public WWObject getOwner() {
		return owner;
	}
}
