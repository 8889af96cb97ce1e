/*
 * Builds one bumper car as an invisible physical sphere named "car" + i, the name prefix that
 * BaseCourse's collision handlers match. Visible phantom parts are parented to the sphere: a
 * darker torus rim, a platform, a seat, four control sticks and a Driver, all coloured by index i.
 * The sticks come in an upright pair and a forward-tilted pair, and each movement method shows
 * exactly two of them and then passes the same move to the driver. The thrust and torque that
 * actually move the car are set by the behaviours in BaseCourse.
 */
package com.dralevia.bumpers;

import com.dralevia.myworld.FastMath;
import com.dralevia.myworld.model.WWColor;
import com.dralevia.myworld.model.WWCylinder;
import com.dralevia.myworld.model.WWObject;
import com.dralevia.myworld.model.WWSimpleShape;
import com.dralevia.myworld.model.WWSphere;
import com.dralevia.myworld.model.WWTorus;

public class Car extends WWSphere {

	public WWSimpleShape tube;
	public WWSimpleShape platform;
	public WWSimpleShape seat;
	/**
	 * The upright sticks and the tilted "forward" sticks together show the driving pose; which two
	 * are visible depends on the last movement call.
	 */
	public WWObject leftstick;
	public WWObject rightstick;
	public WWObject leftstickforward;
	public WWObject rightstickforward;
	public Driver driver;

	/**
	 * i selects a colour for 1 to 12, and any other i gets white. Index 1 is also the player's
	 * car.
	 */
	public Car(BaseCourse world, int i) {
		WWColor color = new WWColor();
		if (i == 1) {
			color = new WWColor(1, 0, 0);
		} else if (i == 2) {
			color = new WWColor(0, 1, 0);
		} else if (i == 3) {
			color = new WWColor(0, 0, 1);
		} else if (i == 4) {
			color = new WWColor(1, 1, 0);
		} else if (i == 5) {
			color = new WWColor(1, 0, 1);
		} else if (i == 6) {
			color = new WWColor(0, 1, 1);
		} else if (i == 7) {
			color = new WWColor(1, 1, 0.5f);
		} else if (i == 8) {
			color = new WWColor(1, 0.5f, 1);
		} else if (i == 9) {
			color = new WWColor(1, 1, 0.5f);
		} else if (i == 10) {
			color = new WWColor(0.25f, 1, 0.5f);
		} else if (i == 11) {
			color = new WWColor(1, 0.5f, 0.25f);
		} else if (i == 12) {
			color = new WWColor(0.5f, 0.25f, 1);
		} else {
			color = new WWColor(1, 1, 1);
		}
		// BaseCourse checks the "car" prefix for bumps and the exact name "car1" for the player.
		setName("car" + i);
		setSize(2, 2, 0.75f);
		// The sphere itself is fully transparent; what the player sees comes from the attached
		// parts.
		setTransparency(0, 1);
		setPenetratable(true);
		setPhysical(true);
		setDensity(0.25f);
		setElasticity(0.75f);
		setFreedomMoveX(false);
		setFreedomMoveY(true);
		setFreedomMoveZ(true);
		setFreedomRotateX(false);
		setFreedomRotateY(false);
		setFreedomRotateZ(false);
		setFriction(0.125f);
		world.addObject(this);

		tube = new WWTorus();
		tube.setCircleVertices(32);
		tube.setPhantom(true);
		tube.setPickable(true);
		tube.setMonolithic(true);
		tube.setPenetratable(true);
		tube.setSize(2, 2, 0.75f);
		world.addObject(tube);
		// The rim uses the body colour darkened twice so that it stands out against the platform
		// and seat.
		tube.setColor(0, color.darker().darker());
		tube.setParent(this);

		platform = new WWCylinder();
		platform.setFixed(true);
		platform.setCircleVertices(5);
		platform.setPhantom(true);
		platform.setMonolithic(true);
		platform.setPenetratable(true);
		platform.setSize(1.5f, 1.5f, 0.25f);
		platform.setColor(0, color);
		world.addObject(platform);
		platform.setParent(this);

		seat = new WWCylinder();
		seat.setCircleVertices(32);
		seat.setPhantom(true);
		seat.setPenetratable(true);
		seat.setMonolithic(true);
		seat.setSize(0.75f, 1, 0.1f);
		seat.setPosition(0, 0.5f, 0.4f);
		seat.setRotation(110, 0, 0);
		seat.setColor(0, color);
		world.addObject(seat);
		seat.setParent(this);

		leftstick = new WWCylinder();
		leftstick.setPhantom(true);
		leftstick.setMonolithic(true);
		leftstick.setColor(0, color);
		leftstick.setSize(0.05f, 0.05f, 0.5f);
		leftstick.setPosition(-0.3f, -0.2f, 0.3f);
		leftstick.setRotation(0, -20, 0);
		world.addObject(leftstick);
		leftstick.setParent(this);
		leftstick.setGluedToParent(false);

		rightstick = new WWCylinder();
		rightstick.setPhantom(true);
		rightstick.setMonolithic(true);
		rightstick.setColor(0, color);
		rightstick.setSize(0.05f, 0.05f, 0.5f);
		rightstick.setPosition(0.3f, -0.2f, 0.3f);
		rightstick.setRotation(0, 20, 0);
		world.addObject(rightstick);
		rightstick.setParent(this);
		rightstick.setGluedToParent(false);

		leftstickforward = new WWCylinder();
		leftstickforward.setPhantom(true);
		leftstickforward.setMonolithic(true);
		leftstickforward.setColor(0, color);
		leftstickforward.setSize(0.05f, 0.05f, 0.5f);
		leftstickforward.setPosition(-0.3f, -0.25f, 0.3f);
		leftstickforward.setRotation(-20, -20, 0);
		// The tilted sticks start hidden, so a new car shows the upright pair, the same as
		// stopped().
		leftstickforward.setTransparency(0, 1);
		world.addObject(leftstickforward);
		leftstickforward.setParent(this);
		leftstickforward.setGluedToParent(false);

		rightstickforward = new WWCylinder();
		rightstickforward.setPhantom(true);
		rightstickforward.setMonolithic(true);
		rightstickforward.setColor(0, color);
		rightstickforward.setSize(0.05f, 0.05f, 0.5f);
		rightstickforward.setPosition(0.3f, -0.25f, 0.3f);
		rightstickforward.setRotation(-20, 20, 0);
		rightstickforward.setTransparency(0, 1);
		world.addObject(rightstickforward);
		rightstickforward.setParent(this);
		rightstickforward.setGluedToParent(false);

		// Random height in -0.3..0.3 and bulk in -0.2..0.2 vary the contenders' drivers.
		float height = FastMath.random(-0.3f, 0.3f);
		float bulk = FastMath.random(-0.2f, 0.2f);
		// The cast gives type 1 to 4.
		int type = (int) FastMath.random(1, 4.9f);
		// The player's driver is type 1, with no height or bulk added.
		if (i == 1) {
			height = 0;
			bulk = 0;
			type = 1;
		}
		driver = new Driver(world, height, bulk, type, this);
		// Raising the driver by half its own z size puts its base 0.1 above the car's origin,
		// whatever height it was given.
		driver.setPosition(0, 0.2f, 0.1f + driver.getSize().z / 2);
		driver.setRotation(10, 0, 0);
		driver.setFixed(true);
		driver.setParent(this);

		setRotation(0, 0, FastMath.random(0, 360));
	}

