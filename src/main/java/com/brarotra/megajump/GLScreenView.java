/*
 * Hosts the game's OpenGL surface on top of the framework base view and supplies its game-specific
 * hooks. Loading the class first loads the native library and starts the native side.
 * `initiateInternal` then loads sounds and scores before the game manager starts. Each frame,
 * `onUpdateInternal` advances the active manipulator and then the items. `changeManipulator` keeps
 * a single static active manipulator: only that one is visible, running and registered for touch
 * input.
 */
package com.brarotra.megajump;

import android.content.Context;
import android.util.AttributeSet;

import com.brarotra.framework.GLScreenViewBase;
import com.brarotra.framework.Manipulator;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.touch.TouchManager;
import com.brarotra.megajump.entities.ItemManager;
import com.brarotra.megajump.game.GameManager;
import com.brarotra.megajump.score.ScoreManager;
import com.brarotra.megajump.sound.SoundManager;
import com.brarotra.ndk.JNILibrary;
import com.yaaly.iceage4.MainActivity;
import com.yaaly.iceage4.R;

public class GLScreenView extends GLScreenViewBase
{
	/**
	 * Runs once, when the class is first used, so the native library is loaded before
	 * `JNILibrary.appStart` or any other native call needs it.
	 */
	static
	{
		System.loadLibrary("hyperjump");
		JNILibrary.appStart();
	}
	
	public static Manipulator currentManipulator;
	public static void changeManipulator(Manipulator newManipulator)
	{
		// The outgoing manipulator is hidden, stopped and unregistered from touch, so it no longer
		// draws, updates or takes input. Passing null just clears the active one.
		if (currentManipulator != null)
		{
			currentManipulator.setVisible(false);
			currentManipulator.setStoped(true);
			TouchManager.getInstace().remove(currentManipulator);
		}
		
		currentManipulator = newManipulator;
		// A null argument leaves no manipulator active, and `onUpdateInternal` then skips the
		// manipulator update.
		if (currentManipulator != null)
		{
			currentManipulator.setVisible(true);
			currentManipulator.setStoped(false);
			TouchManager.getInstace().add(currentManipulator);
		}
	}

	@Override
	protected boolean isPaused()
	{
		return GameManager.getInstance().isPaused();
	}
	
	public GLScreenView(Context context)
	{
		super(context);
		configBase();
	}
	
	public GLScreenView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs);
		configBase();
	}
	
	public GLScreenView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		configBase();
	}
	
	private void configBase()
	{
		
	}

	@Override
	protected void initiateInternal(int width, int height)
	{
		// Sets a fixed step of 0.03 for the base loop; the base class decides how this relates to
		// the elapsed time passed to `onUpdateInternal`.
		setFixedTimeFrame(0.03f);
		GraphicsManager.getInstance().setBkInWVGA(false);
		
		// Sounds and saved scores are loaded before `GameManager.initiate`, so the game manager
		// starts with them in place.
		SoundManager.getInstance().load(getContext());
		ScoreManager.getInstance().load(getContext());
		
		// The cast requires this view to be created with a `MainActivity` context; any other
		// context throws `ClassCastException` here.
		GameManager.getInstance().initiate((MainActivity) getContext());
	}

	@Override
	protected void pushAnimationInfos()
	{
		// A flat list: each array resource id is followed by one number for that entry, and a
		// single 0 at the end closes the list.
		JNILibrary.setAnimationData(new int[]
		{
			R.array.altas1_coin,					6,
			R.array.altas1_enemy,					2,
			R.array.altas1_star,					6,
			R.array.altas1_fly,						3,
			
			R.array.altas1_block,					2,
			R.array.altas1_monster_tumble,			4,
			R.array.altas1_monster_boost,			6,
			R.array.altas1_monster_jump,			4,
			R.array.altas1_monster_fall,			4,
			R.array.altas1_monster_steer,			2,
			R.array.altas1_monster_flowup,			4,
			
			0,
		});
	}

	@Override
	protected void onUpdateInternal(float elapsedTime)
	{
		// The manipulator is updated before the items each frame; with no manipulator, only the
		// items advance.
		if (currentManipulator != null)
		{
			currentManipulator.update(elapsedTime);
		}
		ItemManager.getInstance().update(elapsedTime);
	}

	@Override
	protected String getGameFolderName()
	{
		return "jump";
	}

	@Override
	protected Class getDrawableClass()
	{
		return R.drawable.class;
	}

	@Override
	protected Class getArrayClass()
	{
		return R.array.class;
	}
}
