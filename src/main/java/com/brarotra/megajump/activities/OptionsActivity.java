/*
 * Full-screen options screen with several controls. It has a link to more games, buttons that open
 * achievements or profiles, a sound on/off toggle, and three galleries that pick the monster,
 * background and game mode. Each gallery's adapter ends with a blank item. Landing on that item
 * schedules a move back one step after 600 ms on the shared `Timer`, and the move runs on the UI
 * thread through `handler`. Picking a monster or background the player does not have opens a
 * dialog and steps the selection back one. Choices the player has are applied to `GameManager` and
 * saved.
 */
package com.brarotra.megajump.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.brarotra.achievements.AchievementActivity;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.megajump.game.GameManager;
import com.brarotra.megajump.game.MyUtility;
import com.brarotra.megajump.score.ScoreManager;
import com.brarotra.megajump.sound.SoundManager;
import com.yaaly.iceage4.R;

import java.util.Timer;
import java.util.TimerTask;

public class OptionsActivity extends Activity
{
	/**
	 * Created on the UI thread, so tasks posted from the timer thread run where the views can be
	 * touched.
	 */
	private Handler handler = new Handler();
	/**
	 * Shared by the galleries' moves back and cancelled with the screen.
	 */
	private Timer timer = new Timer();
	private View soundOn;
	private View soundOff;
	
	interface OnItemSelected
	{
		public void excute(Gallery gallery, int position);
	}
	
	/**
	 * Pulls one gallery off its blank trailing item. At most one move-back task is pending per
	 * gallery at a time.
	 */
	private class GalleryAutoMove
	{
		private Gallery gallery;
		private TimerTask moveBackTask;
		public GalleryAutoMove(Gallery gallery)
		{
			this.gallery = gallery;
		}
		
		public void moveBack()
		{
			// A second call while a task is pending does nothing, so quick scrolling past the last
			// item schedules a single move.
			if (moveBackTask == null)
			{
				moveBackTask = new TimerTask()
				{
					@Override
					public void run()
					{
						handler.post(new Runnable(){

							@Override
							public void run()
							{
								// The position is checked again when the task runs. If the user
								// has already scrolled elsewhere during the 600 ms, the selection
								// is left alone. In a gallery of 4 items, position 3 is moved to
								// 2.
								if (gallery.getSelectedItemPosition() == gallery.getCount() - 1)
							    {
									gallery.setSelection(gallery.getCount() - 2);
							    }	
								// The field is cleared here, on the UI thread, so the next landing
								// on the blank item can schedule a new task.
								moveBackTask = null;
							}
							
						});
					}
				};
				timer.schedule(moveBackTask, 600);
			}
		}
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Must be called before `setContentView`, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.options_view);        

