/*
 * This is the main menu, drawn as a background strip, a title and a start button, all tied to the
 * camera height. render turns the camera's distance below Y into a source window in the background
 * texture, scaled by backgroundScale, and draws that slice anchored to the bottom of the screen.
 * The title and buttons move by the frame-to-frame change in that distance. Once rising() has been
 * called and the background has scrolled fully out, render removes the active manipulator.
 * updateInternal makes the monster jump at a fixed line, and touchUp fires one button and then
 * ignores all further touches.
 */
package com.brarotra.megajump.ui;

import android.content.Intent;
import android.net.Uri;

import com.brarotra.framework.Manipulator;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.UI;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.framework.ui.buttons.ScaleButton;
import com.brarotra.megajump.GLScreenView;
import com.brarotra.megajump.activities.OptionsActivity;
import com.brarotra.megajump.activities.ScoreActivity;
import com.brarotra.megajump.entities.ItemManager;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.ndk.graphics.OESSprite;
import com.yaaly.iceage4.R;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class MainMenu extends Manipulator
{
	/**
	 * This is the camera height at which the menu sits in its laid-out position.
	 */
	public static final int Y = GraphicsManager.screenHeight(1.7f);
	private static final int screenWidth = GraphicsManager.screenWidth();
	private static final int screenHeight = GraphicsManager.screenHeight();
	private static final int centerX = screenWidth / 2;
    private static final float backgroundScale = 0.3f;
    private static final int texWidth = 320;
    /**
     * This keeps the screen's aspect ratio within a 320-wide texture space; for example, a 480x800
     * screen gives 533.
     */
    private static final int texHeight = (int)(1.0f * texWidth * screenHeight / screenWidth);
	
	private OESSprite backgroundSprite, titleSprite;
	private ArrayList<ScaleButton> buttons;
	
	private boolean buttonActive, rising;
	private int previousOffset;
	
	public void rising()
	{
		// This only sets a flag; the actual removal happens in render once the background has left
		// view.
		rising = true;
	}

	public MainMenu(Integer bkResId)
	{
		buttonActive = true;
		buttons = new ArrayList<ScaleButton>();
		backgroundSprite = new OESSprite();
		backgroundSprite.setTexId(bkResId);
		titleSprite = new OESSprite();
		
		addButton(centerX, 0.55f * screenHeight, 0.6f * screenWidth, R.array.altas7_start, new Callback()
		{
			@Override
			public void excute(UI uiObject)
			{
				EventManager.getInstance().postEvent(EventType.NewGame);
			}
		});
		
		// The bottom row's positions and callbacks are built, but no buttons are added for them
		float width = 0.22f * screenWidth;
		float height = 0.8f * width;
		float y = screenHeight - height;
		float x1 = centerX - width * 1.3f;
		new Callback()
		{
			@Override
			public void excute(UI uiObject)
			{
				Intent intent = new Intent(UIUtility.getMainAcitvity(), ScoreActivity.class);
				UIUtility.getMainAcitvity().startActivity(intent);
			}
		};
		
		float x2 = centerX;
		new Callback()
		{
			@Override
			public void excute(UI uiObject)
			{
				Intent intent = new Intent(UIUtility.getMainAcitvity(), OptionsActivity.class);
				UIUtility.getMainAcitvity().startActivity(intent);
			}
		};
		
		float x3 = centerX + width * 1.3f;
		new Callback()
		{
			@Override
			public void excute(UI uiObject)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UIUtility.getResources().getString(R.string.more_games_link)));
				UIUtility.getMainAcitvity().startActivity(intent);
			}
		};
		
		titleSprite.setTexId(R.array.altas7_title);
		titleSprite.setWidthConstrainProportion(screenWidth * 0.8f);
		titleSprite.setPosition(centerX, (int)(screenHeight * 0.22f));
		
		setPriority(Renderable.PRIORITY.LOW);
	}

	private void addButton(float x, float y, float height, int texId, Callback buttonCallback)
	{
		ScaleButton button = new ScaleButton();
		// The value passed in as height is given to initiateByWidth, so for the start button 0.6 *
		// screenWidth sets its width.
		button.initiateByWidth(texId, height);
		button.setPosition(x, y);
		button.setFunctionCallback(buttonCallback);
		buttons.add(button);
	}
	
	@Override
	public void render(GL10 gl, float deltaTime)
	{
        float cameraY = Monster.camera.getCameraY();
        // At cameraY == Y the window's top is 512 - texHeight, and it rises by 0.3 for each unit
        // the camera is below Y. For example, with texHeight 533 the top is -21, which clips to h
        // = 512 and top = 0, and renderHeight becomes 768 on an 800-high screen.
        int top = (int)(512 - texHeight - backgroundScale * (Y - cameraY));
        // This condition means h would be zero or less, so nothing is left to draw.
        if (rising && top <= -texHeight)
        {
        	GLScreenView.changeManipulator(null);
        	return ;
        }
        
        int h = texHeight;
        if (top < 0)
        {
        	h += top;
        	top = 0;
        }
        
        if (h <= 0)
        	return;
        
        // The source rows are scaled up to screen rows so that a full texHeight slice fills the
        // screen.
        int renderHeight = (int)(h * 1.0f / texHeight * screenHeight);

        backgroundSprite.setAltasTexCoords(0, top, texWidth, h);
        backgroundSprite.setRect(0, screenHeight - renderHeight, screenWidth, renderHeight);
        backgroundSprite.drawOES();
        
        int offset = (int)(Y - cameraY);
        // previousOffset starts at 0, so the first frame shifts the title and buttons by the whole
        // Y - cameraY. Their constructor positions therefore hold only when the camera is at Y.
        int deltaOffset = offset - previousOffset;
        previousOffset = offset;
        
        for (int i = 0; i < buttons.size(); i++)
        {
        	ScaleButton button = buttons.get(i);
        	button.getTexture().move(0, deltaOffset);
        	button.render(gl, deltaTime);
        }
        
        titleSprite.move(0, deltaOffset);
        titleSprite.drawOES();
    }
	
	@Override
	protected void updateInternal(float deltaTime)
	{
		// The monster is made to jump whenever it passes Y + 0.3 * screenHeight - Monster.radius
		// while moving in positive y.
		if (ItemManager.monster.getY() > Y + backgroundScale * screenHeight - Monster.radius && ItemManager.monster.velocityY > 0)
			ItemManager.monster.jump();
	}

	@Override
	protected void touchUp(int x, int y)
	{
		if (buttonActive == false)
			return;
		
		for (int i = 0; i < buttons.size(); i++)
		{
			if (buttons.get(i).hitTest(x, y))
			{
				buttons.get(i).excute();
				// Nothing here resets this flag, so each MainMenu instance accepts exactly one
				// button press.
				buttonActive = false;
				return;
			}
		}
	}
}
