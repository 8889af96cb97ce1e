/*
 * Builds a bumper-car arena and runs one timed round in it. The constructor lays out an invisible
 * subfloor, a walled floor and twelve cars, then calls resetPlay. The first car becomes the user's
 * avatar with UserBehavior, and the rest get ContenderBehavior. The playing flag is set by
 * startPlaying (reached through StartAction) and cleared by stopPlaying, and it gates the movement
 * controls, scoring and contender driving. UserBehavior's timer ends the round after maxPlayTime
 * seconds, and a fall onto the subfloor ends it early; in both cases the alert's answer either
 * resets the cars or disconnects.
 */
package com.dralevia.bumpers;

import com.dralevia.myworld.FastMath;
import com.dralevia.myworld.android.AndroidClientModel;
import com.dralevia.myworld.android.Pause2Action;
import com.dralevia.myworld.client.model.ClientModelChangedEvent;
import com.dralevia.myworld.model.WWAction;
import com.dralevia.myworld.model.WWBehavior;
import com.dralevia.myworld.model.WWBox;
import com.dralevia.myworld.model.WWColor;
import com.dralevia.myworld.model.WWCylinder;
import com.dralevia.myworld.model.WWObject;
import com.dralevia.myworld.model.WWSimpleShape;
import com.dralevia.myworld.model.WWUser;
import com.dralevia.myworld.model.WWVector;
import com.dralevia.myworld.model.WWWorld;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * The BaseCourse arena is the world for a bumper car game: a floor enclosed by four walls, above an invisible subfloor that ends the game when a car falls onto it.
 */
public class BaseCourse extends WWWorld {

	/**
	 * The user's car, assigned in makeCars to car1.
	 */
	public WWObject avatar;

	/**
	 * Set only through setAvatarActions so that the client is told the buttons changed;
	 * getAvatarActions fills in a Start action if it is still null.
	 */
	WWAction[] avatarActions;
	WWAction[] worldActions;
    /**
     * Passed to the high-score alert together with the score.
     */
    String leaderboardId;

	AndroidClientModel clientModel = AndroidClientModel.getClientModel();
	/**
	 * Index 0 holds car1, the avatar; resetPlay and ChangeViewAction reach the user's driver
	 * through cars.get(0), so this order must hold.
	 */
	ArrayList<Car> cars = new ArrayList<Car>();
	boolean playing;

	/**
	 * Round length in seconds: the timer compares it against elapsed milliseconds times 1000, and
	 * getHitScore divides by it.
	 */
	int maxPlayTime = 60;
	/**
	 * World time read in startPlaying; the timer subtracts it to get the elapsed round time.
	 */
	long raceStartTime;

	/**
	 * Before a round the only button is Start; during a round the button set is empty, so Start
	 * cannot restart a running round.
	 */
	WWAction[] startupActions = {new StartAction()};
	WWAction[] playingActions = {};

	String avatarname;
	/**
	 * Key under which the client model stores and compares this course's best score.
	 */
	int trackNumber;

	public BaseCourse(String filename, String avatarname, int trackNumber) {
		super(true, true, null, 25, true);

		// avatarname must be stored before makeCars, because makeCars names the WWUser with it.
		this.avatarname = avatarname;
		
		setName("Classic");

		makeBackground();
		makeTrack();
		makeCars();

		// Configure the camera for good viewing.
		clientModel.cameraDampRate = 3;
		clientModel.birdsEyeHeight = 10;
		clientModel.behindTilt = 10;
		clientModel.wayBehindTilt = 20;
		clientModel.topOfTilt = 10;
		this.trackNumber = trackNumber;

		// Runs last, because it reads cars.get(0) and so needs the cars already built.
		resetPlay();
	}

	/**
	 * The box is 1000 by 1000 and lies 50 below the floor, so any car that leaves the arena lands
	 * on it. Transparency 1 hides it. UserBehavior matches the "subfloor" name prefix to end the
	 * round.
	 */
	public void makeBackground() {
		WWSimpleShape subfloor = new WWBox();
		subfloor.setName("subfloor");
		subfloor.setSize(1000, 1000, 10);
		subfloor.setPosition(0f, 0f, -50f);
		subfloor.setFixed(true);
		subfloor.setTransparency(0, 1f);
		addObject(subfloor);
	}

