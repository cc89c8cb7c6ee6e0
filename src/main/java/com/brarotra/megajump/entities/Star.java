/*
 * Collectible star drawn as a looping animated sprite. Touching it hides it, and it attaches a
 * StarAction and counts the pickup only when the monster's action priority is below 3,
 * which is StarAction's priority.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.entities.actions.StarAction;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.ndk.graphics.SequentialSprite;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

public class Star extends Item
{
	/**
	 * Per-instance radius of 6% of screen width. The sprite width is set to twice this, and its
	 * height keeps its proportions.
	 */
	private final float radius = GraphicsManager.screenWidth(0.06f);
	
	private SequentialSprite texture = new SequentialSprite();
	
	public Star()
	{
		texture.setTexId(R.array.altas1_star);
		texture.setWidthConstrainProportion(radius * 2);
		texture.setLoop(true);
	}
	
	@Override
	public int getType()
	{
		return ItemManager.star;
	}
	
	@Override
	public float getRadius()
	{
		return radius;
	}

	@Override
	public void action(Monster monster)
	{	
		// Marked before the priority check, so the star vanishes even when the action is refused.
		isTouched = true;
		if (StarAction.priority > monster.getActionPriority())
		{
			monster.attachAction(new StarAction());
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
		position.X = x;
		position.Y = y;
	}
}
