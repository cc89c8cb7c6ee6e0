package com.brarotra.achievements;

/**
 * One achievement's condition. A rule with a precondition counts only once that achievement is had.
 */
public abstract class AchievementRule
{
	private final int index;
	private int precondition = -1;
	
	public AchievementRule(int index)
	{
		this.index = index;
	}
	
	public int getIndex()
	{
		return index;
	}
	
	public void setPrecondition(int precondition)
	{
		this.precondition = precondition;
	}
	
	// -1 means none
	public int getPrecondition()
	{
		return precondition;
	}
	
	public abstract boolean isAchieved();
}