	/**
	 * The floor box is 10 thick and centred at z = -5, so its top is at z = 0. Each wall is a
	 * 25-long cylinder placed 12 from the centre and turned on its side by a 90-degree rotation.
	 * The collision handler matches the "wall" name prefix to charge a penalty.
	 */
	public void makeTrack() {

		WWSimpleShape floor = new WWBox();
		floor.setSize(25, 25, 10);
		floor.setPosition(0, 0, -5);
		floor.setFixed(true);
		floor.setTextureURL(0, "track_floor");
		floor.setElasticity(-1f);
		addObject(floor);

		WWSimpleShape wall1 = new WWCylinder();
		wall1.setName("wall1");
		wall1.setSize(2, 1, 25);
		wall1.setPosition(-12, 0, 0.6f);
		wall1.setRotation(90, 0, 0);
		wall1.setFixed(true);
		wall1.setColor(0, new WWColor(0.75f, 0.75f, 0.75f));
		addObject(wall1);

		WWSimpleShape wall2 = new WWCylinder();
		wall2.setName("wall2");
		wall2.setSize(1, 2, 25);
		wall2.setPosition(0, -12, 0.6f);
		wall2.setRotation(0, 90, 0);
		wall2.setFixed(true);
		wall2.setColor(0, new WWColor(0.75f, 0.75f, 0.75f));
		addObject(wall2);

		WWSimpleShape wall3 = new WWCylinder();
		wall3.setName("wall3");
		wall3.setSize(2, 1, 25);
		wall3.setPosition(12, 0, 0.6f);
		wall3.setRotation(90, 0, 0);
		wall3.setFixed(true);
		wall3.setColor(0, new WWColor(0.75f, 0.75f, 0.75f));
		addObject(wall3);

		WWSimpleShape wall4 = new WWCylinder();
		wall4.setName("wall4");
		wall4.setSize(1, 2, 25);
		wall4.setPosition(0, 12, 0.6f);
		wall4.setRotation(0, 90, 0);
		wall4.setFixed(true);
		wall4.setColor(0, new WWColor(0.75f, 0.75f, 0.75f));
		addObject(wall4);

	}

	/**
	 * Car i starts at x = i*1.9 - 12, so car 1 is at -10.1 and car 12 at 10.8, with a random y
	 * between -10 and 10. The z of 1 puts each car just above the floor top. Only car 1 gets a
	 * WWUser bound to its id and UserBehavior.
	 */
	public void makeCars() {
		for (int i = 1; i <= 12; i++) {
			Car car = new Car(this, i);
			car.setPosition(i * 1.9f - 12, FastMath.random(-10, 10, 2), 1f);
			if (i == 1) {
				WWUser user = new WWUser();
				user.setName(avatarname);
				addUser(user);
				user.setAvatarId(car.getId());
				car.addBehavior(new UserBehavior());
				avatar = car;
			} else {
				car.addBehavior(new ContenderBehavior());
			}
			cars.add(car);
		}
	}

	// Get the hit score for a hit, based on the speed of the avatar and how squarely it hit the other car.
	public int getHitScore(WWObject avatar, WWObject object) {
		// pi/180 converts the heading difference to radians. The fourth power keeps the sign away,
		// so head-on (180°) and straight (0°) both give 1, while 60° gives 0.0625.
		float alignment = FastMath.cos((float) Math.PI / 180 * (object.getRotation().z - avatar.getRotation().z));
		alignment = alignment * alignment * alignment * alignment;
		// Points scale against round length: a speed of 5 with full alignment gives 5 * 1 * 1200 /
		// 60 = 100, and the cast drops any fraction.
		return (int) FastMath.abs(avatar.getVelocity().length() * alignment * 1200 / maxPlayTime);
	}

