/*
 * Pickup item that gives the monster a SuperRocketAction when no action of priority 4 or more is
 * running, and counts itself in ItemManager. It is hidden once touched, even if the action was
 * refused.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.entities.actions.SuperRocketAction;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

public class BlueRocket extends Item 
{	
	private final static float radius = GraphicsManager.screenWidth(0.07f);
	/**
	 * Created once in the static block and shared by every instance, so all blue rockets draw with
	 * the same sprite, moved into place just before each draw.
	 */
	public final static Sprite2D texture;
	
	static
	{
		texture = new Sprite2D(radius * 2, radius * 2);
		texture.setTexId(R.array.altas1_blueRocket);
	}

	@Override
	public int getType()
	{
		return ItemManager.blueRocket;
	}
	
	@Override
	public void show(float x, float y, Monster m) 
	{
		position.X = x;
		position.Y = y;
	}
	
	@Override
	public float getRadius()
	{
		return radius;
	}

	@Override
	public void action(Monster m) 
	{
		isTouched = true;
		// Priorities 0 to 3 accept the rocket; at priority 4 and above the current action keeps
		// running.
		if(4 > m.getActionPriority())
		{
			m.attachAction(new SuperRocketAction());
			ItemManager.getInstance().addItemCount(getType());
		}		
	}
	
	@Override
	public void render(GL10 gl, float elapsedTime) 
	{
		if (!isTouched)
		{
			texture.setPosition(position.X, position.Y, 0);	
			texture.render(elapsedTime);
		}
	}
}
