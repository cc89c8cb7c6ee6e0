/*
 * A list of profiles plus their binary form. write and read walk the same field order, so a change
 * to one needs the same change to the other, and files written before the change no longer read.
 */
package com.brarotra.megajump.score;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The profiles in their stored order, written to and read from a data stream by ScoreManager.
 */
public class ProfileStorage2
{
	public static class Profile
	{
		private ScoreStorage scoreStorage;
		/**
		 * One bit per achievement index, so indexes 0 to 63 fit.
		 */
		private long achievementStatus;
		private int monsterIndex;
		private int backgroundIndex;
		
		public Profile(String userName)
		{
			scoreStorage = new ScoreStorage(userName);
		}
		
		public ScoreStorage getScoreStorage()
		{
			return scoreStorage;
		}
		
		public long getAchievementStatus()
		{
			return achievementStatus;
		}
		
		public void setAchievementStatus(long achievementStatus)
		{
			this.achievementStatus = achievementStatus;
		}
		
		public int getMonsterIndex()
		{
			return monsterIndex;
		}
		
		public void setMonsterIndex(int monsterIndex)
		{
			this.monsterIndex = monsterIndex;
		}
		
		public int getBackgroundIndex()
		{
			return backgroundIndex;
		}
		
		public void setBackgroundIndex(int backgroundIndex)
		{
			this.backgroundIndex = backgroundIndex;
		}
	}
	
	private ArrayList<Profile> profiles = new ArrayList<Profile>();
	
	/**
	 * The live list, not a copy; ScoreManager adds and removes through it.
	 */
	public List<Profile> getProfiles()
	{
		return profiles;
	}
	
	public void write(DataOutputStream out) throws IOException
	{
		// Layout: the profile count, then for each profile the name, normal and classic scores,
		// achievement bits, monster index and background index.
		out.writeInt(profiles.size());
		for (Profile profile : profiles)
		{
			// writeUTF stores a two-byte length, so a name over 65535 encoded bytes throws.
			out.writeUTF(profile.scoreStorage.getUserName());
			out.writeInt(profile.scoreStorage.getScore(0));
			out.writeInt(profile.scoreStorage.getScore(1));
			out.writeLong(profile.achievementStatus);
			out.writeInt(profile.monsterIndex);
			out.writeInt(profile.backgroundIndex);
		}
	}
	
	public void read(DataInputStream in) throws IOException
	{
		// Cleared first, so a stream that fails part way leaves only the profiles read so far.
		profiles.clear();
		// A count of zero or less reads no profiles.
		int count = in.readInt();
		for (int i = 0; i < count; ++i)
		{
			Profile profile = new Profile(in.readUTF());
			profile.scoreStorage.setScore(0, in.readInt());
			profile.scoreStorage.setScore(1, in.readInt());
			profile.achievementStatus = in.readLong();
			profile.monsterIndex = in.readInt();
			profile.backgroundIndex = in.readInt();
			profiles.add(profile);
		}
	}
}
