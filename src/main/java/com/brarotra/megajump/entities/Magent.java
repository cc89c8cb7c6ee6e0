/*
 * A black-hole pickup. Touching it bounces the monster and, when MagentAction's priority is at
 * least the monster's current action priority, attaches a MagentAction, plays a sound and counts
 * the pickup. It stops drawing once touched.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.entities.actions.MagentAction;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.sound.SoundManager;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

public class Magent extends Item
{
	private final float radius = GraphicsManager.screenWidth(0.07f);
	private Sprite2D texture;
	
	public Magent()
	{
		texture = new Sprite2D(radius * 2.0f, radius * 2.0f);
		texture.setTexId(R.drawable.blackhole);
	}

	public int getType()
	{
		return ItemManager.magent;
	}

	public float getRadius()
	{
		return radius;
	}

	public void action(Monster monster)
	{
		isTouched = true;
		monster.jump();
		// On a lower priority the touch still bounces the monster and hides the item, but no
		// effect is attached and nothing is counted.
		if (MagentAction.priority >= monster.getActionPriority())
		{
			monster.attachAction(new MagentAction());
			SoundManager.getInstance().blackWhole();
			ItemManager.getInstance().addItemCount(getType());
		}
	}

	public void render(GL10 gl, float elapsedTime)
	{
		if (!isTouched)
		{
			texture.setPosition(position.X, position.Y, 0.0f);
			texture.render(elapsedTime);
		}
	}

	@Override
    public void show(float x, float y, Monster monster)
    {
		position.X = x;
		position.Y = y;
    }
}
