package com.brarotra.framework.Skeleton;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.math.Vector2;

/**
 * A game object with a position. It is registered for updates and drawing when it is created;
 * unregister() takes it out, for objects that their owner updates and draws itself.
 */
public abstract class RenderableEntity extends Renderable
{
	public Vector2 position = new Vector2();

	public RenderableEntity()
	{
		GraphicsManager.getInstance().add(this);
	}

	public void unregister()
	{
		GraphicsManager.getInstance().remove(this);
	}

	public float getX()
	{
		return position.X;
	}

	public float getY()
	{
		return position.Y;
	}

	public void update(float elapsedTime)
	{
	}

	protected void disposeInternal()
	{
	}
}
