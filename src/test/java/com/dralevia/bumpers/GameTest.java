/*
 * Plays the game end to end through Player's helpers and checks what a player would see: the
 * menu's looping animations and Quit, each course's setup, Start, steering by touch and tilt,
 * bumps, falls, game over, the views, pause, and the extra rules of Space, Bowl and Levels. Each
 * test opens its course afresh with open, which also resets the client model's pause, viewpoint
 * and alert choice. Time moves only through pass, which runs the main looper that the game screen
 * ticks on. Tests that need an ending set alertChoice before time runs past it.
 */
package com.dralevia.bumpers;

import static com.dralevia.bumpers.Player.animated;
import static com.dralevia.bumpers.Player.bump;
import static com.dralevia.bumpers.Player.button;
import static com.dralevia.bumpers.Player.hold;
import static com.dralevia.bumpers.Player.lap;
import static com.dralevia.bumpers.Player.letGo;
import static com.dralevia.bumpers.Player.open;
import static com.dralevia.bumpers.Player.pass;
import static com.dralevia.bumpers.Player.place;
import static com.dralevia.bumpers.Player.press;
import static com.dralevia.bumpers.Player.release;
import static com.dralevia.bumpers.Player.spread;
import static com.dralevia.bumpers.Player.touchScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;

import com.dralevia.myworld.android.AndroidClientModel;
import com.dralevia.myworld.android.GameActivity;
import com.dralevia.myworld.model.WWObject;
import com.dralevia.myworld.model.WWVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.TimeZone;

