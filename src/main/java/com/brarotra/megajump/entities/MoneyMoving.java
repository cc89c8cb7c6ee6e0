/*
 * A red-tinted coin that moves sideways at a fixed speed and turns around at the screen edges. It
 * is collected like the basic coin: it bounces the monster, adds one coin and leaves a fading
 * sparkle.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.ui.PlayingUI;
import com.brarotra.ndk.graphics.SequentialSprite;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

public class MoneyMoving extends Item
{
	private final static float radius = GraphicsManager.screenWidth(0.05f);
	private static final float screenWidth = GraphicsManager.screenWidth();
	/**
	 * Six radii per unit of elapsed time; for example, radius 24 gives 144.
	 */
	private final static float velocity = radius * 6.0f;
	/**
	 * show doesn't reset this, so a reused coin starts in the direction it last had.
	 */
	private float currentVelocity = velocity;
	private SequentialSprite texture;
	private Sprite2D sparkle;
	private float leftTime;
	
	public MoneyMoving()
	{
		texture = new SequentialSprite(radius * 2.0f, radius * 2.0f);
		texture.setTexId(R.array.altas1_coin);
		texture.setLoop(true);
		texture.setColor(1.0f, 0.0f, 0.0f, 1.0f);
		sparkle = new Sprite2D(radius * 4.0f, radius * 4.0f);
		sparkle.setTexId(R.array.altas1_sparkle);
		sparkle.setColor(1.0f, 0.0f, 0.0f, 1.0f);
		leftTime = 1.0f;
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

	public int getType()
	{
		return ItemManager.moneyMoving;
	}

	public float getRadius()
	{
		return radius;
	}

	public void action(Monster monster)
	{
		isTouched = true;
		leftTime = 1.0f;
		sparkle.setPosition(position.X, position.Y, 0.0f);
		monster.jump();
		PlayingUI.getInstance().addCoins(1);
	}


	public void render(GL10 gl, float elapsedTime)
	{
		if (!isTouched)
		{
			texture.setPosition(position.X, position.Y, 0.0f);
			texture.render(elapsedTime);
		}
		else if (leftTime > 0.0f)
		{
			// leftTime serves as both color and alpha, so the sparkle fades as it counts down from
			// 1.0.
			sparkle.setColor(leftTime, leftTime, leftTime, leftTime);
			sparkle.render(elapsedTime);
			leftTime -= elapsedTime;
		}
	}

	@Override
	public void update(float elapsedTime)
	{
		// velocityX and velocityY, zeroed when the coin is placed, add to the base motion. At the
		// edges only the direction flips, so a coin can end a frame slightly past the edge before
		// it is steered back.
		position.X += (currentVelocity + velocityX) * elapsedTime;
		position.Y += velocityY * elapsedTime;

		// Bounce at the screen edges
		if (position.X <= 0.0f)
			currentVelocity = velocity;
		else if (position.X >= screenWidth)
			currentVelocity = -velocity;
	}


	@Override
    public void show(float x, float y, Monster monster)
    {
		position.X = x;
		position.Y = y;
    }
}
