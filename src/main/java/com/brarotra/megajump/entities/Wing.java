/*
 * Collectible wing item. Any touch hides it and makes the monster jump, and a WingAction is
 * attached, with sound and pickup count, only when the monster's action priority is 1 or lower.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.entities.actions.WingAction;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.sound.SoundManager;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

public class Wing extends Item
{
	private final float radius = GraphicsManager.screenWidth(0.07f);
	private Sprite2D texture = new Sprite2D(radius * 2, radius * 2);

	public Wing()
	{
		texture.setTexId(R.array.altas1_wings);
	}

	@Override
	public int getType()
	{
		return ItemManager.wing;
	}

	@Override
	public float getRadius()
	{
		return radius;
	}

	@Override
	public void action(Monster monster)
	{
		isTouched = true;
		// Unconditional, unlike the attach, sound and count, which need the priority test.
		monster.jump();
		// Accepts priority values up to and including 1.
		if (WingAction.priority >= monster.getActionPriority())
		{
			monster.attachAction(new WingAction());
			SoundManager.getInstance().eat();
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
