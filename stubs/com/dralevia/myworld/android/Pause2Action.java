// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld.android;

import com.dralevia.myworld.model.WWAction;

/** Pauses a running world and resumes a paused one. */
public class Pause2Action extends WWAction {

	@Override
	public String getName() {
		return "Pause";
	}

	@Override
	public void start() {
		AndroidClientModel clientModel = AndroidClientModel.getClientModel();
		if (clientModel.paused) {
			clientModel.resumeWorld();
		} else {
			clientModel.pauseWorld();
		}
	}
}