        View moreButton = findViewById(R.id.button_moregames);     
        UIUtility.setButtonSize(moreButton, UIUtility.getDisplayWidth(0.25f));
        moreButton.setOnClickListener(new OnClickListener()
        {
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getResources().getString(R.string.more_games_link)));
				startActivity(i);
			}
        });
        
        View achievementsButton = findViewById(R.id.achievements_button);
        achievementsButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v)
			{
				// The activity is started from the main activity, and this options screen then
				// finishes, so it does not remain underneath.
				Intent i = new Intent(UIUtility.getMainAcitvity(), AchievementActivity.class);
				UIUtility.getMainAcitvity().startActivity(i);
				OptionsActivity.this.finish();
			}
        	
        });
        
        View accountsButton = findViewById(R.id.accounts_button);
        accountsButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(UIUtility.getMainAcitvity(), ProfilesActivity.class);
				UIUtility.getMainAcitvity().startActivity(i);
				OptionsActivity.this.finish();
			}
        });
        
        soundOn = findViewById(R.id.soundon_button);
        soundOff = findViewById(R.id.soundoff_button);
        // The sound-on button is visible only while sound is unmuted, and clicking it mutes. The
        // sound-off button does the reverse. Both clicks then refresh which button shows.
        soundOn.setOnClickListener(new OnClickListener()
        {

			@Override
			public void onClick(View v)
			{
				SoundManager.getInstance().setMute(true);
				showSoundButton();
			}
        	
        });
        soundOff.setOnClickListener(new OnClickListener()
        {
			@Override
			public void onClick(View v)
			{
				SoundManager.getInstance().setMute(false);
				showSoundButton();
			}
        	
        });
        
        showSoundButton();
        
        /**
         * Monster gallery.
         */
        setGallery(R.id.gallery_monsters, new MonsterImageAdapter(UIUtility.getMainAcitvity()), new OnItemSelected()
        {      	
        	@Override
        	public void excute(Gallery gallery, int position)
            {
        		// Only a monster the player has is applied and saved. Otherwise the dialog opens
        		// and the gallery steps back one item, which fires the listener again for that
        		// earlier position.
        		if (MyUtility.hasMonster(position))
        		{
        			GameManager.getInstance().changeMonster(position);
        			ScoreManager.getInstance().save();
        		}
        		else
        		{
        			OptionsActivity.this.showDialog(0);
        			gallery.setSelection(position - 1);
        		}
            }
        }).setSelection(GameManager.getInstance().getCurrentMonsterIndex());
        
        
        /**
         * Background gallery.
         */
        setGallery(R.id.gallery_backgrounds, new BackgroundsImageAdapter(UIUtility.getMainAcitvity()), new OnItemSelected()
        {
			@Override
			public void excute(Gallery gallery, int position)
			{
	    		if (MyUtility.hasBackground(position))
	    		{
	    			GameManager.getInstance().changeBackground(position);
	    			ScoreManager.getInstance().save();
	    		}
	    		else
	    		{
	    			OptionsActivity.this.showDialog(0);
	    			gallery.setSelection(position - 1);
	    		}
			}
        }).setSelection(GameManager.getInstance().getBackgroundIndex());
        
        /**
         * Game Mode gallery.
         */
        setGallery(R.id.gallery_gamemodes, new GamemodesImageAdapter(UIUtility.getMainAcitvity()), new OnItemSelected()
        {
			@Override
			public void excute(Gallery gallery, int position)
			{
				// Game modes are not checked for ownership, and the choice is not saved here.
				GameManager.getInstance().setGameModeIndex(position);
			}
        }).setSelection(GameManager.getInstance().getGameModeIndex());
    }
    
    private Gallery setGallery(int id, BaseAdapter galleryAdapter, final OnItemSelected onItemSelected)
    {
    	// Wires one gallery: it sets the adapter, dims unselected cells to half alpha, and routes
    	// selections either to the caller's callback or to the move-back.
    	final Gallery gallery = (Gallery) findViewById(id);
    	final GalleryAutoMove autoMove = new GalleryAutoMove(gallery);
        gallery.setAdapter(galleryAdapter);
        gallery.setUnselectedAlpha(0.5f);
        gallery.setOnItemSelectedListener(new OnItemSelectedListener()
        {
			@Override
			public void onItemSelected(AdapterView<?> adapter, View view, int position, long id)
			{
				// Only cells that exist are restyled: every child is first set unselected, and
				// then the chosen view is set selected.
				if (view != null)
				{
					for(int i = 0; i < adapter.getChildCount(); i++)
					{
						View child = adapter.getChildAt(i);
						if (child != null)
						{
							((ImageItemView) child).show(false);
						}
					}
					((ImageItemView)view).show(true);
					
					// The last position is the blank trailing item. It never reaches the caller's
					// callback and only schedules the move back.
					if (position == gallery.getCount() - 1)
					{
						autoMove.moveBack();
					}
					else
					{
						onItemSelected.excute(gallery, position);
					}	
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
				
			}
        });
        
        return gallery;
    }
    
    @Override
    protected void onDestroy()
    {
    	// Cancelling stops any pending move-back tasks, so none fire after the screen is gone.
    	timer.cancel();
    	super.onDestroy();
    }
    
    @Override
    protected Dialog onCreateDialog(int id)
    {
    	// Every dialog id gets the same no-resource dialog; this screen only requests id 0.
    	return MyUtility.showNoResourceDialog(this);
    }
    
    private void showSoundButton()
    {
    	// Makes exactly one of the two sound buttons visible, according to the current mute state.
    	if (!SoundManager.getInstance().isMute())
    	{
    		soundOn.setVisibility(View.VISIBLE);
    		soundOff.setVisibility(View.GONE);
    	}
    	else
    	{
    		soundOn.setVisibility(View.GONE);
    		soundOff.setVisibility(View.VISIBLE);
    	}
    }
}
