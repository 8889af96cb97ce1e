// Stand-in for the maker's engine, which can't be had: a plain replacement so that the game runs.
package com.dralevia.myworld.android;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevia.myworld.model.WWAction;
import com.dralevia.myworld.model.WWObject;
import com.dralevia.myworld.model.WWVector;
import com.dralevia.myworld.model.WWWorld;

/**
 * The stand-in's game screen. It draws no 3D view: it builds the chosen world, shows its name,
 * status, score, the last message and alert, and a button per action; it advances the world
 * 100 ms every 100 ms unless paused, and steers the avatar by touch and tilt.
 */
public class GameActivity extends Activity implements SensorEventListener {

	/** The intent extra that holds the world's class name. */
	public static final String WORLD = "world";

	public WWWorld world;
	public TextView name;
	public TextView status;
	public TextView score;
	public TextView message;
	public TextView alert;
	public LinearLayout actions;

	final AndroidClientModel clientModel = AndroidClientModel.getClientModel();
	final Handler handler = new Handler(Looper.getMainLooper());
	final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// A screen that is closing has left the course: its world stops.
			if (isFinishing()) {
				return;
			}
			if (!clientModel.paused) {
				world.advance(100);
			}
			handler.postDelayed(this, 100);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		name = addText(layout);
		status = addText(layout);
		score = addText(layout);
		message = addText(layout);
		alert = addText(layout);
		actions = new LinearLayout(this);
		layout.addView(actions);
		// A touch at (x, y) across the screen steers, each from -1 to 1; letting go is a touch at the centre.
		layout.setOnTouchListener((view, event) -> {
			boolean up = event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL;
			steer(world.getMoveXType(), up ? 0 : 2 * event.getX() / view.getWidth() - 1);
			steer(world.getMoveYType(), up ? 0 : 2 * event.getY() / view.getHeight() - 1);
			return true;
		});
		setContentView(layout);

		clientModel.screen = this;
		String className = getIntent().getStringExtra(WORLD);
		try {
			world = (WWWorld) Class.forName(className).getConstructor(String.class, String.class).newInstance(className, "player");
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No world " + className, e);
		}
		refresh(true);
		if (world.usesAccelerometer()) {
			SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (accelerometer != null) {
				sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.postDelayed(tick, 100);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(tick);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
	}

	/** A tilt steers through the sensor types: the accelerometer's x and y in standard gravities. */
	@Override
	public void onSensorChanged(SensorEvent event) {
		steer(world.getSensorXType(), event.values[0] / SensorManager.STANDARD_GRAVITY);
		steer(world.getSensorYType(), event.values[1] / SensorManager.STANDARD_GRAVITY);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** Type 1 sets the avatar's spin from getMoveXTurn(), negated; type 2 its thrust y from getMoveYThrust(). */
	void steer(int type, float value) {
		WWObject avatar = avatar();
		if (type == 1) {
			avatar.setAMomentum(new WWVector(avatar.aMomentumX, avatar.aMomentumY, -pick(world.getMoveXTurn(), value)));
		} else if (type == 2) {
			avatar.setThrust(new WWVector(avatar.thrustX, pick(world.getMoveYThrust(), value), avatar.thrustZ));
		}
	}

	/** The entry that value, kept within -1..1, picks when -1..1 is spread over the table. */
	static float pick(float[] table, float value) {
		return table[Math.round((Math.max(-1, Math.min(1, value)) + 1) / 2 * (table.length - 1))];
	}

	/** The object whose id the world's user holds. */
	WWObject avatar() {
		for (WWObject object : world.objects) {
			if (object.getId() == world.users.get(0).avatarId) {
				return object;
			}
		}
		return null;
	}

	/** Shows the world anew, with new action buttons when they changed. */
	public void refresh(boolean actionsChanged) {
		if (world == null) {
			return;
		}
		name.setText(world.name);
		status.setText(world.status);
		score.setText("Score: " + world.getScore());
		if (actionsChanged) {
			actions.removeAllViews();
			for (WWAction action : world.getAvatarActions()) {
				addButton(action);
			}
			for (WWAction action : world.getWorldActions()) {
				addButton(action);
			}
		}
	}

	/** A button that starts its action when pressed and stops it when let go. */
	void addButton(WWAction action) {
		Button button = new Button(this);
		button.setText(action.getName().isEmpty() ? action.getClass().getSimpleName() : action.getName());
		button.setOnTouchListener((view, event) -> {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				action.start();
			} else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
				action.stop();
			}
			return true;
		});
		actions.addView(button);
	}

	TextView addText(LinearLayout layout) {
		TextView text = new TextView(this);
		layout.addView(text);
		return text;
	}
}
