/*
 * Builds the zero-gravity Space course. The constructor turns gravity off and adds Up and Down
 * playing actions that push the avatar along Z. makeBackground places a huge hollow sky sphere, a
 * spinning planet and a moon, all phantom. makeTrack encloses the play area with a mesh floor,
 * roof and hollow wall. makeCars and resetPlay scatter the cars with the same placement formula.
 */
package com.dralevia.bumpers;

import com.dralevia.myworld.FastMath;
import com.dralevia.myworld.model.WWAction;
import com.dralevia.myworld.model.WWBox;
import com.dralevia.myworld.model.WWColor;
import com.dralevia.myworld.model.WWObject;
import com.dralevia.myworld.model.WWSimpleShape;
import com.dralevia.myworld.model.WWSphere;
import com.dralevia.myworld.model.WWVector;

public class Course4 extends BaseCourse {

	public Course4(String filename, String avatarname) {
		super(filename, avatarname, 4);
		setName("Space");
		setGravity(0);
		playingActions = new WWAction[] {
				new UpAction(),
				new DownAction()
		};
		leaderboardId = "ko";
	}

	public void makeBackground() {

		// Create background surrounding things (not a part of the track).

		setSkyColor(new WWColor());

		WWSphere sky = new WWSphere();
		sky.shadowless = true;
		sky.setPhantom(true);
		sky.setHollow(0.9f);
		// At 5000 across and centred on the origin, the hollow sky sphere contains the planet and
		// moon, which are placed within 500 of the centre.
		sky.setSize(5000, 5000, 5000);
		sky.setPosition(0, 0, 0);
		sky.setMonolithic(true);
		sky.setFullBright(0, true);
		sky.setTextureURL(0, "space");
		sky.setTextureScaleX(0, 0.1f);
		sky.setTextureScaleY(0, 0.1f);
		addObject(sky);

		WWSphere planet = new WWSphere();
		planet.shadowless = true;
		planet.setPhantom(true);
		planet.setCircleVertices(64);
		planet.setSize(1000, 1000, 1000);
		planet.setPosition(-500, 0, -400);
		planet.setTextureURL(0, "planet");
		// The planet gets angular momentum of 5 about Z, and unlike the moon it is not set fixed.
		planet.setAMomentum(new WWVector(0, 0, 5));
		addObject(planet);

		WWSphere moon = new WWSphere();
		moon.setFixed(true);
		moon.setPhantom(true);
		moon.shadowless = true;
		moon.setSize(100, 100, 100);
		moon.setPosition(500, 0, 100);
		moon.setTextureURL(0, "moon");
		moon.setFullBright(0, true);
		addObject(moon);

	}

	@Override
	public void makeTrack() {

		// The floor and roof both reuse the name wall.
		WWBox floor = new WWBox();
		floor.shadowless = true;
		floor.setName("wall");
		floor.setSize(25, 25, 5);
		floor.noXPenetration = true;
		floor.noYPenetration = true;
		floor.setPosition(0, 0, -2.5f);
		floor.setFixed(true);
		floor.setTextureScaleX(0, 0.1f);
		floor.setTextureScaleY(0, 0.1f);
		floor.setTextureURL(0, "mesh");
		floor.setTransparency(0, 0.01f);
		addObject(floor);

		WWBox roof = new WWBox();
		roof.shadowless = true;
		roof.setName("wall");
		roof.setSize(25, 25, 10);
		roof.noXPenetration = true;
		roof.noYPenetration = true;
		roof.setPosition(0, 0, 15);
		roof.setFixed(true);
		roof.setTextureScaleX(0, 0.1f);
		roof.setTextureScaleY(0, 0.1f);
		roof.setTextureURL(0, "mesh");
		roof.setTransparency(0, 0.01f);
		roof.setPenetratable(true);
		addObject(roof);

		WWSimpleShape wall1 = new WWBox();
		wall1.shadowless = true;
		wall1.setName("wall1");
		wall1.setSize(25, 25, 10);
		wall1.setHollow(0.9f);
		wall1.setPosition(0, 0, 5);
		wall1.setFixed(true);
		wall1.setPenetratable(true);
		wall1.setTransparency(0, 0.01f);
		wall1.setTextureScaleX(0, 0.1f);
		wall1.setTextureScaleY(0, 0.1f);
		wall1.setTextureURL(0, "mesh");
		addObject(wall1);

	}

	@Override
	public void makeCars() {
		super.makeCars();

		// Because i starts at 1, X is 1.9 * i - 12: -10.1 for the first car and -8.2 for the
		// second. Y comes from FastMath.random(-10, 10, 2), and Z is 2.
		for (int i = 1; i <= cars.size(); i++) {
			WWObject car = cars.get(i - 1);
			car.setSize(2, 2, 2);

			WWSphere dome = new WWSphere();
			dome.setPhantom(true);
			dome.setPenetratable(true);
			dome.setSize(1.6f, 1.6f, 1.4f);
			dome.setPosition(0, 0, 0.6f);
			dome.setTransparency(0, 0.7f);
			dome.setShininess(0, 0.1f);
			// Each dome is parented to its car and added as a separate phantom, penetratable
			// object.
			dome.setParent(car);
			addObject(dome);

			car.setPosition(1.9f * i - 12, FastMath.random(-10, 10, 2), 2);
		}

	}

	@Override
	public void resetPlay() {
		// Resetting clears linear and angular motion and reapplies the makeCars placement with a
		// fresh random Y. It also zeroes rotation and sets elasticity 0.25, which makeCars itself
		// does not set. startupActions are restored last.
		stopAllSounds();
		for (int i = 1; i <= cars.size(); i++) {
			WWObject car = cars.get(i - 1);
			car.setVelocity(new WWVector());
			car.setAMomentum(new WWVector());
			car.setPosition(1.9f * i - 12, FastMath.random(-10, 10, 2), 2);
			car.setRotation(new WWVector(0, 0, 0));
			car.setElasticity(0.25f);
		}

		setAvatarActions(startupActions);
	}

	class UpAction extends WWAction {
		public String getName() {
			return "Up";
		}

		/**
		 * Applies thrust 25 upward with thrust velocity 10; stop clears the thrust but leaves the
		 * thrust velocity as set.
		 */
		public void start() {
			avatar.setThrust(new WWVector(0, 0, 25));
			avatar.setThrustVelocity(new WWVector(0, 0, 10));
		}

		public void stop() {
			avatar.setThrust(new WWVector(0, 0, 0));
		}
	}

	class DownAction extends WWAction {
		public String getName() {
			return "Down";
		}

		/**
		 * Mirrors UpAction with both Z values negated.
		 */
		public void start() {
			avatar.setThrust(new WWVector(0, 0, -25));
			avatar.setThrustVelocity(new WWVector(0, 0, -10));
		}

		public void stop() {
			avatar.setThrust(new WWVector(0, 0, 0));
		}
	}

}