	/**
	 * The "m:ss" pattern in UTC treats millis as a duration with no zone offset, so 75000 formats
	 * as "1:15". The minute field counts only within an hour.
	 */
	public static String formatTime(long millis) {
		SimpleDateFormat sdf = new SimpleDateFormat("m:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sdf.format(new Date(millis));
	}

	/**
	 * Both move axes and both sensor axes report types 1 and 2 only while playing, and 0
	 * otherwise, so input is off outside a round.
	 */
	@Override
	public int getMoveXType() {
		return playing ? 1 : 0;
	}

	@Override
	public int getMoveYType() {
		return playing ? 2 : 0;
	}

	@Override
	public boolean usesAccelerometer() {
		return true;
	}

	@Override
	public int getSensorXType() {
		return playing ? 1 : 0;
	}

	@Override
	public int getSensorYType() {
		return playing ? 2 : 0;
	}

	@Override
	public float[] getMoveXTurn() {
		// Eleven turn steps, symmetric about 0 in steps of 30.
		return new float[]{-150, -120, -90, -60, -30, 0, 30, 60, 90, 120, 150};
	}

	@Override
	public float[] getMoveYThrust() {
		// Negative y thrust is what UserBehavior's timer treats as forward (thrustY below -0.5),
		// which matches the contenders' forward thrust of -8.
		return new float[]{-8, -4, 0, 8, 16};
	}

	protected void setAvatarActions(WWAction[] actions) {
		avatarActions = actions;
		// The event lets the client redraw the action buttons after the set is replaced.
		AndroidClientModel.getClientModel().fireClientModelChanged(ClientModelChangedEvent.EVENT_TYPE_AVATAR_ACTIONS_CHANGED);
	}

	@Override
	public WWAction[] getAvatarActions() {
		if (avatarActions == null) {
			avatarActions = new WWAction[]{new StartAction()};
		}
		return avatarActions;
	}

	@Override
	public WWAction[] getWorldActions() {
		if (worldActions == null) {
			// Built once on first request and reused after that.
			worldActions = new WWAction[]{new Pause2Action(), new ChangeViewAction()};
		}
		return worldActions;
	}

	class StartAction extends WWAction {
		@Override
		public String getName() {
			return "Start";
		}

		@Override
		public void start() {
			// A paused world is resumed first so the round does not start while paused.
			if (AndroidClientModel.getClientModel().paused) {
				AndroidClientModel.getClientModel().resumeWorld();
			}
			startPlaying();
		}
	}

	public class ChangeViewAction extends WWAction {
		@Override
		public String getName() {
			return "";
		}

		@Override
		public void start() {
			// Cycles the viewpoint 0 → 1 → 2 → 3 → 0; a current value of 3 or more wraps to 0.
			int view = clientModel.getViewpoint();
			if (++view == 1) {
				AndroidClientModel.getClientModel().setViewpoint(1);
			} else if (view == 2) {
				AndroidClientModel.getClientModel().setViewpoint(2);
			} else if (view == 3) {
				AndroidClientModel.getClientModel().setViewpoint(3);
			} else {
				AndroidClientModel.getClientModel().setViewpoint(0);
				view = 0;
			}

			// Hide the driver's head when viewing from the avatar itself
			if (view == 1) {
				cars.get(0).driver.head.setTransparency(0, 1);
				cars.get(0).driver.nose.setTransparency(0, 1);
			} else {
				cars.get(0).driver.head.setTransparency(0, 0);
				cars.get(0).driver.nose.setTransparency(0, 0);
			}

		}
	}

	public void startPlaying() {
		// The start time is taken from the world clock, which is the clock the timer later reads,
		// so elapsed time starts at 0.
		raceStartTime = getWorldTime();
		setScore(0);
		playSong("course1_song", 0.1f);
		playing = true;
		// Sets the empty button set, which removes Start for the duration of the round.
		setAvatarActions(playingActions);
		clientModel.showBannerAds();
	}

	public void stopPlaying() {
		// Once playing is false, contenders stop picking moves, but velocity, angular momentum,
		// thrust and torque would keep each car moving, so they are all zeroed here.
		stopAllSounds();
		stopPlayingSong();
		playing = false;
		for (int i = 1; i <= cars.size(); i++) {
			WWObject car = cars.get(i - 1);
			car.setVelocity(new WWVector());
			car.setAMomentum(new WWVector());
			car.setThrust(new WWVector());
			car.setTorque(new WWVector());
			car.setTorqueVelocity(new WWVector());
		}
	}

	public void resetPlay() {
		// Puts the cars back with the same position formula as makeCars and with zero heading. The
		// loop does not clear thrust or torque. playing stays false until Start is pressed again.
		stopAllSounds();
		for (int i = 1; i <= cars.size(); i++) {
			WWObject car = cars.get(i - 1);
			car.setVelocity(new WWVector());
			car.setAMomentum(new WWVector());
			car.setPosition(i * 1.9f - 12, FastMath.random(-10, 10, 2), 1f);
			car.setRotation(new WWVector(0, 0, 0));
		}
		setAvatarActions(startupActions);
		// The viewpoint may have changed during the round, so head visibility is set again to
		// match it.
		if (clientModel.getViewpoint() == 1) {
			cars.get(0).driver.head.setTransparency(0, 1);
			cars.get(0).driver.nose.setTransparency(0, 1);
		} else {
			cars.get(0).driver.head.setTransparency(0, 0);
			cars.get(0).driver.nose.setTransparency(0, 0);
		}
	}

	@Override
	public boolean dampenCamera() {
		// Camera damping is off only in viewpoint 1, the view in which the user's head is hidden.
		return clientModel.getViewpoint() != 1;
	}

	public class UserBehavior extends WWBehavior {

		/**
		 * The car last scored against. A bump usually reports several contacts, so only a hit on a
		 * different car scores again.
		 */
		WWObject lastCar;

		public UserBehavior() {
			// The first tick comes after 1000, and timerEvent then re-arms the timer at 100.
			setTimer(1000);
		}

		@Override
		public boolean collideEvent(WWObject object, WWObject nearObject, WWVector proximity) {
			// Contacts are ignored outside a round and when the other object has no name.
			if (playing && nearObject.getName() != null) {
				if (nearObject.getName().startsWith("car")) {
					if (nearObject != lastCar) {
						lastCar = nearObject;
						((Car) nearObject).driver.stopped(true);
						int hitscore = getHitScore(object, nearObject);
						// Only hits worth more than 25 points are added; weaker bumps only give a
						// softer sound and a shorter vibration.
						if (hitscore > 25) {
							playSound("bonk2", 0.5f);
							clientModel.flashMessage("" + hitscore + " points!", true);
							setScore(getScore() + hitscore);
							clientModel.fireClientModelChanged(ClientModelChangedEvent.EVENT_TYPE_WWMODEL_UPDATED);
							clientModel.vibrate(50);
						} else {
							playSound("bonk4", 1f, 0.5f);
							clientModel.vibrate(25);
						}
					}
				} else if (nearObject.getName().startsWith("wall")) {
					playSound("concrete", 1f);
					setScore(getScore() - 1);
					clientModel.fireClientModelChanged(ClientModelChangedEvent.EVENT_TYPE_WWMODEL_UPDATED);
					clientModel.vibrate(5);
				} else if (nearObject.getName().startsWith("subfloor")) {
					stopPlaying();
					playSound("loosingSound", 1f);
					// alert returns the index of the chosen option: 0 for Play Again, 1 for Quit.
					int rc = clientModel.alert("Sorry, you fell off!\nDo you want to play again?", new String[]{"Play Again", "Quit"});
					if (rc == 0) {
						resetPlay();
					}
					if (rc == 1) {
						clientModel.disconnect();
					}
				}
			}
			return true;
		}

		@Override
		public boolean timerEvent() {
			setTimer(100);
			Car car = (Car) getOwner();
			// The driver pose follows the avatar's state on each tick: angular momentum past ±30
			// shows a turn, a y thrust below -0.5 shows forward, and anything else shows stopped.
			if (car.aMomentumZ < -30) {
				car.right();
			} else if (car.aMomentumZ > 30) {
				car.left();
			} else if (car.thrustY < -0.5) {
				car.forward();
			} else {
				car.stopped();
			}

			if (playing) {
				long millis = getWorldTime() - raceStartTime;
				setStatus("Time: " + formatTime(millis));
				AndroidClientModel.getClientModel().fireClientModelChanged(ClientModelChangedEvent.EVENT_TYPE_WWMODEL_UPDATED);

				// With maxPlayTime 60 the round ends at 60000 ms elapsed.
				if (millis >= maxPlayTime * 1000) {
					stopPlaying();
					int score = getScore();
					int rc;
					// Only a strictly higher score replaces the stored best for this track.
					if (score > clientModel.getScore(trackNumber)) {
						clientModel.setScore(trackNumber, score);
						playSound("winningSound", 0.5f);
                        rc = clientModel.alert("Congratulations!",
								"Your score is "+score+".  That's a new high score!!",
								new String[]{"Play Again", "Quit"},
                                leaderboardId, score, score+" points");
					} else {
						rc = clientModel.alert("Game over.  Your score is " + score + "\nDo you want to play again?", new String[]{"Play Again", "Quit"});
					}
					if (rc == 0) {
						resetPlay();
					}
					if (rc == 1) {
						clientModel.disconnect();
					}
					// Runs after either choice, including after disconnect.
					clientModel.showPopupAd();
				}
			} else {
				setStatus("");
				AndroidClientModel.getClientModel().fireClientModelChanged(ClientModelChangedEvent.EVENT_TYPE_WWMODEL_UPDATED);
			}
			return true;
		}
	}

	public class ContenderBehavior extends WWBehavior {
		public ContenderBehavior() {
			setTimer(1000);
		}

		@Override
		public boolean collideEvent(WWObject object, WWObject nearObject, WWVector proximity) {
			// Sounds play only between two contender cars; contacts with car1 are left to
			// UserBehavior.
			if (nearObject.getName() != null && nearObject.getName().startsWith("car") && !nearObject.getName().equals("car1")) {
				// Contacts of 0.025 or less are treated as light touches and make no sound.
				if (proximity.length() > 0.025f) {
					playSound("bonk4", 0.25f, 0.25f);
				}
			}
			return true;
		}

		@Override
		public boolean timerEvent() {
			if (playing && getOwner() != null) {
				Car car = (Car) getOwner();
				// The cast of a value in 0..4.9 gives 0 to 4: 0 backs up, 1 drives forward, 2
				// turns left, 3 turns right, 4 stops.
				int action = (int) FastMath.random(0, 4.9f);
				if (action <= 0) {
					car.setThrust(new WWVector(0, 4, -4));
					car.setTorque(new WWVector());
					car.setTorqueVelocity(new WWVector());
					car.back();
				} else if (action <= 1) {
					car.setThrust(new WWVector(0, -8, 4));
					car.setTorque(new WWVector());
					car.setTorqueVelocity(new WWVector());
					car.forward();
				} else if (action <= 2) {
					car.setTorque(new WWVector(0, 0, 60));
					car.setTorqueVelocity(new WWVector(0, 0, 60));
					car.left();
				} else if (action <= 3) {
					car.setTorque(new WWVector(0, 0, -60));
					car.setTorqueVelocity(new WWVector(0, 0, -60));
					car.right();
				} else {
					car.setThrust(new WWVector());
					car.setTorque(new WWVector());
					car.setTorqueVelocity(new WWVector());
					car.stopped();
				}
				// Each move lasts a random 1 to 4 seconds before the next pick.
				setTimer((int) FastMath.random(1000, 4000, 1));
			} else {
				// Outside a round the contender's thrust and torque are cleared every 100, so it
				// stays at rest.
				getOwner().setThrust(new WWVector());
				getOwner().setTorque(new WWVector());
				getOwner().setTorqueVelocity(new WWVector());
				setTimer(100);
			}
			return true;
		}
	}
}
