/*
 * Gallery cell made of a title text and an image, inflated from a layout into this view. Its size
 * is derived from the display height. `show` switches a cell between its selected look, with the
 * title visible and a smaller top padding, and its unselected look, with the title gone and equal
 * padding.
 */
package com.brarotra.megajump.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarotra.framework.ui.UIUtility;
import com.yaaly.iceage4.R;

public class ImageItemView extends RelativeLayout
{
	/**
	 * The cell height is 20% of the display height, and the paddings are 4% and 2%. On a
	 * 480-pixel-high display these come to 96, 19 and 9 pixels, allowing for how `UIUtility`
	 * rounds.
	 */
	private static final int size = UIUtility.getDisplayHeight(0.2f);
	private static final int padding = UIUtility.getDisplayHeight(0.04f);
	private static final int paddingSmall = UIUtility.getDisplayHeight(0.02f);
	
	private TextView textView;
	private ImageView imageView;
	
	public ImageItemView(Context context, String title, Drawable drawable)
	{
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the parent attaches the layout's children directly, so the
        // `findViewById` calls below can find them.
        inflater.inflate(R.layout.textimage, this);
		// The width is four thirds of the height: a height of 96 gives a cell 128 wide.
		Gallery.LayoutParams lp = new Gallery.LayoutParams(4 * size / 3, size);
		setLayoutParams(lp);
        
        textView = (TextView) findViewById(R.id.textimage_text);
        textView.setText(title);
        imageView = (ImageView) findViewById(R.id.textimage_image);
        imageView.setImageDrawable(drawable);
	}
	
	public void setTitle(String title)
	{
		textView.setText(title);
	}
	
	public void show(boolean selected)
	{
		if (selected)
		{
    		// The selected cell's top padding is cut to half of the normal padding, which leaves
    		// room for the title shown above the image.
    		imageView.setPadding(0, paddingSmall, 0, padding);
    		textView.setVisibility(VISIBLE);
    	}
		else
		{
    		imageView.setPadding(0, padding, 0, padding);
    		textView.setVisibility(GONE);
    	}
	}
}
