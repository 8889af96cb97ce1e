/*
 * Gives the main menu's title text and five buttons, which come from NewMainMenuActivity, looping
 * animations. onCreate loads one animation resource per view and registers this activity as the
 * listener. Each focus change starts all six, and onAnimationEnd restarts whichever one finished,
 * so each keeps playing.
 */
package com.dralevia.bumpers;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dralevia.myworld.android.NewMainMenuActivity;

public class MainMenuActivity extends NewMainMenuActivity implements Animation.AnimationListener {

	Animation titleAnimation;
	Animation chooseWorldAnimation;
	Animation playAnimation;
	Animation quitAnimation;
	Animation helpAnimation;
	Animation settingsAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each view gets its own Animation instance, so restarting one in onAnimationEnd leaves
		// the others alone.
		titleAnimation = AnimationUtils.loadAnimation(this,R.anim.title);
		chooseWorldAnimation = AnimationUtils.loadAnimation(this,R.anim.bumper1);
		playAnimation = AnimationUtils.loadAnimation(this,R.anim.bumper2);
		quitAnimation = AnimationUtils.loadAnimation(this,R.anim.bumper3);
		helpAnimation = AnimationUtils.loadAnimation(this,R.anim.bumper4);
		settingsAnimation = AnimationUtils.loadAnimation(this,R.anim.bumper5);

		titleAnimation.setAnimationListener(this);
		chooseWorldAnimation.setAnimationListener(this);
		playAnimation.setAnimationListener(this);
		quitAnimation.setAnimationListener(this);
		helpAnimation.setAnimationListener(this);
		settingsAnimation.setAnimationListener(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// hasFocus is not checked, so all six animations restart from the beginning on every focus
		// change, whether gained or lost.
		titleText.startAnimation(titleAnimation);
		chooseWorldButton.startAnimation(chooseWorldAnimation);
		playButton.startAnimation(playAnimation);
		quitButton.startAnimation(quitAnimation);
		helpButton.startAnimation(helpAnimation);
		settingsButton.startAnimation(settingsAnimation);
	}

	@Override
    public void onAnimationEnd(Animation animation) {
		// Reset then start replays the finished animation from its beginning, which is what makes
		// each one loop.
		animation.reset();
		animation.start();
	}

	@Override
    public void onAnimationRepeat(Animation animation) {
	}

	@Override
    public void onAnimationStart(Animation animation) {
	}

}
