/*
 * Shared registry behind the frame loop. GLScreenViewBase stores the surface size here once, calls
 * updateEntities on each fixed step and calls render each frame. Monster's static sizes read
 * screenWidth and screenHeight when that class loads, so they are zero if it loads before
 * setScreenSize.
 */
package com.brarotra.framework.graphics;

import com.brarotra.framework.Skeleton.RenderableEntity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the screen size and the list of registered renderables.
 */
public class GraphicsManager
{
	private static final GraphicsManager instance = new GraphicsManager();

	private int screenWidth, screenHeight;
	private boolean bkInWVGA;
	private ArrayList<Renderable> renderables = new ArrayList<Renderable>();

	public static GraphicsManager getInstance()
	{
		return instance;
	}

	public static int screenWidth()
	{
		return instance.screenWidth;
	}

	public static int screenHeight()
	{
		return instance.screenHeight;
	}

	public static int screenWidth(float fraction)
	{
		// The result truncates toward zero: a width of 480 and a fraction of 0.06 give 28.
		return (int) (instance.screenWidth * fraction);
	}

	public static int screenHeight(float fraction)
	{
		return (int) (instance.screenHeight * fraction);
	}

	public void setScreenSize(int width, int height)
	{
		screenWidth = width;
		screenHeight = height;
	}

	public int getScreenWidth()
	{
		return screenWidth;
	}

	public int getScreenHeight()
	{
		return screenHeight;
	}

	public void setBkInWVGA(boolean newValue)
	{
		bkInWVGA = newValue;
	}

	public void add(Renderable renderable)
	{
		// A renderable that is already registered is ignored, so it is never updated or drawn
		// twice in one pass.
		if (!renderables.contains(renderable))
			renderables.add(renderable);
	}

	public void remove(Renderable renderable)
	{
		renderables.remove(renderable);
	}

	public void updateEntities(float elapsedTime)
	{
		for (Renderable renderable : new ArrayList<Renderable>(renderables))
		{
			// Only entities are updated here; other renderables, such as manipulators, are only
			// drawn.
			if (renderable instanceof RenderableEntity)
				((RenderableEntity) renderable).update(elapsedTime);
		}
	}

	public void render(GL10 gl, float elapsedTime)
	{
		// All priority passes share one copy, so a renderable added or removed while drawing takes
		// effect from the next frame.
		ArrayList<Renderable> list = new ArrayList<Renderable>(renderables);
		for (Renderable.PRIORITY priority : Renderable.PRIORITY.values())
		{
			for (Renderable renderable : list)
			{
				if (renderable.getPriority() == priority && renderable.isVisible())
					renderable.render(gl, elapsedTime);
			}
		}
	}
}
