/*
 * Runs the app to watch it rather than to check it. It prints the menu title and, for each menu
 * view, the animation's type, length and whether it loops. It then prints the chosen world, one
 * line a second with the game screen's name, status, score and message, and the alert at the end.
 * Nothing is asserted, so it fails only if a screen or helper throws. Course and seconds come from
 * system properties, defaulting to 1 and 20.
 */
package com.dralevia.bumpers;

import static com.dralevia.bumpers.Player.animated;
import static com.dralevia.bumpers.Player.lap;
import static com.dralevia.bumpers.Player.letGo;
import static com.dralevia.bumpers.Player.pass;
import static com.dralevia.bumpers.Player.press;
import static com.dralevia.bumpers.Player.touchScreen;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dralevia.myworld.android.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here (there is no emulator):
 * mvn -B test -Dtest=StartApp -Dcourse=N -Dseconds=S
 * The main menu opens with its animations, Choose world picks course N, Play opens it, Start
 * begins a game and the avatar drives ahead for S seconds; what the screens show is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		menu.onWindowFocusChanged(true);
		System.out.println(menu.titleText.getText());
		for (View view : animated(menu)) {
			Animation animation = view.getAnimation();
			// The menu's frames, as far as the end of the animation: it starts anew.
			lap(animation);
			System.out.println(((TextView) view).getText() + ": " + animation.getClass().getSimpleName() + " of "
					+ animation.getDuration() + " ms, " + (animation.hasEnded() ? "ended" : "looping"));
			// Each animation is removed from its view once it has been reported.
			view.clearAnimation();
		}
		// As in Player.open, course N takes N - 1 presses. Integer.getInteger falls back to 1 when
		// the property is missing or not a number.
		for (int i = 1; i < Integer.getInteger("course", 1); i++) {
			menu.chooseWorldButton.performClick();
		}
		System.out.println("Chosen: " + menu.worldText.getText());
		menu.playButton.performClick();
		GameActivity screen = Robolectric.buildActivity(GameActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		press(screen, "Start");
		for (int second = 0; second < Integer.getInteger("seconds", 20); second++) {
			// Every second the avatar is driven ahead with a touch at the centre, halfway up (y
			// -0.5). In every fourth second, 3, 7, 11 and so on, the touch is at the right edge,
			// so it also turns.
			touchScreen(screen, second % 4 == 3 ? 1 : 0, -0.5f);
			pass(1000);
			// Lifting the finger each second means each touch begins from nothing held.
			letGo(screen);
			System.out.println(screen.name.getText() + "  " + screen.status.getText() + "  " + screen.score.getText() + "  " + screen.message.getText());
		}
		System.out.println(screen.alert.getText());
	}
}
