// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld.client.model;

public class ClientModelChangedEvent {
	public static final int EVENT_TYPE_WWMODEL_UPDATED = 1;
	public static final int EVENT_TYPE_AVATAR_ACTIONS_CHANGED = 2;
}
