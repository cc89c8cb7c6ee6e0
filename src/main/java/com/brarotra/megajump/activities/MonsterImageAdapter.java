/*
 * Feeds monster choices to the options gallery. The item count is the number of monsters plus one
 * blank trailing item. Monster icons are fetched from `GameManager` by position and cached as
 * drawables per position. New cells are created only when no view is handed back for reuse.
 */
package com.brarotra.megajump.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarotra.framework.graphics.textures.TextureUtility;
import com.brarotra.megajump.game.GameManager;

import java.util.HashMap;

public class MonsterImageAdapter extends BaseAdapter
{
	/**
	 * Per-position drawable cache, filled the first time a position is requested.
	 */
	private HashMap<Integer, BitmapDrawable> screenShots = new HashMap<Integer, BitmapDrawable>();
	
	private Context context;
	private String[] titles = new String[]{"Imp", "Cyclops", "Kamanche", "Dido", ""};
	
	public MonsterImageAdapter(Context context)
	{
		this.context = context;
	}
	
    @Override
	public int getCount()
	{
		// With 4 monsters this returns 5; the fifth position uses the empty title.
		return GameManager.getInstance().getMonsterCount() + 1;
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageItemView imageView = (ImageItemView) convertView;
		if (convertView != null)
		{
			imageView.setTitle(position + 1 + "");
		}
		else
		{
			BitmapDrawable drawable = getBitmapDrawable(position, GameManager.getInstance().getMonsterIconId(position));
			imageView = new ImageItemView(context, titles[position], drawable);
		}
		
		return imageView;
    }
    
    public BitmapDrawable getBitmapDrawable(int position, int id)
    {
    	// A missing bitmap is reported as null and is not cached, so the next request tries again.
    	if (!screenShots.containsKey(position))
    	{
			Bitmap viewBitmap = TextureUtility.getBitmap(id);	
		    if(viewBitmap == null)
		    	return null;
		    screenShots.put(position, new BitmapDrawable(viewBitmap));
    	}
	    return screenShots.get(position);
    }
}
