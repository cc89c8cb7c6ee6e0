/*
 * Shows the stored profiles for the current game mode in a list, adds one trailing row for
 * creating a profile, and shows the selected profile highlighted above the list. refresh rebuilds
 * the list from ScoreManager and attaches the click handlers again. A tap selects and saves a
 * profile. A long tap stores the row index in position and opens an edit/delete dialog. The rename
 * and delete dialogs read that shared position later, so a long tap must set it before they run.
 * Every change is saved through ScoreManager and then redrawn with refresh or
 * updateCurrentProfile.
 */
package com.brarotra.megajump.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brarotra.achievements.AchievementManager;
import com.brarotra.megajump.game.GameManager;
import com.brarotra.megajump.score.ProfileStorage2;
import com.brarotra.megajump.score.ScoreManager;
import com.yaaly.iceage4.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfilesActivity extends Activity
{	
	/**
	 * Dialog ids passed to showDialog; onCreateDialog dispatches on them, so all four ids,
	 * including the two declared below, must stay distinct.
	 */
	public static final int CREATE_ACCOUNT_ID = 1;
	public static final int EDIT_PROFILE_ID = 2;
	
	// Icon index marking the trailing "create profile" entry
	private final int lastItemIndex = 100;
	/**
	 * Row index from the last long tap, used by the rename and delete dialogs as a profile index.
	 * This works because rows follow profile order and the create row is appended last.
	 */
	private int position;
	private ListView profileList;
	/**
	 * Header view for the selected profile, redrawn by updateCurrentProfile after each change.
	 */
	private ProfileItemView currentProfile;
	
	public static final int EDIT_NAME_ID = 3;
	public static final int CONFIRM_DELETE_ID = 4;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);      
        // Android requires the title to be removed before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        					 WindowManager.LayoutParams.FLAG_FULLSCREEN);       	        	
        setContentView(R.layout.profiles_view);
        
        TextView subtitle = (TextView) findViewById(R.id.sub_title);
        // Only modes 0 and 1 get a label; any other index keeps the subtitle text from the layout.
        switch(GameManager.getInstance().getGameModeIndex())
    	{
    	case 0:
    		subtitle.setText("Normal Mode");
    		break;
    	case 1:
    		subtitle.setText("Classic Mode");
    		break;
    	}
        
        profileList  = (ListView)findViewById(R.id.profiles_list);
        currentProfile = (ProfileItemView) findViewById(R.id.current_profile);
        // Alpha 51 of 255 gives a faint red tint at about 20 % opacity.
        currentProfile.setBackgroundColor(Color.argb(51, 255, 0, 0));
        refresh();
    }
	
	/**
	 * Rebuilds the whole list on each call, so it can run after any create, rename or delete. It
	 * also binds both listeners again and finishes by redrawing the current profile.
	 */
	public void refresh()
	{
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        int gameMode = GameManager.getInstance().getGameModeIndex();
		// Scores are read for the current game mode only, so the same profile shows a different
		// High Score when the mode changes.
		for(ProfileStorage2.Profile profile : ScoreManager.getInstance().getProfileStorage().getProfiles())		
		{
			HashMap<String, Object> map = createItem(profile.getScoreStorage().getUserName(),
					 profile.getScoreStorage().getScore(gameMode), 
					 AchievementManager.getInstance().getPoints(profile.getAchievementStatus()),
					 profile.getMonsterIndex());
			listItem.add(map);
		}
		// The sentinel icon index makes createItem leave out points and score for this row. It is
		// always the last row, and both click handlers rely on that.
		HashMap<String, Object> lastItem = createItem(getResources().getString(R.string.profileview_createprofile), 0, 0, lastItemIndex);
		listItem.add(lastItem);
		   
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
               R.layout.profile_item,	//Item layout XML file
               new String[] {"PointsImage", "Points", "Name", "Description", "Icon"},      
               new int[] {R.id.points_image, R.id.points, R.id.name, R.id.description, R.id.icon}
		);
		
		profileList.setAdapter(listItemAdapter);
		
		profileList.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)  
			{
				// With three profiles the list holds four rows, so getCount() - 1 = 3 is the
				// create row and rows 0 to 2 map straight onto profile indexes.
				if(position == profileList.getCount() - 1)
					showDialog(CREATE_ACCOUNT_ID);
				else
				{
					// The selection is saved at once so it survives leaving the screen. Only the
					// header is redrawn, because the list contents don't change.
					ScoreManager.getInstance().selectProfile(position);	
					ScoreManager.getInstance().save();
					updateCurrentProfile();
				}
			}
		});
		
		profileList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() 
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) 
			{
				// The parameter shadows the field, hence the qualified name; the later dialogs act
				// on the stored index.
				ProfilesActivity.this.position = position;
				if(position == profileList.getCount() - 1)
					showDialog(CREATE_ACCOUNT_ID);
				else
					showDialog(EDIT_PROFILE_ID);
				
				// Returning true consumes the long tap, so a normal click isn't also delivered.
				return true;
			}
		});
		
		updateCurrentProfile();
	}
	
	private void updateCurrentProfile()
	{		
		currentProfile.update(ScoreManager.getInstance().getCurrentProfile(), 
				   			  GameManager.getInstance().getGameModeIndex());
	}
	
	/**
	 * Android's showDialog calls this only the first time an id is shown and reuses the returned
	 * dialog afterwards. That is why the text dialogs clear their input after each use.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		if(id == CREATE_ACCOUNT_ID)
			return showCreateNewProfileDialog();
		else if(id == EDIT_PROFILE_ID)
			return showProfileDialog();
		else if(id == EDIT_NAME_ID)
			return showInputNameDialog();
		else if(id == CONFIRM_DELETE_ID)
			return showConfirmDeleteDialog();
		else
			return null;
	}
	
	/**
	 * Builds one row map whose keys match the from-array given to the SimpleAdapter. For example,
	 * name "" with score 1200, points 30 and icon 1 gives Name "Anonymous", Description "High
	 * Score: 1200", Points 30 and the second monster icon.
	 */
	private HashMap<String, Object> createItem(String userName, int score, int points, int iconIndex)
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Only real profiles get points and a score; the create row stores nulls under those keys.
		if(iconIndex != lastItemIndex)
		{
			map.put("PointsImage", R.drawable.achievement_points);
			map.put("Points", points);
			map.put("Description","High Score: " + score);
		}
		else
		{
			map.put("PointsImage", null);
			map.put("Points", null);
			map.put("Description", null);
		}
		if(userName == null || "".equals(userName))
			map.put("Name", "Anonymous");
		else
			map.put("Name", userName);
		
		// Only monster indexes 0 and 1 have their own icons; the create row and any other index
		// show the locked icon.
		switch(iconIndex)
		{
		case 0:
			map.put("Icon", R.drawable.monster1_icon);
			break;
		case 1:
			map.put("Icon", R.drawable.monster2_icon);
			break;
		case lastItemIndex:
			map.put("Icon", R.drawable.monsterlocked_icon);
			break;
		default:
			map.put("Icon", R.drawable.monsterlocked_icon);
			break;
		}
		
		return map;
	}
	
	private Dialog showCreateNewProfileDialog()
	{
		/* Inflate the view that contains the EditText for the name input. */		
		final View textEntryView = LayoutInflater.from(this).inflate(R.layout.profile_name_entry, null);
										
		return new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.btn_star_big_off)
		.setView(textEntryView)
		.setPositiveButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
					
			/* On OK, create and select a new profile with the entered name */
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				// The name is trimmed, so input of only spaces becomes empty and is later shown as
				// Anonymous.
				String userName = ((EditText)textEntryView.findViewById(R.id.username_edit)).getText().toString();
				userName = userName.trim();
				ScoreManager.getInstance().createNewAccount(userName);
				// Selects the last index, count − 1, so it relies on the new account having been
				// added at the end.
				ScoreManager.getInstance().selectProfile(ScoreManager.getInstance().getProfilesCount() - 1);
				ScoreManager.getInstance().save();
				
				refresh();
				((EditText)textEntryView.findViewById(R.id.username_edit)).setText("");
				refresh();
			}
		})
		.setNegativeButton(getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
					
			/* On click cancel, clear the text */
			public void onClick(DialogInterface dialog, int whichButton) 
			{ 
				((EditText)textEntryView.findViewById(R.id.username_edit)).setText("");
			}
		})
		.create();
	}
	
	/**
	 * Opened by a long tap on a profile row. Both Edit and Delete open a further dialog that reads
	 * the stored position.
	 */
	private Dialog showProfileDialog()
	{
		return new AlertDialog.Builder(this)        	        
        .setIcon(android.R.drawable.btn_star_big_off)
        .setMessage("Edit or delete the account")
        .setPositiveButton(getResources().getString(R.string.edit), new DialogInterface.OnClickListener() 
        {
            public void onClick(DialogInterface dialog, int whichButton) 
            {
            	showDialog(EDIT_NAME_ID);
            }
        })
        .setNeutralButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() 
        {
            public void onClick(DialogInterface dialog, int whichButton) 
            {
            	showDialog(CONFIRM_DELETE_ID);
            }
        })
        .setNegativeButton(getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() 
        {
            public void onClick(DialogInterface dialog, int whichButton) 
            {
                               
            }
        })
        .create();
	}
	
	private Dialog showInputNameDialog()
	{
		/* Inflate the view that contains the EditText for the name input. */		
		final View textEntryView = LayoutInflater.from(this).inflate(R.layout.profile_name_entry, null);
										
		return new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.btn_star_big_off)
		.setView(textEntryView)
		.setPositiveButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
					
			/* On OK, rename the selected profile to the entered name */
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				String userName = ((EditText)textEntryView.findViewById(R.id.username_edit)).getText().toString();
				userName = userName.trim();
				// Renames the profile at the row index from the last long tap, then saves and
				// rebuilds the list.
				ScoreManager.getInstance().getProfile(position).getScoreStorage().setUserName(userName);
				ScoreManager.getInstance().save();
				
				refresh();
				((EditText)textEntryView.findViewById(R.id.username_edit)).setText("");
			}
		})
		.setNegativeButton(getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
					
			/* On click cancel, clear the text */
			public void onClick(DialogInterface dialog, int whichButton) 
			{ 
				((EditText)textEntryView.findViewById(R.id.username_edit)).setText("");
			}
		})
		.create();
	}
	
	/**
	 * Deletes only after the user confirms with Yes; the index comes from the long tap that opened
	 * the edit dialog.
	 */
	private Dialog showConfirmDeleteDialog()
	{
		return new AlertDialog.Builder(this)        	        
        .setIcon(android.R.drawable.btn_star_big_off)
        .setMessage(R.string.confirm_delete)
        .setPositiveButton(getResources().getString(android.R.string.yes), new DialogInterface.OnClickListener() 
        {
            public void onClick(DialogInterface dialog, int whichButton) 
            {
            	// After deletion, refresh rebuilds from the new profile list, so the rows after
            	// the deleted one move up by one.
            	ScoreManager.getInstance().deleteAccount(position);
            	ScoreManager.getInstance().save();
            	refresh();
            }
        })
        .setNegativeButton(getResources().getString(android.R.string.no), new DialogInterface.OnClickListener() 
        {
            public void onClick(DialogInterface dialog, int whichButton) 
            {
            }
        })
        .create();
	}
}
