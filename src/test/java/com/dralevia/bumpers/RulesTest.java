/*
 * Checks the rules that scoring rests on. A hit's score follows speed, the cars' relative heading
 * and, in Levels, height. Hitting the same car twice in a row counts once, soft hits only make a
 * sound, and walls cost points during a game. The best score is kept for each course apart, and
 * the Levels elevator turns at both ends. Scores are read both by calling getHitScore directly and
 * by playing through Player's helpers.
 */
package com.dralevia.bumpers;

import static com.dralevia.bumpers.Player.bump;
import static com.dralevia.bumpers.Player.open;
import static com.dralevia.bumpers.Player.pass;
import static com.dralevia.bumpers.Player.place;
import static com.dralevia.bumpers.Player.press;
import static com.dralevia.bumpers.Player.spread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevia.myworld.android.AndroidClientModel;
import com.dralevia.myworld.android.GameActivity;
import com.dralevia.myworld.model.WWObject;
import com.dralevia.myworld.model.WWVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scoring and course rules that play rests on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	final AndroidClientModel clientModel = AndroidClientModel.getClientModel();

	@Test
	public void hitScoreFollowsSpeedAndHowSquarelyTheCarsMeet() {
		BaseCourse classic = (BaseCourse) open(1).world;
		Car avatar = classic.cars.get(0);
		Car other = classic.cars.get(1);
		// The avatar moves at 5 along y with heading 0. Only the other car's heading changes from
		// case to case.
		avatar.setVelocity(new WWVector(0, 5, 0));
		avatar.setRotation(0, 0, 0);
		// Heading of the hit car, score: straight and head-on count in full, 60° a sixteenth.
		int[][] cases = {{0, 100}, {180, 100}, {60, 6}, {90, 0}};
		// Worked: 0° and 180° give 100, 60° gives 6 (a sixteenth of 100 is 6.25, kept as whole
		// points), and 90° gives 0.
		for (int[] hit : cases) {
			other.setRotation(0, 0, hit[0]);
			assertEquals(hit[1], classic.getHitScore(avatar, other));
		}

		// Turning both cars alike changes nothing, in Levels too.
		Course6 levels = (Course6) open(6).world;
		avatar = levels.cars.get(0);
		other = levels.cars.get(1);
		// At height 1, level 1, speed 3 scores 30. It stays 30 when both cars head 0 or both head
		// 45.
		place(avatar, 0, 0, 1);
		avatar.setVelocity(new WWVector(0, 3, 0));
		for (float heading : new float[] {0, 45}) {
			avatar.setRotation(0, 0, heading);
			other.setRotation(0, 0, heading);
			assertEquals(30, levels.getHitScore(avatar, other));
		}
	}

	@Test
	public void aCarCountsOnceInARowSoftHitsBonkAndWallsCostAPoint() {
		GameActivity screen = open(1);
		BaseCourse course = (BaseCourse) screen.world;
		Car avatar = course.cars.get(0);
		// Outside a game a wall costs nothing, so the score stays 0 after 0.3 s at x -12.
		place(avatar, -12, 0, 1);
		pass(300);
		assertEquals(0, course.getScore());

		press(screen, "Start");
		Car second = course.cars.get(1);
		Car third = course.cars.get(2);
		// Hitting the same car twice in a row counts once: 100, not 200.
		bump(course, second, 5);
		bump(course, second, 5);
		assertEquals(100, course.getScore());
		// After another car, the first counts again: 100 + 100 + 100 = 300.
		bump(course, third, 5);
		bump(course, second, 5);
		assertEquals(300, course.getScore());
		// At speed 1 the hit is soft: no points, only the bonk4 sound.
		bump(course, third, 1);
		assertEquals(300, course.getScore());
		assertEquals("bonk4", course.sound);

		// During the game the same wall costs 3 points in 0.3 s, taking the score from 300 to 297.
		place(avatar, -12, 0, 1);
		pass(300);
		assertEquals(297, course.getScore());
	}

	@Test
	public void theBestScoreIsKeptPerCourse() {
		GameActivity screen = open(1);
		BaseCourse course = (BaseCourse) screen.world;
		// With 0 chosen, each game's end is followed by Play Again, so the loop can play two games
		// on one screen.
		clientModel.alertChoice = 0;
		for (int score : new int[] {40, 30}) {
			spread(course);
			press(screen, "Start");
			course.setScore(score);
			// 60.1 s runs just past each game's 60 s end.
			pass(60_100);
		}
		assertTrue(screen.alert.getText().toString().startsWith("Game over.  Your score is 30"));
		assertEquals(40, clientModel.getScore(1));
		// Opening course 2 shows a best of 0 and leaves course 1's 40, so best scores are kept
		// apart per course.
		open(2);
		assertEquals(0, clientModel.getScore(2));
		assertEquals(40, clientModel.getScore(1));
	}

	@Test
	public void levelsMultiplyByLevelAndTheElevatorTurnsAtTheEnds() {
		GameActivity screen = open(6);
		Course6 course = (Course6) screen.world;
		spread(course);
		Car avatar = course.cars.get(0);
		avatar.setVelocity(new WWVector(0, 3, 0));
		// Height, hit score: x1, x10 and x100 by level, and nothing above the top level.
		float[][] cases = {{1, 30}, {5, 300}, {10, 3000}, {15, 0}};
		// Speed 3 is the base 30. Heights 1, 5 and 10 fall on levels 1, 2 and 3.
		for (float[] hit : cases) {
			avatar.setPosition(0, 0, hit[0]);
			assertEquals((int) hit[1], course.getHitScore(avatar, course.cars.get(1)));
		}

		// Height 9 is on level 3, and after 1 s the level message shows it.
		place(avatar, 0, 0, 9);
		pass(1000);
		assertEquals("Level 3.  Scores times 100!", screen.message.getText().toString());

		WWObject elevator = course.objects.stream().filter(object -> object.getSize().x == 7.5f).findFirst().get();
		// After a further 0.5 s, each 5 s leg ends at 5.01, 10.01, 5.01, 0.01 and 5.01. The
		// elevator goes up to the top, down to the bottom and up again.
		pass(500);
		for (float height : new float[] {5.01f, 10.01f, 5.01f, 0.01f, 5.01f}) {
			pass(5000);
			assertEquals(height, elevator.getPosition().z, 0.001);
		}
	}
}
