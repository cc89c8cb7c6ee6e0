package com.brarotra.framework;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.touch.TouchManager;
import com.brarotra.ndk.JNILibrary;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's view and its own renderer. Time runs in fixed steps: each frame the elapsed time is
 * cut into steps of fixedTimeFrame, each step updates the game unless it is paused, and then every
 * visible renderable is drawn once with the time those steps took.
 */
public abstract class GLScreenViewBase extends GLSurfaceView implements GLSurfaceView.Renderer
{
	private float fixedTimeFrame = 0.03f;
	private float pendingTime;
	private long lastTime;
	private boolean initiated;

	public GLScreenViewBase(Context context)
	{
		super(context);
		setRenderer(this);
	}

	public GLScreenViewBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setRenderer(this);
	}

	protected void setFixedTimeFrame(float seconds)
	{
		fixedTimeFrame = seconds;
	}

	protected abstract boolean isPaused();
	protected abstract void initiateInternal(int width, int height);
	protected abstract void pushAnimationInfos();
	protected abstract void onUpdateInternal(float elapsedTime);
	protected abstract String getGameFolderName();
	protected abstract Class getDrawableClass();
	protected abstract Class getArrayClass();

	@Override
	public void onResume()
	{
		super.onResume();
		// Time spent away from the game is not played.
		lastTime = SystemClock.uptimeMillis();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		if (initiated)
			return;
		initiated = true;
		GraphicsManager.getInstance().setScreenSize(width, height);
		JNILibrary.setResources(getResources(), getGameFolderName(), getDrawableClass(), getArrayClass());
		pushAnimationInfos();
		initiateInternal(width, height);
		lastTime = SystemClock.uptimeMillis();
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		long now = SystemClock.uptimeMillis();
		pendingTime += (now - lastTime) / 1000.0f;
		lastTime = now;

		float playedTime = 0;
		while (pendingTime >= fixedTimeFrame)
		{
			pendingTime -= fixedTimeFrame;
			if (isPaused())
				continue;
			onUpdateInternal(fixedTimeFrame);
			GraphicsManager.getInstance().updateEntities(fixedTimeFrame);
			playedTime += fixedTimeFrame;
		}

		GraphicsManager.getInstance().render(gl, isPaused() ? 0 : playedTime);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
			TouchManager.getInstace().touchUp((int) event.getX(), (int) event.getY());
		return true;
	}
}
