package com.brarotra.megajump.score;

/**
 * A profile's user name and its high score for each game mode (0 normal, 1 classic).
 */
public class ScoreStorage
{
	private String userName;
	private int[] scores = new int[2];
	
	public ScoreStorage(String userName)
	{
		this.userName = userName;
	}
	
	public String getUserName()
	{
		return userName;
	}
	
	public void setUserName(String userName)
	{
		this.userName = userName;
	}
	
	public int getScore(int mode)
	{
		return scores[mode];
	}
	
	public void setScore(int mode, int score)
	{
		scores[mode] = score;
	}
}
