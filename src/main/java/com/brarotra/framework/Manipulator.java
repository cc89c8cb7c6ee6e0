package com.brarotra.framework;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;

/**
 * A screen-level controller: drawn only while visible, updated unless stopped, and handed touches
 * while it is added to the TouchManager.
 */
public abstract class Manipulator extends Renderable
{
	private boolean stoped;

	public Manipulator()
	{
		visible = false;
	}

	@Override
	public void setVisible(boolean newValue)
	{
		visible = newValue;
		if (visible)
			GraphicsManager.getInstance().add(this);
		else
			GraphicsManager.getInstance().remove(this);
	}

	public void setStoped(boolean newValue)
	{
		stoped = newValue;
	}

	public void update(float elapsedTime)
	{
		if (!stoped)
			updateInternal(elapsedTime);
	}

	protected void updateInternal(float elapsedTime)
	{
	}

	protected void touchUp(int x, int y)
	{
	}

	/**
	 * Called by the TouchManager, which lives in another package.
	 */
	public void handleTouchUp(int x, int y)
	{
		touchUp(x, y);
	}
}
