/*
 * A question-mark pickup. Touching it bounces the monster and, when the monster's current action
 * priority is 3 or lower, attaches a RandomAction and counts the pickup. It stops drawing once
 * touched and reports itself as not good.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.entities.actions.RandomAction;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

public class QuestionMark extends Item
{
	private final float radius = GraphicsManager.screenWidth(0.07f);
	private Sprite2D texture;
	
	public QuestionMark()
	{
		texture = new Sprite2D(radius * 2.0f, radius * 2.0f);
		texture.setTexId(R.array.altas1_questionmark);
	}

	@Override
	protected void disposeInternal()
	{
	    super.disposeInternal();

	    texture.delete();
	    texture = null;
	}

	public int getType()
	{
		return ItemManager.questionMark;
	}

	public float getRadius()
	{
		return radius;
	}

	public void action(Monster monster)
	{
		isTouched = true;
		monster.jump();
		// A running action with a priority above 3 blocks the random effect, but the bounce still
		// happens.
		if (3 >= monster.getActionPriority())
		{
			monster.attachAction(new RandomAction());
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

	@Override
    public boolean isGood()
    {
	    return false;
    }
}