	/**
	 * A left turn shows the left upright stick and the right forward stick. UserBehavior calls
	 * this when angular momentum exceeds 30, and contenders call it after applying +60 torque.
	 */
	public void left() {
		leftstick.setTransparency(0, 0);
		rightstick.setTransparency(0, 1);
		leftstickforward.setTransparency(0, 1);
		rightstickforward.setTransparency(0, 0);
		driver.left();
	}

	/**
	 * The mirror of left(): the right upright stick and the left forward stick are shown.
	 */
	public void right() {
		leftstick.setTransparency(0, 1);
		rightstick.setTransparency(0, 0);
		leftstickforward.setTransparency(0, 0);
		rightstickforward.setTransparency(0, 1);
		driver.right();
	}

	/**
	 * Both forward sticks are shown. The player reaches this when y thrust is below -0.5, and
	 * contenders call it with their -8 forward thrust.
	 */
	public void forward() {
		leftstick.setTransparency(0, 1);
		rightstick.setTransparency(0, 1);
		leftstickforward.setTransparency(0, 0);
		rightstickforward.setTransparency(0, 0);
		driver.forward();
	}

	/**
	 * Backing shows the same upright pair as stopped() and differs only in the driver call.
	 */
	public void back() {
		leftstick.setTransparency(0, 0);
		rightstick.setTransparency(0, 0);
		leftstickforward.setTransparency(0, 1);
		rightstickforward.setTransparency(0, 1);
		driver.back();
	}

	public void stopped() {
		leftstick.setTransparency(0, 0);
		rightstick.setTransparency(0, 0);
		leftstickforward.setTransparency(0, 1);
		rightstickforward.setTransparency(0, 1);
		// Passes false, whereas the collision handler in BaseCourse calls the driver's stopped
		// with true on a bump.
		driver.stopped(false);
	}

}
