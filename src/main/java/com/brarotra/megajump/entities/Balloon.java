/*
 * Pickup item that attaches a FlowupAction, plays a sound and counts itself in ItemManager when
 * the monster touches it while no action above priority 2 runs. It vanishes on touch whether or
 * not the action was applied.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.entities.actions.FlowupAction;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.sound.SoundManager;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

public class Balloon extends Item
{	
	private final float radius = GraphicsManager.screenWidth(0.08f);
	/**
	 * Hits are tested at 80 % of the drawn radius. With a radius of 0.08 of screen width, the
	 * monster must come within 0.064 of screen width plus its own radius.
	 */
	private final float touchRadius = radius * 0.8f;
	private Sprite2D texture;

	public Balloon()
	{
		texture = new Sprite2D(radius * 2, radius * 2);
		texture.setTexId(R.array.altas1_balloon);
	}
	
	@Override
	public int getType()
	{
		return ItemManager.balloon;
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
		return touchRadius;
	}
	
	@Override
	public void action(Monster m) 
	{
		isTouched = true;
		// Priority 2 or lower allows the float. With a higher-priority action running, that action
		// continues and the balloon is used up without effect.
		if(FlowupAction.priority >= m.getActionPriority())
		{
			m.attachAction(new FlowupAction());
			SoundManager.getInstance().balloon();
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
