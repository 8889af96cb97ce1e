// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.text.TextUtils;

import com.dralevia.myworld.client.model.ClientModelChangedEvent;

/**
 * The client's side of the world, one per process: camera settings, pause, viewpoint, messages
 * and alerts shown on the open game screen, and the best score of each course. The leaderboard
 * and the ads are sign-in and ad services that the stand-in doesn't show.
 */
public class AndroidClientModel {

	static AndroidClientModel clientModel;

	public float cameraDampRate;
	public float birdsEyeHeight;
	public float behindTilt;
	public float wayBehindTilt;
	public float topOfTilt;
	public boolean paused;
	/**
	 * The index of the button picked in an alert. The stand-in can't wait for a tap inside the
	 * game's timer, so it stays -1 (no button) until a test's own call sets it.
	 */
	public int alertChoice = -1;
	/** The open game screen. */
	public GameActivity screen;

	int viewpoint;

	public static AndroidClientModel getClientModel() {
		if (clientModel == null) {
			clientModel = new AndroidClientModel();
		}
		return clientModel;
	}

	public void pauseWorld() {
		paused = true;
	}

	public void resumeWorld() {
		paused = false;
	}

	public int getViewpoint() {
		return viewpoint;
	}

	public void setViewpoint(int viewpoint) {
		this.viewpoint = viewpoint;
	}

	/** Shows the world anew on the game screen, its action buttons too when they changed. */
	public void fireClientModelChanged(int type) {
		screen.refresh(type == ClientModelChangedEvent.EVENT_TYPE_AVATAR_ACTIONS_CHANGED);
	}

	public void flashMessage(String text, boolean blink) {
		screen.message.setText(text);
	}

	public void vibrate(long millis) {
		((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(millis);
	}

	/** The best score of a course. */
	public int getScore(int track) {
		return scores().getInt("score" + track, 0);
	}

	public void setScore(int track, int score) {
		scores().edit().putInt("score" + track, score).apply();
	}

	SharedPreferences scores() {
		return screen.getSharedPreferences("scores", Context.MODE_PRIVATE);
	}

	/** Leaves the course: the game screen closes and its world stops. */
	public void disconnect() {
		screen.finish();
	}

	/** Shows the message and its buttons on the game screen; returns alertChoice. */
	public int alert(String message, String[] options) {
		screen.alert.setText(message + "\n[" + TextUtils.join("] [", options) + "]");
		return alertChoice;
	}

	public int alert(String title, String message, String[] options, String leaderboardId, int score, String scoreText) {
		return alert(title + "\n" + message, options);
	}

	public void showBannerAds() {
	}

	public void showPopupAd() {
	}
}
