/*
 * Base for everything GraphicsManager draws; it holds the priority and visibility flags that are
 * checked each frame.
 */
package com.brarotra.framework.graphics;

import javax.microedition.khronos.opengles.GL10;

/**
 * Anything the GraphicsManager draws. Lower priorities are drawn first.
 */
public abstract class Renderable
{
	public enum PRIORITY
	{
		/**
		 * Declaration order sets draw order because render walks values(), so a new level must be
		 * placed where it should sit.
		 */
		LOW, NORMAL, HIGH
	}

	protected PRIORITY priority = PRIORITY.NORMAL;
	protected boolean visible = true;

	public void setPriority(PRIORITY newPriority)
	{
		priority = newPriority;
	}

	public PRIORITY getPriority()
	{
		return priority;
	}

	public void setVisible(boolean newValue)
	{
		visible = newValue;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public abstract void render(GL10 gl, float elapsedTime);
}
