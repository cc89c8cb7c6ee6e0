/*
 * Collectible umbrella. Touching it always makes the monster jump. Only when the monster's action
 * priority is at most 1 does it attach an UmbrellaAction, play the eat sound and count the pickup.
 * It is drawn until touched.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.entities.actions.UmbrellaAction;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.sound.SoundManager;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

public class Umbrella extends Item
{
	private final float radius = GraphicsManager.screenWidth(0.07f);
	private Sprite2D texture = new Sprite2D(radius * 2, radius * 2);

	public Umbrella()
	{
		texture.setTexId(R.array.altas1_umbrella);
	}

	@Override
	public int getType()
	{
		return ItemManager.umbrella;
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
		// The jump happens whether or not the action below is accepted.
		monster.jump();
		// Inclusive test, so current priorities 0 and 1 both let the umbrella action attach.
		if (UmbrellaAction.priority >= monster.getActionPriority())
		{
			monster.attachAction(new UmbrellaAction());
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
