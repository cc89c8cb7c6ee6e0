package com.brarotra.megajump.score;

import android.content.Context;
import android.util.Log;

import com.brarotra.achievements.AchievementManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Keeps the profiles and the current one in a private file: the current index, then the profiles.
 */
public class ScoreManager
{
	private static final String FILE_NAME = "profiles";
	
	private static ScoreManager instance = new ScoreManager();
	
	public static ScoreManager getInstance()
	{
		return instance;
	}
	
	private Context context;
	private ProfileStorage2 profileStorage = new ProfileStorage2();
	private int currentIndex;
	
	private ScoreManager()
	{
	}
	
	public void load(Context context)
	{
		this.context = context.getApplicationContext();
		profileStorage = new ProfileStorage2();
		int index = 0;
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(this.context.openFileInput(FILE_NAME))))
		{
			index = in.readInt();
			profileStorage.read(in);
		}
		catch (IOException e)
		{
			// No file yet (first start): begin with no profiles
			profileStorage = new ProfileStorage2();
			index = 0;
		}
		
		if (getProfilesCount() == 0)
			createNewAccount("");
		selectProfile(index);
	}
	
	public void save()
	{
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE))))
		{
			out.writeInt(currentIndex);
			profileStorage.write(out);
		}
		catch (IOException e)
		{
			Log.e("ScoreManager", "Profiles not saved", e);
		}
	}
	
	public ProfileStorage2 getProfileStorage()
	{
		return profileStorage;
	}
	
	public void selectProfile(int i)
	{
		currentIndex = i;
		AchievementManager.getInstance().setAchievementStatus(getProfile(i).getAchievementStatus());
	}
	
	public ProfileStorage2.Profile getCurrentProfile()
	{
		return getProfile(currentIndex);
	}
	
	public void createNewAccount(String name)
	{
		profileStorage.getProfiles().add(new ProfileStorage2.Profile(name));
	}
	
	public int getProfilesCount()
	{
		return profileStorage.getProfiles().size();
	}
	
	public ProfileStorage2.Profile getProfile(int i)
	{
		return profileStorage.getProfiles().get(i);
	}
	
	public void deleteAccount(int i)
	{
		profileStorage.getProfiles().remove(i);
		if (getProfilesCount() == 0)
			createNewAccount("");
		
		// The current profile keeps its place; a deleted current one hands over to the profile
		// now at its index, or the last one.
		if (i < currentIndex)
			currentIndex--;
		else if (i == currentIndex)
			selectProfile(Math.min(i, getProfilesCount() - 1));
	}
}
