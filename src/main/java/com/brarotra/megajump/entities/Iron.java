/*
 * Hazard item that attaches an IronAction to the monster on touch, but only if the current action
 * priority is 1 or lower. It then counts itself in ItemManager. It reports itself as not good and
 * stops drawing once touched.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.entities.actions.IronAction;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

public class Iron extends Item 
{	
	private final float radius = GraphicsManager.screenWidth(0.07f);
	private Sprite2D texture;

	public Iron()
	{
		texture = new Sprite2D(radius * 2, radius * 2);
		texture.setTexId(R.array.altas1_iron);
	}
	
	@Override
	public int getType()
	{
		return ItemManager.iron;
	}
	
	@Override
	public void show(float _positionX, float _positionY, Monster m)  
	{
		position.X = _positionX;
		position.Y = _positionY;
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
		// The strictest threshold among these items: any action at priority 2 or more blocks the
		// effect, yet the item is still used up.
		if(IronAction.priority >= m.getActionPriority())
		{
			m.attachAction(new IronAction());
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
	
	@Override
	public boolean isGood()
	{
		return false;
	}
}
