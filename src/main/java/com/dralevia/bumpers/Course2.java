/*
 * Builds the Water course in makeTrack from a fixed subfloor box, a roof box, a water-textured
 * cylinder floor and a hollow cylinder rim, each registered through addObject. The constructor
 * hands 2 to BaseCourse along with the name and leaderboard id.
 */
package com.dralevia.bumpers;

import com.dralevia.myworld.model.WWBox;
import com.dralevia.myworld.model.WWColor;
import com.dralevia.myworld.model.WWCylinder;
import com.dralevia.myworld.model.WWSimpleShape;

/**
 * The water level
 */
public class Course2 extends BaseCourse {

	public Course2(String filename, String avatarname) {
		super(filename, avatarname, 2);
		setName("Water");
		leaderboardId = "kp";
	}

	public void makeTrack() {

		// Create background surrounding things (not a part of the track).
		WWSimpleShape subfloor = new WWBox();
		subfloor.setName("subfloor");
		subfloor.setSize(100, 100, 10);
		subfloor.setPosition(0, 0, -50);
		subfloor.setFixed(true);
		subfloor.setTransparency(0, 1);
		addObject(subfloor);

		WWSimpleShape roof = new WWBox();
		// The roof sits at z 7 above the track and, unlike the subfloor, is marked penetratable.
		roof.setPenetratable(true);
		roof.setName("roof");
		roof.setSize(100, 100, 10);
		roof.setPosition(0, 0, 7);
		roof.setFixed(true);
		roof.setTransparency(0, 1);
		addObject(roof);

		// Create track and walls.

		WWSimpleShape floor = new WWCylinder();
		floor.setMonolithic(true);
		floor.setSize(32, 32, 10);
		floor.setPosition(0, 0, -5);
		floor.setFixed(true);
		floor.setTextureURL(0, "water");
		floor.setTextureScaleX(0, 0.01f);
		floor.setTextureScaleY(0, 0.1f);
		floor.setColor(0, new WWColor(0.5f, 0.5f, 1));
		// The floor is non-solid, with density 10, friction 1 and elasticity 0. These settings set
		// it apart from the solid box floors of the other courses.
		floor.setSolid(false);
		floor.setDensity(10);
		floor.setElasticity(0);
		floor.setFriction(1);
		addObject(floor);

		WWSimpleShape wall = new WWCylinder();
		wall.setName("wall1");
		wall.setPenetratable(true);
		wall.setMonolithic(true);
		wall.setSize(33, 33, 11); // bigger than the floor
		wall.setPosition(0, 0, -5);
		wall.setFixed(true);
		// Hollow 0.9 leaves only an outer shell, and the floor and rim share the centre (0, 0,
		// -5).
		wall.setHollow(0.9f);
		wall.setColor(0, new WWColor(0.75f, 0.75f, 0.75f));
		addObject(wall);

	}
}
