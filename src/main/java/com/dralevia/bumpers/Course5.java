/*
 * Builds the Bowl course. The floor is a hollow, cut sphere whose collision behaviour tilts
 * touching objects to follow its slope, and a fixed mesh sphere surrounds it. makeCars enlarges
 * each car and gives it elasticity 0.25.
 */
package com.dralevia.bumpers;

import com.dralevia.myworld.FastMath;
import com.dralevia.myworld.model.WWBehavior;
import com.dralevia.myworld.model.WWObject;
import com.dralevia.myworld.model.WWSimpleShape;
import com.dralevia.myworld.model.WWSphere;
import com.dralevia.myworld.model.WWVector;

public class Course5 extends BaseCourse {

	public Course5(String filename, String avatarname) {
		super(filename, avatarname, 5);
		setName("Bowl");
		leaderboardId = "kG";
	}

	public void makeTrack() {

		// Create track and wall
		WWSphere floor = new WWSphere();
		floor.setSize(50, 50, 50);
		floor.setPosition(0, 0, 10);
		floor.setHollow(0.85f);
		floor.setCutoutEnd(0.5f);
		floor.setRotation(0, 90, 0);
		floor.setTextureURL(0, "track_floor");
		floor.setElasticity(-1);
		floor.setFriction(0);
		floor.setPenetratable(true);
		addObject(floor);

		// Tilt objects touching the bowl to follow its slope
		floor.addBehavior(new WWBehavior() {
			public boolean collideEvent(WWObject object, WWObject nearObject, WWVector proximity) {
				WWVector pos = nearObject.getPosition();
				WWVector rot = nearObject.getRotation();
				// poslen is the horizontal distance from the origin; Z plays no part.
				float poslen = (float) Math.sqrt(pos.x * pos.x + pos.y * pos.y);
				WWVector posnorm = pos.normalize();
				// Normalizing scales X and Y alike, so bowlangle is the object's bearing atan2(y,
				// x) in radians.
				float bowlangle = (float) Math.atan2(posnorm.y, posnorm.x);
				// Rotations are in degrees, hence PI / 180 on rot.z. At (5, 0) with heading 0,
				// bowlangle is 0, tilt is -sin(0) * 5 * 1.8 = 0 and lean is cos(0) * 9 = 9. Lean
				// therefore grows by 1.8 per unit out from the centre, and the heading is kept.
				float tilt = -FastMath.sin((float) Math.PI / 180 * rot.z + bowlangle) * poslen * 1.8f;
				float lean = FastMath.cos((float) Math.PI / 180 * rot.z + bowlangle) * poslen * 1.8f;
				nearObject.setRotation(tilt, lean, rot.z);
				return true;
			}
		});

		WWSimpleShape wall1 = new WWSphere();
		wall1.setName("wall1");
		wall1.setSize(50, 50, 50);
		wall1.setHollow(0.9f);
		wall1.setPosition(0, 0, 10);
		wall1.setFixed(true);
		wall1.setPenetratable(true);
		wall1.setTextureScaleX(0, 0.01f);
		wall1.setTextureScaleY(0, 0.01f);
		wall1.setTransparency(0, 0.01f);
		wall1.setTextureURL(0, "mesh");
		addObject(wall1);

	}

	@Override
	public void makeCars() {
		super.makeCars();

		for (int i = 1; i <= cars.size(); i++) {
			WWObject car = cars.get(i - 1);
			car.setSize(2.5f, 2.5f, 2);
			car.setElasticity(0.25f);
		}

	}

}
