/*
 * Builds the Levels course: a floor, two hollowed platforms at z 5 and 10, and an elevator box
 * moved by a timer behaviour, all inside a half-transparent wall, with play time capped at 120.
 * makeCars attaches a once-a-second check that flashes a message when the avatar reaches level 2
 * or 3. getHitScore multiplies scores by 1, 10 or 100 by height, and resetPlay scatters the cars
 * over random heights and puts the avatar back at z 1.
 */
package com.dralevia.bumpers;

import com.dralevia.myworld.FastMath;
import com.dralevia.myworld.android.AndroidClientModel;
import com.dralevia.myworld.model.WWBehavior;
import com.dralevia.myworld.model.WWBox;
import com.dralevia.myworld.model.WWObject;
import com.dralevia.myworld.model.WWSimpleShape;
import com.dralevia.myworld.model.WWVector;

public class Course6 extends BaseCourse {

	public Course6(String filename, String avatarname) {
		super(filename, avatarname, 6);
		setName("Levels");
		leaderboardId = "0f";
		maxPlayTime = 120;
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

		// Create the track floor
		WWBox floor = new WWBox();
		floor.setSize(25, 25, 4);
		floor.noXPenetration = true;
		floor.noYPenetration = true;
		floor.setPosition(0, 0, -1.5f);
		floor.setFixed(true);
		floor.setMonolithic(true);
		floor.setTextureURL(0, "track_floor");
		floor.setElasticity(-1);
		addObject(floor);

		// Create the level 2 platform

		WWBox level2 = new WWBox();
		level2.setSize(25, 25, 1);
		level2.noXPenetration = true;
		level2.noYPenetration = true;
		level2.setPosition(0, 0, 5);
		// Both platforms get hollow 0.25; the elevator, 7.5 across, is the only box here without
		// setFixed.
		level2.setHollow(0.25f);
		level2.setFixed(true);
		level2.setMonolithic(true);
		level2.setTransparency(0, 0.75f);
		level2.setTextureURL(0, "concrete");
		level2.setTextureScaleX(0, 0.01f);
		level2.setTextureScaleY(0, 0.01f);
		level2.setTransparency(0, 0.01f);
		level2.setElasticity(-1);
		addObject(level2);

		// Create the level 3 platform

		WWBox level3 = new WWBox();
		level3.setSize(25, 25, 1);
		level3.noXPenetration = true;
		level3.noYPenetration = true;
		level3.setPosition(0, 0, 10);
		level3.setHollow(0.25f);
		level3.setFixed(true);
		level3.setMonolithic(true);
		level3.setTransparency(0, 0.75f);
		level3.setTextureURL(0, "concrete");
		level3.setTextureScaleX(0, 0.01f);
		level3.setTextureScaleY(0, 0.01f);
		level3.setTransparency(0, 0.01f);
		level3.setElasticity(-1);
		addObject(level3);

		WWBox elevator = new WWBox();
		elevator.setSize(7.5f, 7.5f, 1);
		elevator.noXPenetration = true;
		elevator.noYPenetration = true;
		elevator.setPosition(0, 0, 0.01f);
		elevator.setElasticity(-1);
		addObject(elevator);

		// Moves the elevator up and down between the levels every five seconds
		WWBehavior elevatorBehavior = new WWBehavior() {
			boolean goingUp = true;

			public boolean timerEvent() {
				WWVector position = elevator.getPosition();
				// z 1 and 9 are the turning bounds. From 0.01 the elevator heads up to 5.01;
				// between the bounds it keeps its direction and climbs again; above 9 it reverses.
				// Each step sets start and stop 5 apart along Z at speed 5.
				if (position.z <= 1) {
					goingUp = true;
				} else if (position.z >= 9) {
					goingUp = false;
				}
				elevator.setStartPosition(position);
				if (goingUp) {
					elevator.setStopPosition(position.add(0, 0, 5));
					elevator.setVelocity(new WWVector(0,0,5));
				} else {
					elevator.setStopPosition(position.add(0, 0, -5));
					elevator.setVelocity(new WWVector(0,0,-5));
				}
				// Re-arming the timer here, together with the first setTimer after addBehavior,
				// keeps the 5000 cycle running.
				setTimer(5000);
				return true;
			}
		};
		elevator.addBehavior(elevatorBehavior);
		elevatorBehavior.setTimer(5000);

		WWSimpleShape wall1 = new WWBox();
		wall1.setName("wall1");
		wall1.setSize(25.5f, 25.5f, 20);
		wall1.setHollow(0.9f);
		wall1.setPosition(0, 0, 10);
		wall1.setFixed(true);
		wall1.setPenetratable(true);
		wall1.setMonolithic(true);
		wall1.setTransparency(0, 0.5f);
		wall1.setTextureURL(0, "concrete");
		addObject(wall1);

	}

	@Override
	public void makeCars() {
		super.makeCars();

		WWBehavior levelIndicatorBehavior = new WWBehavior() {
			int lastLevel = 0;

			public boolean timerEvent() {
				// (z + 1) / 5 truncates: z 0 gives 0, z 4 gives 1 and z 9 gives 2.
				int level = (int) ((avatar.getPosition().z + 1) / 5);
				// A message shows only on a change into level 1 or 2; a drop back to 0 is recorded
				// without a message.
				if (level != lastLevel) {
					if (level == 1) {
						AndroidClientModel.getClientModel().flashMessage("Level 2.  Scores times 10!", true);
					} else if (level == 2) {
						AndroidClientModel.getClientModel().flashMessage("Level 3.  Scores times 100!", true);
					}
				}
				lastLevel = level;
				setTimer(1000);
				return true;
			}
		};
		avatar.addBehavior(levelIndicatorBehavior);
		levelIndicatorBehavior.setTimer(1000);
	}

	@Override
	public void resetPlay() {
		stopAllSounds();

		for (int i = 1; i <= cars.size(); i++) {
			WWObject car = cars.get(i - 1);
			car.setVelocity(new WWVector());
			car.setAMomentum(new WWVector());
			// Besides the X and Y placement, each car gets a random Z from FastMath.random(1, 20,
			// 1), spreading the cars in height.
			car.setPosition(1.9f * i - 12, FastMath.random(-10, 10, 2), FastMath.random(1, 20, 1));
			car.setRotation(new WWVector(0, 0, 0));
		}

		// scale(1, 1, 0) drops the avatar's Z, and add then puts it at z 1 while keeping X and Y.
		avatar.setPosition(avatar.getPosition().scale(1, 1, 0).add(0, 0, 1));

		setAvatarActions(startupActions);
	}

	@Override
	public int getHitScore(WWObject avatar, WWObject object) {
		// The cast truncates toward zero: z 7 gives level 1 and multiplier 10, and z -3 gives
		// level 0. Any level above 2 leaves the multiplier at 0 and the score at 0.
		int level = (int)(avatar.getPosition().z/5);
		int multiplier = 0;
		if (level == 0) { 
			multiplier = 1;
		} else if (level == 1) {
			multiplier = 10;
		} else if (level == 2) { 
			multiplier = 100;
		} 

		// Rotations are in degrees. The cosine of their difference weights the score: a difference
		// of 0 gives full weight and 90 gives none. abs keeps the score non-negative. Speed 3 on
		// level 1 at full alignment scores 3 * 10 * 10 = 300.
		float alignment = FastMath.cos((float) Math.PI / 180 * (object.getRotation().z - avatar.getRotation().z));
		return (int) FastMath.abs(avatar.getVelocity().length() * 10 * multiplier * alignment);
	}

}
