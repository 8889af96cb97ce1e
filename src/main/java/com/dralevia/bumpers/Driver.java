/*
 * Builds a car's driver out of simple shapes: the torso sphere itself, plus pants, head, nose,
 * legs, two pairs of arms, and optional hair, hat and glasses. Each part is added to the world and
 * then parented to the torso or the head. Random draws vary skin shade, shirt colour, head taper,
 * nose size and whether glasses appear. The pose methods forward, back, left, right and stopped
 * switch which of the four arm shapes are visible, reset or swap the face texture, and set the
 * turning field. The attached DriverBehavior reads turning each frame to turn the head by 90
 * degrees.
 */
package com.dralevia.bumpers;

import com.dralevia.myworld.FastMath;
import com.dralevia.myworld.android.AndroidClientModel;
import com.dralevia.myworld.model.WWAnimation;
import com.dralevia.myworld.model.WWBox;
import com.dralevia.myworld.model.WWColor;
import com.dralevia.myworld.model.WWCylinder;
import com.dralevia.myworld.model.WWObject;
import com.dralevia.myworld.model.WWSimpleShape;
import com.dralevia.myworld.model.WWSphere;
import com.dralevia.myworld.model.WWTorus;
import com.dralevia.myworld.model.WWVector;

/**
 * This represent the driver of a car.
 * 
 */
public class Driver extends WWSphere {
	
	/**
	 * Course that every part is added to; DriverBehavior also compares its avatar with car.
	 */
	BaseCourse world;
	/**
	 * Compared with world.avatar so the avatar's own driver can skip the head turn in viewpoint 1.
	 */
	public Car car;
	
	/**
	 * Selects the face texture "face"+type; 3 and 4 add hair shapes, and 1 with a negative height
	 * adds a hat.
	 */
	public int type;
	public WWSimpleShape rear;
	public WWSimpleShape head;
	public WWSimpleShape nose;
	public WWSimpleShape leftleg;
	public WWSimpleShape rightleg;
	public WWSimpleShape leftarm;
	public WWSimpleShape rightarm;
	/**
	 * The forward arm shapes start fully transparent and are shown by forward, or on one side by
	 * left and right.
	 */
	public WWSimpleShape leftarmforward;
	public WWSimpleShape rightarmforward;

