// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld.model;

import java.util.ArrayList;

/**
 * A world: its objects and users, score, status and clock. It renders nothing and plays no
 * audio; advance(millis) is the stand-in's own way of running it.
 */
public class WWWorld {

	public String name;
	public String status;
	public float gravity;
	public WWColor skyColor;
	/** The names of the last sound and of the song playing: there is no audio. */
	public String sound;
	public String song;
	public final ArrayList<WWObject> objects = new ArrayList<WWObject>();
	public final ArrayList<WWUser> users = new ArrayList<WWUser>();

	int score;
	long worldTime;

	/** The stand-in ignores these values. */
	public WWWorld(boolean option1, boolean option2, String source, int size, boolean option3) {
	}

	public void setName(String name) {
		this.name = name;
	}

	public void addObject(WWObject object) {
		objects.add(object);
	}

	public void addUser(WWUser user) {
		users.add(user);
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/** Milliseconds of world time. */
	public long getWorldTime() {
		return worldTime;
	}

	public void setGravity(float gravity) {
		this.gravity = gravity;
	}

	public void setSkyColor(WWColor skyColor) {
		this.skyColor = skyColor;
	}

	public void playSound(String name, float volume) {
		sound = name;
	}

	public void playSound(String name, float volume, float pitch) {
		sound = name;
	}

	public void playSong(String name, float volume) {
		song = name;
	}

	public void stopAllSounds() {
		sound = null;
	}

	public void stopPlayingSong() {
		song = null;
	}

	public int getMoveXType() {
		return 0;
	}

	public int getMoveYType() {
		return 0;
	}

	public int getSensorXType() {
		return 0;
	}

	public int getSensorYType() {
		return 0;
	}

	public boolean usesAccelerometer() {
		return false;
	}

	public float[] getMoveXTurn() {
		return new float[0];
	}

	public float[] getMoveYThrust() {
		return new float[0];
	}

	public WWAction[] getAvatarActions() {
		return new WWAction[0];
	}

	public WWAction[] getWorldActions() {
		return new WWAction[0];
	}

	public boolean dampenCamera() {
		return true;
	}

	/**
	 * The stand-in's own: moves world time on in steps of at most 100 ms. Each step moves the
	 * objects, runs the timers that run out, tells the behaviors of touching objects, and keeps
	 * the rotation each object is drawn with.
	 */
	public void advance(long millis) {
		while (millis > 0) {
			long step = Math.min(100, millis);
			millis -= step;
			worldTime += step;
			for (WWObject object : objects) {
				if (!object.fixed) {
					move(object, step / 1000f);
				}
			}
			for (WWObject object : objects) {
				for (WWBehavior behavior : object.behaviors) {
					if (behavior.timer >= 0 && (behavior.timer -= step) <= 0) {
						behavior.timer = -1;
						behavior.timerEvent();
					}
				}
			}
			ArrayList<WWObject> solid = new ArrayList<WWObject>();
			ArrayList<WWVector> extents = new ArrayList<WWVector>();
			for (WWObject object : objects) {
				if (!object.phantom) {
					solid.add(object);
					extents.add(extents(object, object.size));
				}
			}
			for (int i = 0; i < solid.size(); i++) {
				for (int j = i + 1; j < solid.size(); j++) {
					touch(solid.get(i), extents.get(i), solid.get(j), extents.get(j));
				}
			}
			for (WWObject object : objects) {
				WWVector rotation = object.getRotation();
				for (WWObject part = object; part != null; part = part.parent) {
					for (WWBehavior behavior : part.behaviors) {
						if (behavior instanceof WWAnimation) {
							((WWAnimation) behavior).getAnimatedRotation(object, rotation, worldTime);
						}
					}
				}
				object.drawnRotation = rotation;
			}
		}
	}

	/** Thrust, turned by the heading, speeds the object up; torque spins it. */
	static void move(WWObject object, float seconds) {
		float heading = (float) Math.toRadians(object.rotation.z);
		float cos = (float) Math.cos(heading);
		float sin = (float) Math.sin(heading);
		object.velocity.add((object.thrustX * cos - object.thrustY * sin) * seconds,
				(object.thrustX * sin + object.thrustY * cos) * seconds, object.thrustZ * seconds);
		object.aMomentumX += object.torque.x * seconds;
		object.aMomentumY += object.torque.y * seconds;
		object.aMomentumZ += object.torque.z * seconds;
		WWVector velocity = object.velocity;
		object.position.add(velocity.x * seconds, velocity.y * seconds, velocity.z * seconds);
		object.rotation.add(object.aMomentumX * seconds, object.aMomentumY * seconds, object.aMomentumZ * seconds);
		WWVector stop = object.stopPosition;
		if (stop != null && (stop.x - object.position.x) * velocity.x + (stop.y - object.position.y) * velocity.y
				+ (stop.z - object.position.z) * velocity.z <= 0) {
			object.position = WWObject.copy(stop);
			object.velocity = new WWVector();
			object.stopPosition = null;
		}
	}

	/** Tells both objects' behaviors when their boxes overlap, where at least one is physical and not fixed. */
	static void touch(WWObject a, WWVector extentA, WWObject b, WWVector extentB) {
		if (!(a.physical && !a.fixed) && !(b.physical && !b.fixed)) {
			return;
		}
		WWVector proximity = new WWVector(overlap(a.position.x, extentA.x, b.position.x, extentB.x),
				overlap(a.position.y, extentA.y, b.position.y, extentB.y),
				overlap(a.position.z, extentA.z, b.position.z, extentB.z));
		if (proximity.x <= 0 || proximity.y <= 0 || proximity.z <= 0 || inHole(a, b, extentB) || inHole(b, a, extentA)) {
			return;
		}
		for (WWBehavior behavior : a.behaviors) {
			behavior.collideEvent(a, b, WWObject.copy(proximity));
		}
		for (WWBehavior behavior : b.behaviors) {
			behavior.collideEvent(b, a, WWObject.copy(proximity));
		}
	}

	static float overlap(float centerA, float extentA, float centerB, float extentB) {
		return Math.min(centerA + extentA, centerB + extentB) - Math.max(centerA - extentA, centerB - extentB);
	}

	/** Whether the object lies wholly inside the hole of a hollow tube. */
	static boolean inHole(WWObject tube, WWObject object, WWVector extent) {
		if (tube.hollow <= 0) {
			return false;
		}
		WWVector hole = extents(tube, tube.getSize().scale(tube.hollow, tube.hollow, 1));
		return Math.abs(object.position.x - tube.position.x) + extent.x <= hole.x
				&& Math.abs(object.position.y - tube.position.y) + extent.y <= hole.y
				&& Math.abs(object.position.z - tube.position.z) + extent.z <= hole.z;
	}

	/** Half the size along the world's axes: the absolute rotation matrix times the half size. */
	static WWVector extents(WWObject object, WWVector size) {
		double x = Math.toRadians(object.rotation.x), y = Math.toRadians(object.rotation.y), z = Math.toRadians(object.rotation.z);
		double cx = Math.cos(x), sx = Math.sin(x), cy = Math.cos(y), sy = Math.sin(y), cz = Math.cos(z), sz = Math.sin(z);
		double[][] matrix = {
				{cz * cy, cz * sy * sx - sz * cx, cz * sy * cx + sz * sx},
				{sz * cy, sz * sy * sx + cz * cx, sz * sy * cx - cz * sx},
				{-sy, cy * sx, cy * cx}};
		float[] half = {size.x / 2, size.y / 2, size.z / 2};
		float[] extent = new float[3];
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				extent[i] += (float) Math.abs(matrix[i][j]) * half[j];
			}
		}
		return new WWVector(extent[0], extent[1], extent[2]);
	}
}
