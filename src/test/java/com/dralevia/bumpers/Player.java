/*
 * Acts out a player's moves for the tests. open reaches a course through the main menu and builds
 * its game screen from Play's intent. press, hold and release touch action buttons found by their
 * label, and touchScreen and letGo steer. pass runs the main looper, which drives the screen's
 * ticks. place, spread and bump set cars up before time passes, and bump calls spread so that only
 * the two cars it places can meet. Every helper works on the screen or world passed in, apart from
 * open's reset of the client model.
 */
package com.dralevia.bumpers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;

import com.dralevia.myworld.android.AndroidClientModel;
import com.dralevia.myworld.android.GameActivity;
import com.dralevia.myworld.model.WWVector;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Plays the game as a player does: the main menu's Choose world and Play, the game screen's
 * buttons and touches, and time passed by the screen's own clock (the main looper).
 */
final class Player {

	/** Opens course 1 to 6 from the main menu. */
	static GameActivity open(int course) {
		// The client model outlives each screen, so open puts pause, viewpoint and alert choice
		// back each time. -1 means no alert button has been chosen yet.
		AndroidClientModel clientModel = AndroidClientModel.getClientModel();
		clientModel.paused = false;
		clientModel.setViewpoint(0);
		clientModel.alertChoice = -1;
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		// Choose world is pressed course - 1 times. A course of 1 or less presses nothing and
		// opens the first world.
		for (int i = 1; i < course; i++) {
			menu.chooseWorldButton.performClick();
		}
		menu.playButton.performClick();
		// Play only starts an intent, and Robolectric does not launch started activities. The game
		// screen is therefore built here from that intent and taken through create and resume.
		return Robolectric.buildActivity(GameActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	/** The title and the five buttons of the main menu, each with its animation. */
	static View[] animated(MainMenuActivity menu) {
		return new View[] {menu.titleText, menu.chooseWorldButton, menu.playButton, menu.quitButton, menu.helpButton, menu.settingsButton};
	}

	/** Draws one frame at the animation's start and one past its end. */
	static void lap(Animation animation) {
		// Time 0 starts the animation, since its start time is still START_ON_FIRST_FRAME.
		// duration + 1 falls just past its end.
		animation.getTransformation(0, new Transformation());
		animation.getTransformation(animation.getDuration() + 1, new Transformation());
	}

	static void pass(long millis) {
		// idleFor runs every main-looper task due within millis and moves the looper's clock on,
		// so the game gets as many ticks as fit in millis.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static Button button(GameActivity screen, String name) {
		// Only the screen's row of action buttons is searched. null comes back when no label
		// matches, and touch then throws on it.
		for (int i = 0; i < screen.actions.getChildCount(); i++) {
			// Every child of actions is cast to Button, so a different view there would throw
			// ClassCastException.
			Button button = (Button) screen.actions.getChildAt(i);
			if (button.getText().toString().equals(name)) {
				return button;
			}
		}
		return null;
	}

	static void hold(GameActivity screen, String name) {
		touch(button(screen, name), MotionEvent.ACTION_DOWN, 0, 0);
	}

	static void release(GameActivity screen, String name) {
		touch(button(screen, name), MotionEvent.ACTION_UP, 0, 0);
	}

	/**
	 * Down and up come with no time between them, so an action starts and stops at once. An action
	 * that must last needs hold, then pass, then release.
	 */
	static void press(GameActivity screen, String name) {
		Button button = button(screen, name);
		touch(button, MotionEvent.ACTION_DOWN, 0, 0);
		touch(button, MotionEvent.ACTION_UP, 0, 0);
	}

	/** Touches the game screen at (x, y), each from -1 to 1 across it; letGo lifts the finger. */
	static void touchScreen(GameActivity screen, float x, float y) {
		// The parent of the name text is the layout that takes touches. x = 1 maps to the full
		// width, x = 0 to half of it, and y = -1 to the top.
		View view = (View) screen.name.getParent();
		touch(view, MotionEvent.ACTION_DOWN, (x + 1) / 2 * view.getWidth(), (y + 1) / 2 * view.getHeight());
	}

	static void letGo(GameActivity screen) {
		touch((View) screen.name.getParent(), MotionEvent.ACTION_UP, 0, 0);
	}

	static void touch(View view, int action, float x, float y) {
		// The event has 0 for its down time, event time and meta state. It is recycled once
		// dispatched, and nothing keeps it.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Sets a car still, level and heading 0 at (x, y, z). */
	static void place(Car car, float x, float y, float z) {
		car.setPosition(x, y, z);
		car.setRotation(0, 0, 0);
		car.setVelocity(new WWVector());
	}

	/** Sets the cars apart in the air, where nothing touches them. */
	static void spread(BaseCourse course) {
		// Car i goes to x = 4i - 26. Car 1 is at -22 and car 12 at 22, 4 apart, all at height 30.
		for (int i = 1; i <= course.cars.size(); i++) {
			place(course.cars.get(i - 1), 4 * i - 26, 0, 30);
		}
	}

	/** Runs the avatar at speed into car from behind, both heading 0 and the others away: a square hit. */
	static void bump(BaseCourse course, Car car, float speed) {
		spread(course);
		Car avatar = course.cars.get(0);
		// The avatar is at (0, 0, 5) moving -speed in y, and the other car is 1.5 behind it at y
		// -1.5. One 100 ms tick lets them meet.
		place(avatar, 0, 0, 5);
		avatar.setVelocity(new WWVector(0, -speed, 0));
		place(car, 0, -1.5f, 5);
		pass(100);
	}
}
