/*
 * The start (see README): runs the app in Robolectric and does the host's part: the GL thread's
 * surface and frames, touches, tilt, keys and screen changes. Prints the screen after each step.
 */
package com.yaaly.iceage4;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.*;
import android.widget.*;

import com.brarotra.megajump.GLScreenView;
import com.brarotra.megajump.entities.ItemManager;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.game.GameManager;
import com.brarotra.megajump.ui.PlayingUI;

import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class Start
{
	/** The activities on screen, bottom first; the last one is the top. */
	private final List<ActivityController<?>> stack = new ArrayList<>();
	/**
	 * The controller last resumed, or null once it is paused. settle compares it with the stack's
	 * top to tell when the top must be resumed.
	 */
	private ActivityController<?> resumed;
	private final SensorManager sensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	/**
	 * The toast seen after the previous step, compared by identity so that only a new toast is
	 * printed.
	 */
	private Object lastToast;

	@Test
	public void run() throws Exception
	{
		shadowOf(sensorManager).addSensor(accelerometer);
		startMain();
		// Steps come from the system property steps, split at semicolons with any spaces around
		// them, and words split at whitespace. For example, "tap 240 440; frames 30" runs a tap,
		// then 30 frames. With no property, it runs 60 frames.
		for (String step : System.getProperty("steps", "frames 60").trim().split("\\s*;\\s*"))
		{
			step(step.split("\\s+"));
			settle();
			System.out.println("> " + step + "  " + screen());
			if (ShadowToast.getLatestToast() != lastToast)
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			lastToast = ShadowToast.getLatestToast();
		}
	}

	private void step(String[] w) throws Exception
	{
		Activity top = top();
		// With no activity left, only frames, wait and restart run; any other step is skipped
		// silently.
		if (top == null && !w[0].matches("frames|wait|restart"))
			return;
		switch (w[0])
		{
		case "frames":
			// The count is parsed as an int; zero or a negative count runs no frames.
			for (int i = Integer.parseInt(w[1]); i > 0; i--)
				frame();
			break;
		case "tap":
			long now = SystemClock.uptimeMillis();
			for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
				gameView().onTouchEvent(MotionEvent.obtain(now, now, action, Float.parseFloat(w[1]), Float.parseFloat(w[2]), 0));
			frame();
			break;
		case "tilt":
			shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] { Float.parseFloat(w[1]), 0, 9.8f })
					.setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
			break;
		case "menu":
		case "back":
			// Keys go to a showing dialog first, as on a device.
			Window.Callback target = dialog() != null ? dialog() : top;
			// Each key is sent as a down then an up; any word but menu there means back.
			for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP })
				target.dispatchKeyEvent(new KeyEvent(action, w[0].equals("menu") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK));
			break;
		case "click":
			// The word after click is the name of an R.id field, looked up by reflection.
			top.findViewById(id(w[1])).performClick();
			break;
		case "row":
		case "longrow":
			// Takes the first shown ListView in tree order under the top activity's window.
			ListView list = (ListView) shown(top.getWindow().getDecorView(), new ArrayList<>()).stream()
					.filter(v -> v instanceof ListView).findFirst().get();
			int n = Integer.parseInt(w[1]);
			// n is an adapter position, and only visible rows have child views. For example,
			// position 5 with the first visible row at 3 is child 2.
			View row = list.getChildAt(n - list.getFirstVisiblePosition());
			if (w[0].equals("row"))
				list.performItemClick(row, n, list.getItemIdAtPosition(n));
			else
				list.getOnItemLongClickListener().onItemLongClick(list, row, n, list.getItemIdAtPosition(n));
			break;
		case "select":
			((AdapterView<?>) top.findViewById(id(w[1]))).setSelection(Integer.parseInt(w[2]));
			ShadowLooper.idleMainLooper(33, TimeUnit.MILLISECONDS);
			break;
		case "type":
			View field = dialog() != null ? dialog().findViewById(id(w[1])) : null;
			((TextView) (field != null ? field : top.findViewById(id(w[1])))).setText(String.join(" ", Arrays.asList(w).subList(2, w.length)));
			break;
		case "dialog":
			int button = w[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE
					: w[1].equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			break;
		case "wait":
			// Sleeps in real time; the looper clock does not move.
			Thread.sleep(Long.parseLong(w[1]));
			break;
		case "restart":
			// Finishes every activity, lets settle pop and destroy them, then starts MainActivity
			// again with a new surface.
			stack.forEach(c -> c.get().finish());
			settle();
			startMain();
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + String.join(" ", w));
		}
	}

	/** One frame of the GL thread: the clock moves on by a frame (33 ms), then the view draws. */
	private void frame() throws Exception
	{
		ShadowLooper.idleMainLooper(33, TimeUnit.MILLISECONDS);
		settle();
		// The view is drawn only while MainActivity is on top, as when its window is covered.
		if (top() instanceof MainActivity)
			gameView().onDrawFrame(null);
	}

	/** Builds the activities the screens started and pops those that finished. */
	private void settle() throws Exception
	{
		ShadowLooper.idleMainLooper();
		// Walks a copy because the stack changes inside the loop. Activities pushed during this
		// walk are checked on the next settle.
		for (ActivityController<?> c : new ArrayList<>(stack))
		{
			for (Intent i; (i = shadowOf(c.get()).getNextStartedActivity()) != null;)
				if (Intent.ACTION_VIEW.equals(i.getAction()))
					System.out.println("opened link: " + i.getData());
				else
				{
					pauseResumed();
					stack.add(resumed = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup());
				}
			// remove returning true means each finished controller is stopped and destroyed once.
			// If it is the resumed one, it is paused first.
			if (c.get().isFinishing() && stack.remove(c))
				(c == resumed ? pauseResumed() : c).stop().destroy();
		}
		// When the top is not the resumed controller, for example after the top finished, the new
		// top is resumed. MainActivity then gets a new surface, as when its window shows again.
		if (!stack.isEmpty() && resumed != stack.get(stack.size() - 1))
		{
			pauseResumed();
			resumed = stack.get(stack.size() - 1).resume();
			if (top() instanceof MainActivity)
				newSurface();
		}
		ShadowLooper.idleMainLooper();
	}

	private void startMain()
	{
		// setup leaves the controller resumed, so it becomes resumed directly.
		stack.add(resumed = Robolectric.buildActivity(MainActivity.class).setup());
		newSurface();
	}

	/** What the GL thread does when the window gets its surface. */
	private void newSurface()
	{
		GLScreenView view = gameView();
		view.onSurfaceCreated(null, null);
		view.onSurfaceChanged(null, view.getResources().getDisplayMetrics().widthPixels, view.getResources().getDisplayMetrics().heightPixels);
	}

	/** Pauses the resumed activity, if any, and returns its controller. */
	private ActivityController<?> pauseResumed()
	{
		// resumed is cleared before pausing. The paused controller is returned so callers can
		// chain stop and destroy; with none resumed, it returns null.
		ActivityController<?> c = resumed;
		resumed = null;
		return c == null ? null : c.pause();
	}

	private Activity top()
	{
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	private GLScreenView gameView()
	{
		// The GLScreenView is the first child of the top activity's content view.
		return (GLScreenView) ((ViewGroup) top().findViewById(android.R.id.content)).getChildAt(0);
	}

	private static int id(String name) throws Exception
	{
		// An unknown name throws NoSuchFieldException, which ends the run.
		return R.id.class.getField(name).getInt(null);
	}

	/** The latest dialog, while it shows on the top activity. */
	private Dialog dialog()
	{
		Dialog d = ShadowDialog.getLatestDialog();
		// Only a dialog that is showing and owned by the top activity counts; otherwise this
		// returns null.
		return d != null && d.isShowing() && d.getOwnerActivity() == top() ? d : null;
	}

	/** The shown views under v, in tree order. */
	private static List<View> shown(View v, List<View> out)
	{
		// Children are visited whether or not v is added. isShown also requires every ancestor to
		// be visible, so views under a hidden parent are never added.
		if (v.isShown())
			out.add(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			shown(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	private static String texts(View root)
	{
		// Gives the non-empty TextViews, buttons included, joined with " | ".
		return shown(root, new ArrayList<>()).stream().filter(v -> v instanceof TextView && ((TextView) v).length() > 0)
				.map(v -> ((TextView) v).getText().toString()).collect(Collectors.joining(" | "));
	}

	private String screen()
	{
		Activity top = top();
		if (top == null)
			return "top=none";
		String s = "top=" + top.getClass().getSimpleName() + " ";
		// For MainActivity the line holds the game state instead of view texts. Locale.ROOT keeps
		// a dot as the decimal point, and the item icon is given by its resource entry name, or
		// none when the id is 0.
		if (top instanceof MainActivity)
			s += String.format(Locale.ROOT, "manipulator=%s paused=%b cameraY=%.1f monster=%.1f,%.1f coins=%d height=%d item=%s",
					GLScreenView.currentManipulator == null ? "none" : GLScreenView.currentManipulator.getClass().getSimpleName(),
					GameManager.getInstance().isPaused(), (double) Monster.camera.getCameraY(),
					(double) ItemManager.monster.getX(), (double) ItemManager.monster.getY(),
					PlayingUI.getInstance().getCoins(), PlayingUI.getInstance().getHeight(),
					PlayingUI.getInstance().getItemTexId() == 0 ? "none" : top.getResources().getResourceEntryName(PlayingUI.getInstance().getItemTexId()));
		else
			s += texts(top.getWindow().getDecorView());
		Dialog d = dialog();
		// A showing dialog's texts are added after the activity's.
		return d == null ? s : s + "  dialog: " + texts(d.getWindow().getDecorView());
	}
}
