// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld.model;

public class WWUser {
	public String name;
	/** The id of the object that the player drives. */
	public int avatarId;

	public void setName(String name) {
		this.name = name;
	}

	public void setAvatarId(int avatarId) {
		this.avatarId = avatarId;
	}
}
