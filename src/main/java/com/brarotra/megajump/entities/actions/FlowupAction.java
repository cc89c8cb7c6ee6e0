/*
 * Six-second float action. Attach enlarges the monster's radius, moves it to the Flowup render
 * state, shows a UI timer and lowers the camera max rate to 0.53. Each update then holds vertical
 * velocity at -0.5 × gravity and acceleration at -gravity. Detach restores each setting and grants
 * one second of immunity.
 */
package com.brarotra.megajump.entities.actions;

import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.ui.PlayingUI;
import com.yaaly.iceage4.R;

public class FlowupAction extends ContinuateAction
{
	public static final int id = 2;
	public static final int idMask = 0;
	public static final int priority = 2;

	private float timeLeft;
	
	@Override
	public void attachToMonster(Monster monster)
	{
		super.attachToMonster(monster);
		
		monster.moveToNextRenderState(Monster.RenderType.Flowup);
		monster.setRadius(Monster.largeRadius);
		timeLeft = 6.0f;
		PlayingUI.getInstance().showItem(R.array.altas1_ui_balloon, timeLeft);
		
		monster.setCameraMaxRate(0.53f);
	}

	@Override
	public void detachFromMonster()
	{
		monster.accelerateY = 0;
		// Leaves the monster at -0.9 × gravity instead of the -0.5 × gravity held during the
		// action.
		monster.velocityY = -0.9f * Monster.gravity;
		monster.setCameraMaxRate(1.0f);
		// Reverts the render state only if nothing else has switched it away from Flowup in the
		// meantime.
		if (monster.getRenderType() == Monster.RenderType.Flowup)
		{
			monster.setNextRenderState(Monster.RenderType.Normal);
		}
		monster.setRadius(Monster.radius);
		monster.setImmutableTime(1.0f);
		
		PlayingUI.getInstance().hideItem();
		
		super.detachFromMonster();
	}

	@Override
	public boolean update(float elapsedTime)
	{
		// Reassigned every step, so anything else that changes velocity while this action runs is
		// overwritten.
		monster.velocityY = -0.5f * Monster.gravity;
		monster.accelerateY = -Monster.gravity;
		timeLeft -= elapsedTime;
		
		// Counts down from 6.0 and returns false once the time reaches 0 or below.
		return timeLeft > 0;
	}

	@Override
	public void render(float elapsedTime)
	{
	}
	
	@Override
	public int getPriority()
	{
		return priority;
	}
	
	@Override
	public int getIdMask()
	{
		return idMask;
	}
	
	@Override
	public int getId()
	{
		return id;
	}

}
