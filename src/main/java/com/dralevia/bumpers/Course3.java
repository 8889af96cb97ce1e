/*
 * Builds the Trampoline course in makeTrack: a fixed subfloor far below, a hollowed textured
 * floor, a smaller elastic trampoline box and a tall half-transparent hollow wall. The constructor
 * passes 3 to BaseCourse.
 */
package com.dralevia.bumpers;

import com.dralevia.myworld.model.WWBox;
import com.dralevia.myworld.model.WWSimpleShape;

public class Course3 extends BaseCourse {

	public Course3(String filename, String avatarname) {
		super(filename, avatarname, 3);
		setName("Trampoline");
		leaderboardId = "kK";
	}

	public void makeTrack() {

		// Create background surrounding things (not a part of the track).

		WWSimpleShape subfloor = new WWBox();
		subfloor.setName("subfloor");
		subfloor.setSize(100, 100, 10);
		subfloor.setPosition(0, 0, -100);
		subfloor.setFixed(true);
		subfloor.setTransparency(0, 1);
		addObject(subfloor);

		WWBox floor = new WWBox();
		floor.setSize(25, 25, 10);
		floor.noXPenetration = true;
		floor.noYPenetration = true;
		floor.setPosition(0, 0, -5);
		floor.setHollow(0.25f);
		floor.setFixed(true);
		floor.setTextureURL(0, "track_floor");
		floor.setElasticity(-1);
		addObject(floor);

		WWBox tramp = new WWBox();
		tramp.setName("trampoline");
		// At 20 by 20 the trampoline is smaller than the 25 by 25 floor, and it takes elasticity
		// 0.125 where the floor has -1.
		tramp.setSize(20, 20, 3.75f);
		tramp.noXPenetration = true;
		tramp.noYPenetration = true;
		tramp.setPosition(0, 0, -2);
		tramp.setElasticity(0.125f);
		tramp.setFixed(true);
		tramp.setTextureURL(0, "aggregate");
		addObject(tramp);

		WWSimpleShape wall1 = new WWBox();
		wall1.shadowless = true;
		wall1.setName("wall1");
		// At 25.5 the wall is slightly wider than the floor; hollow 0.9 and penetratable leave a
		// shell 40 tall around it.
		wall1.setSize(25.5f, 25.5f, 40);
		wall1.setHollow(0.9f);
		wall1.setPosition(0, 0, 10);
		wall1.setFixed(true);
		wall1.setPenetratable(true);
		wall1.setTransparency(0, 0.5f);
		wall1.setTextureURL(0, "concrete");
		addObject(wall1);

	}

}
