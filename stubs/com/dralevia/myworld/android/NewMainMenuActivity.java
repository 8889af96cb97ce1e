// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The main menu, built in code. Choose world steps through the course class names in the app's
 * string-array "worlds"; Play opens the game screen on the chosen one. Help and Settings are
 * engine screens that the stand-in doesn't have.
 */
public class NewMainMenuActivity extends Activity {

	public TextView titleText;
	public TextView worldText;
	public Button chooseWorldButton;
	public Button playButton;
	public Button quitButton;
	public Button helpButton;
	public Button settingsButton;

	String[] worlds;
	int world;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		worlds = getResources().getStringArray(getResources().getIdentifier("worlds", "array", getPackageName()));

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		titleText = new TextView(this);
		titleText.setText(getApplicationInfo().loadLabel(getPackageManager()));
		layout.addView(titleText);
		worldText = new TextView(this);
		layout.addView(worldText);
		chooseWorldButton = addButton(layout, "Choose world");
		playButton = addButton(layout, "Play");
		quitButton = addButton(layout, "Quit");
		helpButton = addButton(layout, "Help");
		settingsButton = addButton(layout, "Settings");
		setContentView(layout);
		showWorld();

		chooseWorldButton.setOnClickListener(v -> {
			world = (world + 1) % worlds.length;
			showWorld();
		});
		playButton.setOnClickListener(v -> startActivity(new Intent(this, GameActivity.class).putExtra(GameActivity.WORLD, worlds[world])));
		quitButton.setOnClickListener(v -> finish());
	}

	Button addButton(LinearLayout layout, String text) {
		Button button = new Button(this);
		button.setText(text);
		layout.addView(button);
		return button;
	}

	void showWorld() {
		worldText.setText(worlds[world].substring(worlds[world].lastIndexOf('.') + 1));
	}
}
