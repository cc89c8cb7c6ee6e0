/*
 * A single shared player: load builds a SoundPool and loads ten effects from res/raw into it, and
 * each public method plays one of them. Playing needs load first. The mute switch is read from
 * SharedPreferences on every play, so a change applies at once and lasts across restarts.
 */
package com.brarotra.megajump.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.yaaly.iceage4.R;

/**
 * Plays the game's short effects from res/raw. The mute flag is kept in SharedPreferences.
 */
public class SoundManager
{
	private static final String PREFERENCES_NAME = "sound";
	private static final String MUTE_KEY = "mute";
	
	private static SoundManager instance = new SoundManager();
	
	public static SoundManager getInstance()
	{
		return instance;
	}
	
	private Context context;
	private SoundPool soundPool;
	private int hurtSound, balloonSound, blockSound, blackWholeSound, hidingMoneySound,
				eatSound, ironSound, redRocketSound, starJumpSound, gameOverSound;
	
	private SoundManager()
	{
	}
	
	public void load(Context context)
	{
		// The application context outlives any activity and is what getPreferences uses.
		this.context = context.getApplicationContext();
		// At most four effects sound together.
		soundPool = new SoundPool.Builder()
			.setMaxStreams(4)
			.setAudioAttributes(new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build())
			.build();
		// load returns an id at once and decodes in the background, so a play right after load may
		// be silent.
		hurtSound = soundPool.load(this.context, R.raw.hurt, 1);
		balloonSound = soundPool.load(this.context, R.raw.balloon, 1);
		blockSound = soundPool.load(this.context, R.raw.block, 1);
		blackWholeSound = soundPool.load(this.context, R.raw.blackwhole, 1);
		hidingMoneySound = soundPool.load(this.context, R.raw.hidingmoney, 1);
		eatSound = soundPool.load(this.context, R.raw.eat, 1);
		ironSound = soundPool.load(this.context, R.raw.iron, 1);
		redRocketSound = soundPool.load(this.context, R.raw.redrocket, 1);
		starJumpSound = soundPool.load(this.context, R.raw.starjump, 1);
		gameOverSound = soundPool.load(this.context, R.raw.gameover, 1);
	}
	
	public boolean isMute()
	{
		return getPreferences().getBoolean(MUTE_KEY, false);
	}
	
	public void setMute(boolean mute)
	{
		// apply updates the in-memory preferences at once and writes the file later, so isMute
		// sees the change immediately.
		getPreferences().edit().putBoolean(MUTE_KEY, mute).apply();
	}
	
	private SharedPreferences getPreferences()
	{
		// Needs load to have run, since context is only set there.
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
	
	// Nothing plays before load or while muted
	private void play(int sound)
	{
		// soundPool is tested first so that isMute, which needs the context, is never called
		// before load.
		if (soundPool != null && !isMute())
			soundPool.play(sound, 1, 1, 1, 0, 1);
	}
	
	public void hurt()
	{
		play(hurtSound);
	}
	
	public void balloon()
	{
		play(balloonSound);
	}
	
	public void block()
	{
		play(blockSound);
	}
	
	public void blackWhole()
	{
		play(blackWholeSound);
	}
	
	public void hidingMoney()
	{
		play(hidingMoneySound);
	}
	
	public void eat()
	{
		play(eatSound);
	}
	
	public void iron()
	{
		play(ironSound);
	}
	
	public void redRocket()
	{
		play(redRocketSound);
	}
	
	public void starJump()
	{
		play(starJumpSound);
	}
	
	public void gameOver()
	{
		play(gameOverSound);
	}
}
