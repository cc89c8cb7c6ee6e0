/*
 * Hosts the game in a full-screen, untitled GLScreenView. While resumed, it forwards accelerometer
 * x readings to the shared monster as tilt, and it opens the options screen on the MENU key.
 */
package com.yaaly.iceage4;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.brarotra.framework.ui.UIUtility;
import com.brarotra.megajump.GLScreenView;
import com.brarotra.megajump.activities.OptionsActivity;
import com.brarotra.megajump.entities.ItemManager;

/**
 * The game's activity: a full-screen game view, steered by the accelerometer. MENU opens the
 * options screen.
 */
public class MainActivity extends Activity implements SensorEventListener
{
	private GLScreenView view;
	private SensorManager sensorManager;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		UIUtility.setMainActivity(this);
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		view = new GLScreenView(this);
		setContentView(view);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		view.onResume();
		// Registered here and removed in onPause, so no readings arrive while the activity is
		// paused.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		view.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// The monster is null until the game manager's initiate; readings before then are dropped.
		if (ItemManager.monster != null)
			ItemManager.monster.setTilt(event.values[0]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			startActivity(new Intent(this, OptionsActivity.class));
			// Returning true consumes MENU; other keys get the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