	/**
	 * Creates a new driver
	 * 
	 * @param height
	 *            adjustment added to the body height
	 * @param bulk
	 *            adjustment added to the body width and depth
	 * @param type a number representing the type of character image 
	 */
	public Driver(BaseCourse world, float height, float bulk, int type, Car car) {
		this.type = type;
		this.world = world;
		this.car = car;
		
		// One factor scales all three skin channels, so the hue keeps its ratio; darken 0.8 gives
		// (0.8, 0.64, 0.56).
		float darken = FastMath.random(0.6f, 1.0f);
		WWColor skinColor = new WWColor(1.0f*darken, 0.8f*darken, 0.7f*darken);
		// Each shirt channel is drawn independently from 0.5 to 1.0, so shirts are never darker
		// than half brightness per channel.
		WWColor shirtColor = new WWColor(FastMath.random(0.5f, 1.0f), FastMath.random(0.5f, 1.0f), FastMath.random(0.5f, 1.0f));
		WWColor pantColor = new WWColor(0.5f, 0.5f, 1.0f);
		
		setName("driver");
		setPhantom(true);
		setMonolithic(true);
		// bulk widens x and y and height lengthens z; height 0.2 with bulk 0.1 gives 0.6 by 0.4 by
		// 0.8.
		setSize(0.5f + bulk, 0.3f + bulk, 0.6f + height);
		setTaperX(-0.2f);
		setColor(0, shirtColor);
		// Each part here is added to the world first and then given its parent, the same order
		// used for every part below.
		world.addObject(this);

		rear = new WWSphere();
		rear.setFixed(true);
		rear.setCircleVertices(8);
		rear.setName("rear");
		rear.setPhantom(true);
		rear.setMonolithic(true);
		rear.setSize(0.5f + bulk, 0.4f + bulk, 0.4f);
		// The rear moves by half the height adjustment; height 0.2 puts it at z -0.15, height -0.2
		// at z -0.35.
		rear.setPosition(0, 0, -0.25f + height / 2);
		rear.setColor(0, pantColor);
		world.addObject(rear);
		rear.setParent(this);

		head = new WWSphere();
		head.setName("head");
		head.setPhantom(true);
		head.setSize(0.25f + bulk / 2, 0.25f, 0.3f);
		// The head rises with half the height adjustment, e.g. height -0.2 gives z 0.325.
		head.setPosition(0, 0, 0.425f + height / 2);
		head.setRotation(0, 180, 0);
		// One taper value is used for both X and Y, so the head narrows evenly on both axes.
		float taper = FastMath.random(-0.2f, 0.2f);
		head.setTaperX(taper);
		head.setTaperY(taper);
		head.setColor(0, skinColor);
		// The texture name comes from type, e.g. type 2 gives "face2"; every pose method sets it
		// again.
		head.setTextureURL(0, "face"+type);
		head.setTextureRotation(0, 180);
		world.addObject(head);
		head.setParent(this);

		nose = new WWSphere();
		nose.setName("nose");
		nose.setColor(0, skinColor);
		nose.setPhantom(true);
		// Each nose dimension varies by up to 0.01 either way around its base size.
		nose.setSize(0.06f + FastMath.random(-0.01f, 0.01f), 0.08f + FastMath.random(-0.01f, 0.01f), 0.07f + FastMath.random(-0.01f, 0.01f));
		nose.setTaper(0.5f, 0.5f);
		nose.setRotation(0, 180, 0);
		nose.setPosition(0, -0.115f, -0.02f);
		world.addObject(nose);
		// The nose is parented to the head, not the torso, so it goes with the head when
		// DriverBehavior turns it.
		nose.setParent(head);
		
		// Type 3 gets two pigtails that mirror each other in x position and y rotation, tinted by
		// mixing a pale yellow with the skin colour.
		if (type == 3) {
			WWColor color = new WWColor(1, 1, 0.5f);
			color.mix(skinColor);

			WWSphere pigtailleft = new WWSphere(0.1f, 0.1f, 0.3f);
			pigtailleft.setFixed(true);
			pigtailleft.setPhantom(true);
			pigtailleft.setColor(0, color);
			pigtailleft.setPosition(-0.13f, 0.05f, 0.06f);
			pigtailleft.setRotation(15, 25, 0);
			world.addObject(pigtailleft);
			pigtailleft.setParent(head);

			WWSphere pigtailright = new WWSphere(0.1f, 0.1f, 0.3f);
			pigtailright.setFixed(true);
			pigtailright.setPhantom(true);
			pigtailright.setColor(0, color);
			pigtailright.setPosition(0.13f, 0.05f, 0.06f);
			pigtailright.setRotation(15, -25, 0);
			world.addObject(pigtailright);
			pigtailright.setParent(head);
			
		} else if (type == 4) {
			// Type 4 gets three hair pieces on the head: a centre one with the opposite taper, and
			// two mirrored side pieces.
			WWColor color = new WWColor(0x592f2f);
			color.mix(skinColor);

			WWSphere pigtailleft = new WWSphere(0.35f, 0.2f, 0.4f);
			pigtailleft.setTaper(0.25f, 0f);
			pigtailleft.setFixed(true);
			pigtailleft.setPhantom(true);
			pigtailleft.setColor(0, color);
			pigtailleft.setPosition(-0.03f, 0.05f, 0.06f);
			pigtailleft.setRotation(15, 30, 0);
			world.addObject(pigtailleft);
			pigtailleft.setParent(head);

			WWSphere pigtailcenter = new WWSphere(0.35f, 0.2f, 0.4f);
			pigtailcenter.setTaper(0f, -0.25f);
			pigtailcenter.setFixed(true);
			pigtailcenter.setPhantom(true);
			pigtailcenter.setColor(0, color);
			pigtailcenter.setPosition(0, 0.05f, 0.04f);
			pigtailcenter.setRotation(15, 0, 0);
			world.addObject(pigtailcenter);
			pigtailcenter.setParent(head);

			WWSphere pigtailright = new WWSphere(0.35f, 0.2f, 0.4f);
			pigtailright.setTaper(0.25f, 0);
			pigtailright.setFixed(true);
			pigtailright.setPhantom(true);
			pigtailright.setColor(0, color);
			pigtailright.setPosition(0.03f, 0.05f, 0.06f);
			pigtailright.setRotation(15, -30, 0);
			world.addObject(pigtailright);
			pigtailright.setParent(head);
		}

		// The hat and its brim appear only for type 1 and only when the height adjustment is
		// negative.
		if (type == 1 && height < 0) {
			// hat
			WWSimpleShape hat = new WWSphere();
			hat.setFixed(true);
			hat.setCircleVertices(8);
			hat.setName("hat");
			hat.setPhantom(true);
			hat.setCutoutStart(0f);
			hat.setCutoutEnd(0.5f);
			// The hat grows by half the bulk in every dimension, matching the head's width
			// adjustment.
			hat.setSize(0.3f + bulk / 2, 0.3f + bulk / 2, 0.3f + bulk / 2);
			hat.setPosition(0, 0, -0.1f);
			hat.setRotation(0, 90, 0);
			hat.setColor(0, new WWColor(0f, 0f, 0f));
			world.addObject(hat);
			hat.setParent(head);

			// brim
			WWSimpleShape brim = new WWCylinder();
			brim.setFixed(true);
			brim.setCircleVertices(8);
			brim.setPhantom(true);
			brim.setSize(0.3f + bulk / 2, 0.3f + bulk / 2, 0.01f);
			brim.setPosition(0, -0.1f, -0.1f);
			brim.setRotation(0, 0, 0);
			brim.setColor(0, new WWColor(0f, 0f, 0f));
			world.addObject(brim);
			brim.setParent(head);
		}

		// About 35% of drivers get glasses, and the later draw picks plain or sun glasses with
		// even odds.
		if (FastMath.random() < 0.35f) {
			// One drawn size is shared by both lenses so they match.
			float glassSize = FastMath.random(0.05f, 0.1f);
			WWColor glassColor = new WWColor(0f, 0f, 0f);
			// glasses
			final WWCylinder spec1 = new WWCylinder();
			spec1.setFixed(true);
			spec1.setName("spec1");
			spec1.setPhantom(true);
			spec1.setSize(0.1f, glassSize, 0.01f);
			spec1.setRotation(90, 0, 0);
			spec1.setPosition(0.06f, -0.12f, -0.06f);
			world.addObject(spec1);
			spec1.setParent(head);
			spec1.setColor(3, glassColor);
			spec1.setTransparency(1, 0.01f);
			spec1.setTransparency(2, 0.01f);
			spec1.setTextureRotation(1, 180);

			final WWCylinder spec2 = new WWCylinder();
			spec2.setFixed(true);
			spec2.setName("spec2");
			spec2.setPhantom(true);
			spec2.setSize(0.1f, glassSize, 0.01f);
			spec2.setRotation(90, 0, 0);
			spec2.setPosition(-0.06f, -0.12f, -0.06f);
			world.addObject(spec2);
			spec2.setParent(head);
			spec2.setColor(3, glassColor);
			spec2.setTransparency(1, 0.01f);
			spec2.setTransparency(2, 0.01f);
			spec2.setTextureRotation(1, 180);
			if (FastMath.random() > 0.5f) {
				spec1.setTextureURL(1, "glasses");
				spec1.setTextureURL(2, "glasses");
				spec2.setTextureURL(1, "glasses");
				spec2.setTextureURL(2, "glasses");
			} else {
				spec1.setTextureURL(1, "sunglasses");
				spec1.setTextureURL(2, "sunglasses");
				spec2.setTextureURL(1, "sunglasses");
				spec2.setTextureURL(2, "sunglasses");
			}

			final WWCylinder curve = new WWCylinder();
			curve.setColor(0, glassColor);
			curve.setFixed(true);
			curve.setName("handle1");
			curve.setPhantom(true);
			curve.setSize(0.01f, 0.01f, 0.2f);
			curve.setRotation(90, 0, 10);
			curve.setPosition(0.12f, -0.02f, -0.06f);
			world.addObject(curve);
			curve.setParent(head);

			final WWCylinder curve2 = new WWCylinder();
			curve2.setColor(0, glassColor);
			curve2.setFixed(true);
			curve2.setName("handle1");
			curve2.setPhantom(true);
			curve2.setSize(0.01f, 0.01f, 0.2f);
			curve2.setRotation(90, 0, -10);
			curve2.setPosition(-0.12f, -0.02f, -0.06f);
			world.addObject(curve2);
			curve2.setParent(head);

			final WWBox bridge = new WWBox();
			bridge.setColor(0, glassColor);
			bridge.setFixed(true);
			bridge.setName("bridge");
			bridge.setPhantom(true);
			bridge.setSize(0.05f, 0.01f, 0.01f);
			bridge.setPosition(0, -0.12f, -0.06f);
			world.addObject(bridge);
			bridge.setParent(head);
		}

		// With bulk 0.1 the legs are 0.25 thick; their length is 0.5 plus half the height
		// adjustment.
		float legsize = 0.2f + bulk / 2;
		leftleg = new WWCylinder();
		leftleg.setFixed(true);
		leftleg.setCircleVertices(5);
		leftleg.setPhantom(true);
		leftleg.setMonolithic(true);
		leftleg.setSize(legsize, legsize, 0.5f + height / 2);
		leftleg.setRotation(90, 0, 0);
		leftleg.setPosition(-.15f, -.25f, -.3f);
		leftleg.setColor(0, pantColor);
		world.addObject(leftleg);
		leftleg.setParent(this);

		rightleg = new WWCylinder();
		rightleg.setFixed(true);
		rightleg.setCircleVertices(5);
		rightleg.setPhantom(true);
		rightleg.setMonolithic(true);
		rightleg.setSize(legsize, legsize, 0.5f + height / 2);
		rightleg.setRotation(90, 0, 0);
		rightleg.setPosition(.15f, -.25f, -.3f);
		rightleg.setColor(0, pantColor);
		world.addObject(rightleg);
		rightleg.setParent(this);
		
		leftarm = new WWTorus();
		leftarm.setName("leftarm");
		leftarm.setPhantom(true);
		leftarm.setMonolithic(true);
		leftarm.setCutoutStart(0f);
		leftarm.setCutoutEnd(0.5f);
		leftarm.setSize(0.25f, 0.6f, 0.1f);
		leftarm.setPosition(-0.2f, -0.2f, 0.1f);
		// Arm pitch depends on height: height 0.2 gives -45 degrees and height -0.2 gives -5.
		leftarm.setRotation(-25 - 100 * height, 0, 10);
		leftarm.setColor(0, skinColor);
		world.addObject(leftarm);
		leftarm.setParent(this);

		rightarm = new WWTorus();
		rightarm.setName("rightarm");
		rightarm.setPhantom(true);
		rightarm.setMonolithic(true);
		// The right arm keeps the other half of the torus, 0.5 to 1.0, so it mirrors the left arm.
		rightarm.setCutoutStart(0.5f);
		rightarm.setCutoutEnd(1.0f);
		rightarm.setSize(0.25f, 0.6f, 0.1f);
		rightarm.setPosition(0.2f, -0.2f, 0.1f);
		rightarm.setRotation(-25 - 100 * height, 0, -10);
		rightarm.setColor(0, skinColor);
		world.addObject(rightarm);
		rightarm.setParent(this);

		leftarmforward = new WWTorus();
		leftarmforward.setName("leftarmforward");
		leftarmforward.setPhantom(true);
		leftarmforward.setMonolithic(true);
		leftarmforward.setCutoutStart(0f);
		leftarmforward.setCutoutEnd(0.5f);
		leftarmforward.setSize(0.2f, 0.8f, 0.1f);
		leftarmforward.setPosition(-0.2f, -0.3f, 0.1f);
		leftarmforward.setRotation(-20 - 100 * height, 0, 10);
		leftarmforward.setColor(0, skinColor);
		world.addObject(leftarmforward);
		leftarmforward.setParent(this);
		// The forward arms start hidden, so before any pose call the driver shows the regular
		// arms.
		leftarmforward.setTransparency(0, 1f);

		rightarmforward = new WWTorus();
		rightarmforward.setName("rightarmforward");
		rightarmforward.setPhantom(true);
		rightarmforward.setMonolithic(true);
		rightarmforward.setCutoutStart(0.5f);
		rightarmforward.setCutoutEnd(1.0f);
		rightarmforward.setSize(0.2f, 0.8f, 0.1f);
		rightarmforward.setPosition(0.2f, -0.3f, 0.1f);
		rightarmforward.setRotation(-20 - 100 * height, 0, -10);
		rightarmforward.setColor(0, skinColor);
		world.addObject(rightarmforward);
		rightarmforward.setParent(this);
		rightarmforward.setTransparency(0, 1f);
		
		// The behavior's rotation hook changes only the head, using the turning field.
		addBehavior(new DriverBehavior());
	}

