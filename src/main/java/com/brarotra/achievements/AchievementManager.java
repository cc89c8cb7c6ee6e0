package com.brarotra.achievements;

import com.brarotra.framework.ui.UIUtility;
import com.yaaly.iceage4.R;

import java.util.LinkedList;
import java.util.TreeMap;

/**
 * Keeps the rules by index and the achievements had as bits of a long (bit i for index i).
 */
public class AchievementManager
{
	private static AchievementManager instance = new AchievementManager();
	
	public static AchievementManager getInstance()
	{
		return instance;
	}
	
	public static class Notification
	{
		private final int index;
		
		public Notification(int index)
		{
			this.index = index;
		}
		
		public int getIndex()
		{
			return index;
		}
		
		public String getTitle()
		{
			return UIUtility.getResources().getStringArray(R.array.achievement_titles)[index];
		}
	}
	
	private TreeMap<Integer, AchievementRule> rules = new TreeMap<Integer, AchievementRule>();
	private long achievementStatus;
	
	private AchievementManager()
	{
	}
	
	// A rule replaces any earlier one with the same index
	public void addRule(AchievementRule rule)
	{
		rules.put(rule.getIndex(), rule);
	}
	
	public long getAchievementStatus()
	{
		return achievementStatus;
	}
	
	public void setAchievementStatus(long achievementStatus)
	{
		this.achievementStatus = achievementStatus;
	}
	
	/**
	 * Marks every rule newly achieved, in index order, so a chain can unlock in one call.
	 */
	public LinkedList<Notification> sync()
	{
		LinkedList<Notification> notifications = new LinkedList<Notification>();
		for (AchievementRule rule : rules.values())
		{
			int precondition = rule.getPrecondition();
			if (!isAchieved(rule.getIndex()) && (precondition == -1 || isAchieved(precondition)) && rule.isAchieved())
			{
				achievementStatus |= 1L << rule.getIndex();
				notifications.add(new Notification(rule.getIndex()));
			}
		}
		return notifications;
	}
	
	// 10 points per achievement had
	public int getPoints(long status)
	{
		return 10 * Long.bitCount(status);
	}
	
	private boolean isAchieved(int index)
	{
		return (achievementStatus & (1L << index)) != 0;
	}
}
