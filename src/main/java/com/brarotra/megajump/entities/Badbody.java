/*
 * Enemy item that patrols left and right across the screen, turning at each edge, and reacts when
 * the monster touches it. action decides whether the monster kills it or gets hurt. It also sets
 * the flags and timer that render uses to play a one-second fall or a fading sparkle.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.sound.SoundManager;
import com.brarotra.ndk.graphics.SequentialSprite;
import com.brarotra.ndk.graphics.Sprite;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

public class Badbody extends Item
{	
	/**
	 * The radius is a tenth of the screen width and the speed is three radii per second, so
	 * crossing a screen of width W at 0.3·W per second takes about 3.3 s.
	 */
	private static final float radius = GraphicsManager.screenWidth(0.1f);
	private static final float screenWidth = GraphicsManager.screenWidth();
	private static final float velocity = radius * 3;
	
	/**
	 * Starts moving toward smaller X; update flips the sign at the edges.
	 */
	private float currentVelocity = -velocity;
	private SequentialSprite texture;	
	private boolean isKilled;
	
	private static final float red = 0.4117647f;
	private static final float green = 0.40784314f;
	private static final float blue = 0.5803922f;
	private Sprite2D sparkle;
	/**
	 * Seconds left for the after-touch animation; render counts it down from 1.
	 */
	private float leftTime;
	
	public Badbody()
	{
		texture = new SequentialSprite();
		texture.setTexId(R.array.altas1_enemy);
		texture.setWidthConstrainProportion(radius * 2);
		texture.setLoop(true);
		
		sparkle = new Sprite2D(radius * 2, radius * 2);
		sparkle.setTexId(R.array.altas1_sparkle);	
		
		leftTime = 1;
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
		return ItemManager.badbody;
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
    	
    	// A vertical speed above one radius per second kills the enemy and relaunches the monster
    	// with a wing jump, then restores the normal jump. The kill is counted in ItemManager
    	// under this type.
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
			// Reached only when the monster isn't immutable and runs no action of priority 2 or
			// more. Its actions are dropped and any negative vertical speed is cut to zero.
			m.detachAllActions();
			if(m.velocityY < 0)
				m.velocityY = 0;
			SoundManager.getInstance().hurt();
		}
	}
	
	@Override
	public void update(float elapsedTime)  
	{
		// Overrides Item.update so the patrol speed is added to any outside velocityX.
		position.X += (currentVelocity + velocityX) * elapsedTime;
		position.Y += velocityY * elapsedTime;
		
		// At either edge the direction and the sprite mirroring switch together, so the sprite
		// faces its travel direction. The <= and >= tests also turn it back after an overshoot.
		if(position.X <= 0)
		{
			currentVelocity = velocity;
			texture.setMappingType(Sprite.InverseX);
		}
		else if(position.X >= screenWidth)
		{
			currentVelocity = -velocity;
			texture.setMappingType(Sprite.NoInverse);
		}
	}
	
	@Override
	public void render(GL10 gl, float elapsedTime)  
	{
		// While untouched it draws the moving sprite. Once touched it draws either the fall or the
		// sparkle until leftTime runs out, and then nothing.
		if (!isTouched)
		{	
			texture.setPosition(position.X, position.Y, 0);	
			texture.render(elapsedTime);
		}
		else if(leftTime > 0)
		{			
			if (isKilled) 
			{	
				// A killed enemy slides 20 radii per second along Y.
				position.Y += radius * elapsedTime * 20;
				texture.setPosition(position.X, position.Y, 0);	
				texture.render(elapsedTime);
			}
			else 
			{	
				// Color and alpha scale with leftTime, so the sparkle fades from full at 1 down to
				// zero.
				sparkle.setColor(red * leftTime, green * leftTime, blue * leftTime, leftTime);
				sparkle.render(elapsedTime);
			}
			
			leftTime -= elapsedTime;
		}		
	}
}