	/**
	 * Shows only the forward arms, restores the normal face and stops any head turn.
	 */
	public void forward() {
		leftarm.setTransparency(0, 1f);
		rightarm.setTransparency(0, 1f);
		leftarmforward.setTransparency(0, 0f);
		rightarmforward.setTransparency(0, 0f);
		head.setTextureURL(0, "face"+type);
		turning = 0;
	}

	/**
	 * Shows only the regular arms, the same arm state as stopped without a crash.
	 */
	public void back() {
		leftarm.setTransparency(0, 0f);
		rightarm.setTransparency(0, 0f);
		leftarmforward.setTransparency(0, 1f);
		rightarmforward.setTransparency(0, 1f);
		head.setTextureURL(0, "face"+type);
		turning = 0;
	}

	/**
	 * Shows the regular left arm with the forward right arm, and sets turning to -1 so the head
	 * gets +90 degrees about z.
	 */
	public void left() {
		leftarm.setTransparency(0, 0f);
		rightarm.setTransparency(0, 1f);
		leftarmforward.setTransparency(0, 1f);
		rightarmforward.setTransparency(0, 0f);
		head.setTextureURL(0, "face"+type);
		turning = -1;
	}

	/**
	 * Mirror of left: regular right arm with forward left arm, and turning +1 for a -90 degree
	 * head turn.
	 */
	public void right() {
		leftarm.setTransparency(0, 1f);
		rightarm.setTransparency(0, 0f);
		leftarmforward.setTransparency(0, 0f);
		rightarmforward.setTransparency(0, 1f);
		head.setTextureURL(0, "face"+type);
		turning = +1;
	}

