/*
 * A question mark's surprise: one of Flowup, Iron, Magent, Star, Umbrella and Wing, picked when it
 * is created. Every call is passed on to it.
 */
package com.brarotra.megajump.entities.actions;

import com.brarotra.framework.math.MathUtils;
import com.brarotra.megajump.entities.monster.Monster;

public class RandomAction extends ContinuateAction
{
	private ContinuateAction action;

	public RandomAction()
	{
		// randomInt(0, 6) returns 0 to 5, one value for each case, so all six actions have equal
		// odds and default handles 5.
		switch (MathUtils.randomInt(0, 6))
		{
		case 0:
			action = new FlowupAction();
			break;
		case 1:
			action = new IronAction();
			break;
		case 2:
			action = new MagentAction();
			break;
		case 3:
			action = new StarAction();
			break;
		case 4:
			action = new UmbrellaAction();
			break;
		default:
			action = new WingAction();
			break;
		}
	}

	@Override
	public void attachToMonster(Monster monster)
	{
		super.attachToMonster(monster);
		action.attachToMonster(monster);
	}

	@Override
	public void detachFromMonster()
	{
		// The wrapped action undoes its own effects first; for example, WingAction restores the
		// normal jump.
		action.detachFromMonster();
		super.detachFromMonster();
	}

	@Override
	public boolean update(float elapsedTime)
	{
		// The surprise lasts exactly as long as the wrapped action, and Monster detaches this
		// wrapper once this returns false.
		return action.update(elapsedTime);
	}

	@Override
	public void render(float elapsedTime)
	{
		action.render(elapsedTime);
	}

	@Override
	public int getPriority()
	{
		return action.getPriority();
	}

	@Override
	public int getIdMask()
	{
		return action.getIdMask();
	}

	@Override
	public int getId()
	{
		// Reporting the wrapped id makes Monster.attachAction treat this wrapper as that action,
		// so a surprise umbrella (id 8) replaces a plain UmbrellaAction or is replaced by one.
		return action.getId();
	}
}
