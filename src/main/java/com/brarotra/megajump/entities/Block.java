/*
 * Obstacle item that either always stops the monster or, when killable, can be knocked away by a
 * fast enough monster, much like Badbody but without moving. action sets the flags and the
 * one-second timer that render uses for the fall or sparkle animation.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.sound.SoundManager;
import com.brarotra.ndk.graphics.SequentialSprite;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

public class Block extends Item
{	
	private static final float radius = GraphicsManager.screenWidth(0.07f);
	
	private SequentialSprite texture;	
	private boolean isKilled;
	
	private static final float red = 0.4117647f;
	private static final float green = 0.40784314f;
	private static final float blue = 0.5803922f;
	private Sprite2D sparkle;
	private float leftTime;
	/**
	 * Chosen at construction; the no-argument constructor makes a killable block.
	 */
	private boolean isKillable;
	
	public Block()
	{
		this(true);
	}
	
	public Block(boolean killable)
	{
		texture = new SequentialSprite();
		texture.setTexId(R.array.altas1_block);
		texture.setWidthConstrainProportion(radius * 2);
		texture.setLoop(true);
		
		// The sparkle is twice the block's drawn width.
		sparkle = new Sprite2D(radius * 4, radius * 4);
		sparkle.setTexId(R.array.altas1_sparkle);	
		
		leftTime = 1;
		
		isKillable = killable;
	}	
	
	@Override
	protected void disposeInternal()
	{
		super.disposeInternal();
		texture.delete();
		texture = null;
		sparkle.delete();
		sparkle = null;
	}
	
	@Override
	public int getType()
	{
		return ItemManager.block;
	}
	
	@Override
	public void show(float _positionX, float _positionY, Monster m) 
	{
		position.X = _positionX;
		position.Y = _positionY;
	}
	
	@Override
	public boolean isGood()
	{
		return false;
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
		leftTime = 1;
		isKilled = false;
		
    	sparkle.setPosition(position.X, position.Y, 0);
    	
    	// A non-killable block always stops the monster, immutable or not. Its actions are
    	// dropped, its immutable time is cleared and any negative vertical speed is cut to zero.
    	if(!isKillable)
    	{
			m.detachAllActions();
			m.setImmutableTime(0);
			if(m.velocityY < 0)
				m.velocityY = 0;
			SoundManager.getInstance().block();
    	}
    	else
    	{
    		// Above one radius per second of vertical speed, the block is killed and the monster
    		// bounces with a wing jump. Otherwise, unless the monster is immutable or on a
    		// priority 2+ action, only its negative vertical speed is cleared and its actions stay
    		// in place.
    		if(m.velocityY > radius)
    		{
    			m.setWingJump();
    			m.jump();
    			m.setNormalJump();						
    			isKilled = true;		
    			ItemManager.getInstance().addItemCount(getType());
    		}
    		else if(!m.isImmutable() && 2 > m.getActionPriority())
    		{
    			if(m.velocityY < 0)
    				m.velocityY = 0;
    			SoundManager.getInstance().block();
    		}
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
		else if(leftTime > 0)
		{			
			if (isKilled) 
			{	
				// A killed block slides 20 radii per second along Y for the length of the
				// one-second timer.
				position.Y += radius * elapsedTime * 20;
				texture.setPosition(position.X, position.Y, 0);	
				texture.render(elapsedTime);
			}
			else 
			{	
				// Fades with leftTime in the same way as Badbody's sparkle.
				sparkle.setColor(red * leftTime, green * leftTime, blue * leftTime, leftTime);
				sparkle.render(elapsedTime);
			}
			
			leftTime -= elapsedTime;
		}		
	}
}