	/**
	 * Arms as in back; a crash selects the face texture with "o" added, e.g. type 2 gives
	 * "face2o".
	 */
	public void stopped(boolean crashed) {
		leftarm.setTransparency(0, 0f);
		rightarm.setTransparency(0, 0f);
		leftarmforward.setTransparency(0, 1f);
		rightarmforward.setTransparency(0, 1f);
		if (crashed) {
			head.setTextureURL(0, "face"+type+"o");
		} else {
			head.setTextureURL(0, "face"+type);
		}
		turning = 0;
	}
	
	/**
	 * Leaves position unchanged and adds the head turn to the rotation computed for the frame.
	 */
	private class DriverBehavior extends WWAnimation {
		@Override
		public void getAnimatedPosition(WWObject object, WWVector position, long frametime) {
		}

		@Override
		public void getAnimatedRotation(WWObject object, WWVector rotation, long frametime) {
			if (object == head) {
				// turn the head unless it is the avatar's driver seen from viewpoint 1
				if ((car != world.avatar) || (AndroidClientModel.getClientModel().getViewpoint() != 1)) {
					// With turning 0 the rotation is left unchanged.
					if (turning == -1) {
						rotation.add(0,0,90);
					} else if (turning == +1) {
						rotation.add(0,0,-90);
					}
				}
			}
		}	
	}
	/**
	 * Head-turn state set by the pose methods: -1, 0 or +1, and 0 until a pose method changes it.
	 */
	private int turning;
}
