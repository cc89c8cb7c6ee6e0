/*
 * Feeds background choices to the options gallery. The item count is one more than the number of
 * backgrounds, and the extra last item has an empty title. Icons come from `GameManager` by
 * position, are turned into `BitmapDrawable`s and are cached per position. A view is built only
 * when the gallery offers no view to reuse.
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

public class BackgroundsImageAdapter extends BaseAdapter
{
	/**
	 * Cache of drawables keyed by adapter position, filled lazily by `getBitmapDrawable`.
	 */
	private HashMap<Integer, BitmapDrawable> screenShots = new HashMap<Integer, BitmapDrawable>();
	
	private Context context;
	private String[] titles = new String[]{"Monsters Jungle", "Da Vinci Script", "Happy Tree", ""};
	
	public BackgroundsImageAdapter(Context context)
	{
		this.context = context;
	}
	
    @Override
	public int getCount()
	{
		// With 3 backgrounds this returns 4. The fourth item is the blank trailing entry that
		// `OptionsActivity` steps back from.
		return GameManager.getInstance().getBackgroundsCount() + 1;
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
			BitmapDrawable drawable = getBitmapDrawable(position, GameManager.getInstance().getBackgroundIconId(position));
			imageView = new ImageItemView(context, titles[position], drawable);
		}
		
		return imageView;
    }
    
    public BitmapDrawable getBitmapDrawable(int position, int id)
    {
    	// A failed bitmap load returns null without caching anything, so a later call for the same
    	// position tries to load again. A successful load is reused from then on.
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
