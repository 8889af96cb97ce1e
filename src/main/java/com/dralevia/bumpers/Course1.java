/*
 * Builds the Classic course: a large subfloor, a 25 by 25 textured floor and four grey cylinder
 * walls, all fixed. makeTrack sets each shape's size, position and physics flags before passing it
 * to addObject. The constructor hands 1 to BaseCourse and sets the display name and leaderboard
 * id.
 */
package com.dralevia.bumpers;

import com.dralevia.myworld.model.WWBox;
import com.dralevia.myworld.model.WWColor;
import com.dralevia.myworld.model.WWCylinder;
import com.dralevia.myworld.model.WWSimpleShape;

/**
 * The classic course
 */
public class Course1 extends BaseCourse {

	public Course1(String filename, String avatarname) {
		super(filename, avatarname, 1);
		setName("Classic");
		leaderboardId = "kS";
	}

	public void makeTrack() {

		// Create track and walls.
		WWSimpleShape subfloor = new WWBox();
		subfloor.setName("subfloor");
		subfloor.setSize(100, 100, 10);
		subfloor.setPosition(0, 0, -15);
		subfloor.setFixed(true);
		subfloor.setTransparency(0, 1);
		addObject(subfloor);

		WWBox floor = new WWBox();
		floor.setSize(25, 25, 10);
		// Only the floor, not the subfloor, gets the X and Y penetration flags and elasticity -1.
		floor.noXPenetration = true;
		floor.noYPenetration = true;
		floor.setPosition(0, 0, -5);
		floor.setFixed(true);
		floor.setTextureURL(0, "track_floor");
		floor.setElasticity(-1);
		addObject(floor);

		WWCylinder wall1 = new WWCylinder();
		wall1.setName("wall1");
		// Cylinders 1 and 3 use size (2, 1, 25) turned 90 about X, while cylinders 2 and 4 use (1,
		// 2, 25) turned 90 about Y, so the two pairs lie along different axes.
		wall1.setSize(2, 1, 25);
		wall1.noTopPenetration = true; // don't bounce off tops or bottoms of cylinders
		wall1.noBottomPenetration = true;
		// Each wall sits 12 out from the centre on one axis, just inside half the floor's 25 width
		// (12.5), and all four sit at z 0.6.
		wall1.setPosition(-12, 0, 0.6f);
		wall1.setRotation(90, 0, 0);
		wall1.setFixed(true);
		wall1.setColor(0, new WWColor(0.75f, 0.75f, 0.75f));
		addObject(wall1);

		WWCylinder wall2 = new WWCylinder();
		wall2.setName("wall2");
		wall2.setSize(1, 2, 25);
		wall2.noTopPenetration = true;
		wall2.noBottomPenetration = true;
		wall2.setPosition(0, -12, 0.6f);
		wall2.setRotation(0, 90, 0);
		wall2.setFixed(true);
		wall2.setColor(0, new WWColor(0.75f, 0.75f, 0.75f));
		addObject(wall2);

		WWCylinder wall3 = new WWCylinder();
		wall3.noTopPenetration = true;
		wall3.noBottomPenetration = true;
		wall3.setName("wall3");
		wall3.setSize(2, 1, 25);
		wall3.setPosition(12, 0, 0.6f);
		wall3.setRotation(90, 0, 0);
		wall3.setFixed(true);
		wall3.setColor(0, new WWColor(0.75f, 0.75f, 0.75f));
		addObject(wall3);

		WWCylinder wall4 = new WWCylinder();
		wall4.setName("wall4");
		wall4.setSize(1, 2, 25);
		wall4.noTopPenetration = true;
		wall4.noBottomPenetration = true;
		wall4.setPosition(0, 12, 0.6f);
		wall4.setRotation(0, 90, 0);
		wall4.setFixed(true);
		wall4.setColor(0, new WWColor(0.75f, 0.75f, 0.75f));
		addObject(wall4);

	}

}
