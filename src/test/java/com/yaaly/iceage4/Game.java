/*
 * Builds MainActivity under Robolectric and drives its GLScreenView by hand for the tests. The
 * constructor gives the view its surface, frames advances the looper clock and draws, tap sends a
 * touch and then one frame, and tilt feeds the accelerometer. The sensor must be registered before
 * the activity is built, which is why it happens first in the constructor.
 */
package com.yaaly.iceage4;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.brarotra.megajump.GLScreenView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.TimeUnit;

/**
 * For tests: starts MainActivity and does the GL thread's part, as the start does.
 */
public class Game
{
	public final SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	public final MainActivity activity;
	public final GLScreenView view;

	public Game()
	{
		// Registered before the activity is built, so the activity can find an accelerometer.
		shadowOf(sensors).addSensor(accelerometer);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = (GLScreenView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view.onSurfaceCreated(null, null);
		// The surface size matches the 480 x 800 of the test qualifiers.
		view.onSurfaceChanged(null, 480, 800);
	}

	public void frames(int count)
	{
		for (int i = 0; i < count; ++i)
		{
			// Each frame first moves the looper clock on by 33 ms, about 30 frames a second, so
			// timed work runs as it would between real frames.
			ShadowLooper.idleMainLooper(33, TimeUnit.MILLISECONDS);
			view.onDrawFrame(null);
		}
	}

	public void tap(float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		// Down and up share one time and position, giving a tap with no movement. The frame after
		// it lets the game act on the tap.
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		frames(1);
	}

	public void tilt(float accelerationX)
	{
		// Sends gravity of 9.8 on Z with the given X, as for a device held flat and tilted
		// sideways.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { accelerationX, 0, 9.8f }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	/**
	 * Runs frames until the current manipulator is of the given class.
	 */
	public void until(Class<?> manipulator)
	{
		// Stops after 3000 frames, about 99 s of game time, without failing, so the caller's
		// asserts show when the screen was never reached.
		for (int i = 0; i < 3000 && !manipulator.isInstance(GLScreenView.currentManipulator); ++i)
			frames(1);
	}
}
