/*
 * Collectible red rocket: touching it always hides it, and it attaches a RocketAction and counts
 * the pickup only when the monster's action priority is below 4, which is RocketAction's own
 * priority.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.entities.actions.RocketAction;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

public class RedRocket extends Item
{
	/**
	 * Static and shared by every instance: 7% of screen width, with the static sprite a square of
	 * twice this size.
	 */
	private final static float radius = GraphicsManager.screenWidth(0.07f);
	public final static Sprite2D texture = new Sprite2D(radius*2, radius*2);
	static
	{
		texture.setTexId(R.array.altas1_redRocket);
	}

	@Override
	public int getType()
	{
		return ItemManager.redRocket;
	}
	
	@Override
	public float getRadius()
	{
		return radius;
	}
	
	@Override
	public void action(Monster monster)
	{
		// Set before the priority check, so a refused pickup also stops being drawn.
		isTouched = true;
		if (RocketAction.priority > monster.getActionPriority())
		{
			monster.attachAction(new RocketAction());
			ItemManager.getInstance().addItemCount(getType());
		}
	}
	
	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		if (isTouched)
			return;
		texture.setPosition(position.X, position.Y, 0);
		texture.render(elapsedTime);
	}

	@Override
	public void show(float x, float y, Monster monster)
	{
		this.position.X = x;
		this.position.Y = y;
	}
}
