// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld.model;

import java.util.ArrayList;

/**
 * A thing in a world. Setters only keep their values; WWWorld.advance moves, times and touches
 * the objects. Per-side values are kept for up to six sides.
 */
public class WWObject {

	static int lastId;

	final int id = ++lastId;
	final ArrayList<WWBehavior> behaviors = new ArrayList<WWBehavior>();

	String name;
	WWVector position = new WWVector();
	WWVector rotation = new WWVector();
	WWVector size = new WWVector(1, 1, 1);
	WWVector velocity = new WWVector();
	WWVector startPosition;
	WWVector stopPosition;

	public WWObject parent;
	public boolean gluedToParent;
	public float thrustX, thrustY, thrustZ;
	public float aMomentumX, aMomentumY, aMomentumZ;
	public WWVector torque = new WWVector();
	public WWVector thrustVelocity = new WWVector();
	public WWVector torqueVelocity = new WWVector();
	/** The rotation a renderer would draw, after the animations on this object and its parents. */
	public WWVector drawnRotation = new WWVector();

	public boolean fixed, phantom, physical, penetratable, pickable, monolithic, solid, shadowless;
	public boolean freedomMoveX, freedomMoveY, freedomMoveZ, freedomRotateX, freedomRotateY, freedomRotateZ;
	public float density, elasticity, friction, hollow, cutoutStart, cutoutEnd, taperX, taperY;
	public int circleVertices;

	public WWColor[] color = new WWColor[6];
	public float[] transparency = new float[6];
	public String[] textureURL = new String[6];
	public float[] textureRotation = new float[6];
	public float[] textureScaleX = new float[6];
	public float[] textureScaleY = new float[6];
	public float[] shininess = new float[6];
	public boolean[] fullBright = new boolean[6];

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public WWVector getPosition() {
		return copy(position);
	}

	public void setPosition(WWVector position) {
		this.position = copy(position);
	}

	public void setPosition(float x, float y, float z) {
		position = new WWVector(x, y, z);
	}

	/** In degrees. */
	public WWVector getRotation() {
		return copy(rotation);
	}

	public void setRotation(WWVector rotation) {
		this.rotation = copy(rotation);
	}

	public void setRotation(float x, float y, float z) {
		rotation = new WWVector(x, y, z);
	}

	public WWVector getSize() {
		return copy(size);
	}

	public void setSize(float x, float y, float z) {
		size = new WWVector(x, y, z);
	}

	public WWVector getVelocity() {
		return copy(velocity);
	}

	public void setVelocity(WWVector velocity) {
		this.velocity = copy(velocity);
	}

	public void setThrust(WWVector thrust) {
		thrustX = thrust.x;
		thrustY = thrust.y;
		thrustZ = thrust.z;
	}

	public void setAMomentum(WWVector aMomentum) {
		aMomentumX = aMomentum.x;
		aMomentumY = aMomentum.y;
		aMomentumZ = aMomentum.z;
	}

	public void setTorque(WWVector torque) {
		this.torque = copy(torque);
	}

	public void setThrustVelocity(WWVector thrustVelocity) {
		this.thrustVelocity = copy(thrustVelocity);
	}

	public void setTorqueVelocity(WWVector torqueVelocity) {
		this.torqueVelocity = copy(torqueVelocity);
	}

	public void setStartPosition(WWVector startPosition) {
		this.startPosition = copy(startPosition);
	}

	/** The object halts on reaching it. */
	public void setStopPosition(WWVector stopPosition) {
		this.stopPosition = copy(stopPosition);
	}

	public void addBehavior(WWBehavior behavior) {
		behavior.owner = this;
		behaviors.add(behavior);
	}

	public void setParent(WWObject parent) {
		this.parent = parent;
	}

	public void setGluedToParent(boolean gluedToParent) {
		this.gluedToParent = gluedToParent;
	}

	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	public void setPhantom(boolean phantom) {
		this.phantom = phantom;
	}

	public void setPhysical(boolean physical) {
		this.physical = physical;
	}

	public void setPenetratable(boolean penetratable) {
		this.penetratable = penetratable;
	}

	public void setPickable(boolean pickable) {
		this.pickable = pickable;
	}

	public void setMonolithic(boolean monolithic) {
		this.monolithic = monolithic;
	}

	public void setSolid(boolean solid) {
		this.solid = solid;
	}

	public void setFreedomMoveX(boolean freedom) {
		freedomMoveX = freedom;
	}

	public void setFreedomMoveY(boolean freedom) {
		freedomMoveY = freedom;
	}

	public void setFreedomMoveZ(boolean freedom) {
		freedomMoveZ = freedom;
	}

	public void setFreedomRotateX(boolean freedom) {
		freedomRotateX = freedom;
	}

	public void setFreedomRotateY(boolean freedom) {
		freedomRotateY = freedom;
	}

	public void setFreedomRotateZ(boolean freedom) {
		freedomRotateZ = freedom;
	}

	public void setDensity(float density) {
		this.density = density;
	}

	public void setElasticity(float elasticity) {
		this.elasticity = elasticity;
	}

	public void setFriction(float friction) {
		this.friction = friction;
	}

	/** A hollow object is a tube along its own z, its hole this part of its size across. */
	public void setHollow(float hollow) {
		this.hollow = hollow;
	}

	public void setCutoutStart(float cutoutStart) {
		this.cutoutStart = cutoutStart;
	}

	public void setCutoutEnd(float cutoutEnd) {
		this.cutoutEnd = cutoutEnd;
	}

	public void setCircleVertices(int circleVertices) {
		this.circleVertices = circleVertices;
	}

	public void setTaper(float taperX, float taperY) {
		this.taperX = taperX;
		this.taperY = taperY;
	}

	public void setTaperX(float taperX) {
		this.taperX = taperX;
	}

	public void setTaperY(float taperY) {
		this.taperY = taperY;
	}

	public void setColor(int side, WWColor color) {
		this.color[side] = color;
	}

	public void setTransparency(int side, float transparency) {
		this.transparency[side] = transparency;
	}

	public void setTextureURL(int side, String url) {
		textureURL[side] = url;
	}

	public void setTextureRotation(int side, float degrees) {
		textureRotation[side] = degrees;
	}

	public void setTextureScaleX(int side, float scale) {
		textureScaleX[side] = scale;
	}

	public void setTextureScaleY(int side, float scale) {
		textureScaleY[side] = scale;
	}

	public void setShininess(int side, float shininess) {
		this.shininess[side] = shininess;
	}

	public void setFullBright(int side, boolean fullBright) {
		this.fullBright[side] = fullBright;
	}

	static WWVector copy(WWVector v) {
		return new WWVector(v.x, v.y, v.z);
	}
}