/** Each part of the game, played from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Tests set alertChoice here before a game ends. 0 is taken as Play Again and 1 as Quit, as
	 * fallingOffAsksToPlayAgainOrQuit shows. Tests also read the best score and the viewpoint from
	 * it.
	 */
	final AndroidClientModel clientModel = AndroidClientModel.getClientModel();

	@Test
	public void mainMenuAnimationsLoopAndQuitCloses() {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		assertEquals("Bumpers", menu.titleText.getText().toString());
		// Focus is given before the loop reads each view's animation.
		menu.onWindowFocusChanged(true);
		for (View view : animated(menu)) {
			Animation animation = view.getAnimation();
			// It ends and starts anew.
			lap(animation);
			// A frame past the end leaves the animation running. Its start time is back at
			// START_ON_FIRST_FRAME, so it begins anew on the next frame rather than stopping.
			assertFalse(animation.hasEnded());
			assertEquals(Animation.START_ON_FIRST_FRAME, animation.getStartTime());
		}
		menu.quitButton.performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void chooseWorldAndPlayOpenEachCourse() {
		String[] names = {"Classic", "Water", "Trampoline", "Space", "Bowl", "Levels"};
		// Course i is reached by pressing Choose world i - 1 times, so this also checks that the
		// menu's worlds come in the order Course1 to Course6.
		for (int i = 1; i <= 6; i++) {
			GameActivity screen = open(i);
			BaseCourse course = (BaseCourse) screen.world;
			assertEquals("com.dralevia.bumpers.Course" + i, course.getClass().getName());
			assertEquals(names[i - 1], screen.name.getText().toString());
			// Every course has twelve cars, and car 0 is the avatar whose id the first user holds.
			// The helpers and the other tests rely on this when they take cars.get(0) as the
			// avatar.
			assertEquals(12, course.cars.size());
			assertSame(course.cars.get(0), course.avatar);
			assertEquals(course.avatar.getId(), course.users.get(0).avatarId);
			// press looks up buttons by label and throws on a null one, so Start must be among the
			// action buttons.
			assertNotNull(button(screen, "Start"));
		}
	}

	@Test
	public void startZeroesTheScoreStartsTheSongAndTheClock() {
		GameActivity screen = open(1);
		BaseCourse course = (BaseCourse) screen.world;
		// The cars are lifted apart first, so no bump or fall changes the score or ends the game
		// while time passes.
		spread(course);
		// The score is set before Start to show that Start zeroes it.
		course.setScore(7);
		press(screen, "Start");
		assertEquals(0, course.getScore());
		assertEquals("course1_song", course.song);
		// Elapsed time reads the same in a zone half an hour off UTC.
		TimeZone zone = TimeZone.getDefault();
		// If elapsed time were formatted as a time of day in the default zone, the 30 minute
		// offset would show in the minutes. The finally block puts the zone back so later tests in
		// the same JVM see the usual default.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			pass(1500);
		} finally {
			TimeZone.setDefault(zone);
		}
		// 1.5 s reads as 0:01, so the part second is dropped.
		assertEquals("Time: 0:01", screen.status.getText().toString());
	}

	@Test
	public void touchAndTiltSteerTheAvatarDuringAGame() {
		// The accelerometer is added before open, so it is there when the game screen is created
		// and looks for one.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(accelerometer);
		GameActivity screen = open(1);
		BaseCourse course = (BaseCourse) screen.world;
		Car car = course.cars.get(0);
		spread(course);
		// Before Start, a touch at the right edge does not turn the car.
		touchScreen(screen, 1, 0);
		assertEquals(0, car.aMomentumZ, 0);

		press(screen, "Start");
		// During a game the right edge, x = 1, gives an aMomentumZ of -150.
		touchScreen(screen, 1, 0);
		assertEquals(-150, car.aMomentumZ, 0);
		// After 1.1 s of that turn, the drawn sticks and the driver's head follow it, and the head
		// is drawn at -90 about z.
		pass(1100);
		assertEquals(1, car.leftstick.transparency[0], 0);
		assertEquals(0, car.rightstick.transparency[0], 0);
		assertEquals(-90, car.driver.head.drawnRotation.z, 0.01);

		// Letting go first clears the turn. The next touch is at the top centre, (0, -1), which
		// gives thrust y of -8 and no spin.
		letGo(screen);
		touchScreen(screen, 0, -1);
		assertEquals(0, car.aMomentumZ, 0);
		assertEquals(-8, car.thrustY, 0);
		pass(200);
		assertEquals(0, car.driver.leftarmforward.transparency[0], 0);
		// Lifting the finger stops the thrust as well.
		letGo(screen);
		assertEquals(0, car.thrustY, 0);

		// An x tilt of -9.81 is about -1 standard gravity and turns the avatar at +150, the
		// opposite of the right-edge touch.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {-9.81f, 0, 0}).build());
		assertEquals(150, car.aMomentumZ, 0);
	}

	@Test
	public void bumpingACarScoresFlashesVibratesAndCrashesItsDriver() {
		GameActivity screen = open(1);
		BaseCourse course = (BaseCourse) screen.world;
		press(screen, "Start");
		Car other = course.cars.get(1);
		// bump runs the avatar at 5 squarely into car 1. 100 points is the full score at that
		// speed, the same as RulesTest's straight cases.
		bump(course, other, 5);
		assertEquals(100, course.getScore());
		assertEquals("100 points!", screen.message.getText().toString());
		// The shadow vibrator keeps the length of the last vibrate, here 50 ms.
		assertEquals(50, shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		// The hit car's driver takes the head texture "face" + its type + "o".
		assertEquals("face" + other.driver.type + "o", other.driver.head.textureURL[0]);
	}

	@Test
	public void fallingOffAsksToPlayAgainOrQuit() {
		GameActivity screen = open(1);
		BaseCourse course = (BaseCourse) screen.world;
		press(screen, "Start");
		// With 0 chosen, the fall ends in Play Again and the avatar comes back to the start line
		// at x -10.1, z 1.
		clientModel.alertChoice = 0;
		// Dropping the avatar to z -15 counts as a fall within one 100 ms tick.
		place(course.cars.get(0), 0, 0, -15);
		pass(100);
		assertTrue(screen.alert.getText().toString().startsWith("Sorry, you fell off!"));
		assertEquals(-10.1f, course.avatar.getPosition().x, 0.001);
		assertEquals(1, course.avatar.getPosition().z, 0);
		// A new game is started before choosing 1, Quit, after which the game screen closes.
		press(screen, "Start");
		clientModel.alertChoice = 1;
		place(course.cars.get(0), 0, 0, -15);
		pass(100);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void gameOverFreezesTheCarsAndKeepsANewBestScore() {
		GameActivity screen = open(1);
		BaseCourse course = (BaseCourse) screen.world;
		spread(course);
		press(screen, "Start");
		course.setScore(40);
		// A game lasts 60 s. At 59.9 s it is still on, and 0.2 s later it is over.
		pass(59_900);
		assertTrue(course.playing);
		pass(200);
		assertFalse(course.playing);
		assertTrue(screen.alert.getText().toString().startsWith("Congratulations!"));
		// 40 beats the course's starting best of 0, so it is kept as course 1's best.
		assertEquals(40, clientModel.getScore(1));
		// Game over stops every car, not only the avatar: no velocity and no thrust.
		for (Car car : course.cars) {
			assertEquals(0, car.getVelocity().length(), 0);
			assertEquals(0, car.thrustY, 0);
		}
	}

	@Test
	public void contendersDriveOnlyInAGameAndBumpWithASound() {
		GameActivity screen = open(1);
		BaseCourse course = (BaseCourse) screen.world;
		spread(course);
		// With no game on, the other cars don't drive, and after 3 s every car is still at its
		// spread height of 30.
		pass(3000);
		for (Car car : course.cars) {
			assertEquals(30, car.getPosition().z, 0);
		}
		// Two cars 1.5 apart in y at the same height touch even outside a game, and the touch
		// plays bonk4.
		place(course.cars.get(2), 0, 1.5f, 30);
		place(course.cars.get(3), 0, 0, 30);
		pass(100);
		assertEquals("bonk4", course.sound);

		spread(course);
		press(screen, "Start");
		// 5 s into a game, at least one of the eleven other cars must have moved or turned. The
		// check asks for any one, not all.
		pass(5000);
		boolean moved = false;
		for (Car car : course.cars.subList(1, 12)) {
			moved |= car.getPosition().z != 30 || car.getRotation().z != 0;
		}
		assertTrue(moved);
	}

	@Test
	public void changeViewCyclesTheViewpointAndView1HidesTheHead() {
		GameActivity screen = open(1);
		BaseCourse course = (BaseCourse) screen.world;
		Driver driver = course.cars.get(0).driver;
		// The driver is turned right first, so the head's drawn rotation shows whether a view
		// follows the turn.
		driver.right();
		press(screen, "ChangeViewAction");
		assertEquals(1, clientModel.getViewpoint());
		// View 1 hides the head and nose (transparency 1) and turns camera damping off.
		assertEquals(1, driver.head.transparency[0], 0);
		assertEquals(1, driver.nose.transparency[0], 0);
		assertFalse(course.dampenCamera());
		pass(100);
		// In view 1 the head is drawn straight, at 0, although the driver is turned. Back in view
		// 0 it is drawn at -90.
		assertEquals(0, driver.head.drawnRotation.z, 0.01);
		// Each press moves to the next view, 1, 2, 3, then back to 0.
		for (int view : new int[] {2, 3, 0}) {
			press(screen, "ChangeViewAction");
			assertEquals(view, clientModel.getViewpoint());
		}
		assertEquals(0, driver.head.transparency[0], 0);
		assertTrue(course.dampenCamera());
		pass(100);
		assertEquals(-90, driver.head.drawnRotation.z, 0.01);
	}

	@Test
	public void pauseStopsTheWorldClockUntilPauseOrStart() {
		GameActivity screen = open(1);
		BaseCourse course = (BaseCourse) screen.world;
		press(screen, "Pause");
		pass(1000);
		// Paused before any game, the world clock stays at 0 for the whole second.
		assertEquals(0, course.getWorldTime());
		// A second Pause resumes the clock, which then counts the second that passes.
		press(screen, "Pause");
		pass(1000);
		assertEquals(1000, course.getWorldTime());
		// Start also resumes a paused world, so the clock goes on to 2000.
		press(screen, "Pause");
		press(screen, "Start");
		pass(1000);
		assertEquals(2000, course.getWorldTime());
	}

	@Test
	public void spaceHasADomeOnEachCarAndUpAndDownInAGame() {
		GameActivity screen = open(4);
		BaseCourse course = (BaseCourse) screen.world;
		for (Car car : course.cars) {
			// Each car has a child object 1.4 high, its dome.
			assertTrue(course.objects.stream().anyMatch(object -> object.parent == car && object.getSize().z == 1.4f));
		}
		spread(course);
		// Up is offered only in a game. Before Start there is no such button.
		assertNull(button(screen, "Up"));
		press(screen, "Start");
		// Holding Up for 0.5 s lifts the avatar above its spread height of 30.
		hold(screen, "Up");
		pass(500);
		assertTrue(course.avatar.getPosition().z > 30);
		// Releasing Up clears thrust z, and holding Down gives -25.
		release(screen, "Up");
		assertEquals(0, course.avatar.thrustZ, 0);
		hold(screen, "Down");
		assertEquals(-25, course.avatar.thrustZ, 0);
		release(screen, "Down");

		// Play Again after the game puts every car back on the start line, car 12 too.
		clientModel.alertChoice = 0;
		pass(60_000);
		Car last = course.cars.get(11);
		// The last car on the start line is expected at x 10.8 and z 2 in Space.
		assertEquals(10.8f, last.getPosition().x, 0.001);
		assertEquals(2, last.getPosition().z, 0);
	}

	@Test
	public void aCarTouchingTheBowlIsTiltedToItsSlope() {
		GameActivity screen = open(5);
		BaseCourse course = (BaseCourse) screen.world;
		for (Car car : course.cars) {
			// In Bowl every car is 2.5 wide.
			assertEquals(2.5f, car.getSize().x, 0);
		}
		Car car = course.cars.get(1);
		// The car sits on the y axis at y 21, z 1, touching the bowl. After one tick it is
		// expected tilted -37.8° about x and not at all about y.
		place(car, 0, 21, 1);
		pass(100);
		assertEquals(-37.8f, car.getRotation().x, 0.01);
		assertEquals(0, car.getRotation().y, 0.01);
	}

	@Test
	public void levelsHaveAnElevatorLevelsThatMultiplyAndLongerGames() {
		GameActivity screen = open(6);
		Course6 course = (Course6) screen.world;
		// The elevator is the object found with an x size of 7.5.
		WWObject elevator = course.objects.stream().filter(object -> object.getSize().x == 7.5f).findFirst().get();
		spread(course);
		press(screen, "Start");
		Car avatar = course.cars.get(0);
		// The avatar at height 6 moves -3 in y into car 1, 1.5 below it in y. Speed 3 is worth 30,
		// and level 2 multiplies it by 10, giving 300.
		place(avatar, 5, 5, 6);
		avatar.setVelocity(new WWVector(0, -3, 0));
		place(course.cars.get(1), 5, 3.5f, 6);
		pass(100);
		assertEquals(300, course.getScore());
		// A second later the level message shows.
		pass(1000);
		assertEquals("Level 2.  Scores times 10!", screen.message.getText().toString());
		// 6.5 s into the game, the elevator stands at 5.01.
		pass(5400);
		assertEquals(5.01f, elevator.getPosition().z, 0.001);

		// Levels games last longer than 60 s, so the game is still on after 60 s more.
		pass(60_000);
		assertTrue(course.playing);
		clientModel.alertChoice = 0;
		// A fall to -100 with Play Again chosen brings the avatar back to height 1.
		place(avatar, 0, 0, -100);
		pass(100);
		assertEquals(1, avatar.getPosition().z, 0);
	}
}
