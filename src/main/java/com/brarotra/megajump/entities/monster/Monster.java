package com.brarotra.megajump.entities.monster;

import com.brarotra.framework.Skeleton.RenderableEntity;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.entities.actions.ContinuateAction;
import com.brarotra.ndk.graphics.SequentialSprite;
import com.yaaly.iceage4.R;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * The player's monster. y grows downward, so climbing is a negative velocityY. Each update runs the
 * attached actions, applies gravity and the actions' extra acceleration, wraps x at the screen's
 * sides and moves the camera toward the monster while it follows.
 */
public class Monster extends RenderableEntity
{
	public enum RenderType
	{
		Normal, Boost, Flowup
	}

	/**
	 * The world y of the screen's centre. While it follows, it moves toward the monster no faster
	 * than its max rate times 1.5 screen heights per second.
	 */
	public static class Camera
	{
		private float cameraY;
		private float maxRate = 1.0f;
		private boolean following;

		public float getCameraY()
		{
			return cameraY;
		}

		public void setCameraY(float y)
		{
			cameraY = y;
		}

		public void setFollowing(boolean newValue)
		{
			following = newValue;
		}

		private void follow(float targetY, float elapsedTime)
		{
			float maxStep = maxRate * 1.5f * GraphicsManager.screenHeight() * elapsedTime;
			float step = targetY - cameraY;
			cameraY += Math.max(-maxStep, Math.min(maxStep, step));
		}
	}

	public static final float radius = GraphicsManager.screenWidth(0.06f);
	public static final float largeRadius = radius * 1.5f;
	public static final float gravity = GraphicsManager.screenHeight() * 1.2f;
	public static final Camera camera = new Camera();

	private static final float normalJumpSpeed = GraphicsManager.screenHeight() * 1.0f;
	private static final float wingJumpSpeed = GraphicsManager.screenHeight() * 1.4f;
	private static final float screenWidth = GraphicsManager.screenWidth();

	public float velocityY;
	public float accelerateY;
	private float velocityX;
	private float jumpSpeed = normalJumpSpeed;
	private float size = radius;
	private float immutableTime;
	private RenderType renderType = RenderType.Normal;
	private ArrayList<ContinuateAction> actions = new ArrayList<ContinuateAction>();

	private SequentialSprite jumpSprite, fallSprite, boostSprite, flowupSprite;

	public Monster()
	{
		jumpSprite = createSprite(R.array.altas1_monster_jump);
		fallSprite = createSprite(R.array.altas1_monster_fall);
		boostSprite = createSprite(R.array.altas1_monster_boost);
		flowupSprite = createSprite(R.array.altas1_monster_flowup);
	}

	private static SequentialSprite createSprite(int texId)
	{
		SequentialSprite sprite = new SequentialSprite();
		sprite.setTexId(texId);
		sprite.setWidthConstrainProportion(radius * 2.5f);
		sprite.setLoop(true);
		return sprite;
	}

	/**
	 * Puts the monster at rest at (x, y), with no actions and a normal jump.
	 */
	public void placeAt(float x, float y)
	{
		detachAllActions();
		position.X = x;
		position.Y = y;
		velocityY = 0;
		accelerateY = 0;
		immutableTime = 0;
		jumpSpeed = normalJumpSpeed;
		size = radius;
		renderType = RenderType.Normal;
	}

	/**
	 * The accelerometer's x reading: tilting right (a negative reading) steers right.
	 */
	public void setTilt(float accelerationX)
	{
		velocityX = -accelerationX / 4.9f * screenWidth;
	}

	@Override
	public void update(float elapsedTime)
	{
		for (ContinuateAction action : new ArrayList<ContinuateAction>(actions))
		{
			if (!action.update(elapsedTime))
				detachAction(action);
		}

		velocityY += (gravity + accelerateY) * elapsedTime;
		position.X += velocityX * elapsedTime;
		position.Y += velocityY * elapsedTime;
		if (position.X < 0)
			position.X += screenWidth;
		else if (position.X > screenWidth)
			position.X -= screenWidth;

		if (immutableTime > 0)
			immutableTime -= elapsedTime;

		if (camera.following)
			camera.follow(position.Y, elapsedTime);
	}

	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		SequentialSprite sprite;
		if (renderType == RenderType.Boost)
			sprite = boostSprite;
		else if (renderType == RenderType.Flowup)
			sprite = flowupSprite;
		else
			sprite = velocityY < 0 ? jumpSprite : fallSprite;
		sprite.setPosition(position.X, position.Y, 0);
		sprite.render(elapsedTime);

		for (ContinuateAction action : new ArrayList<ContinuateAction>(actions))
			action.render(elapsedTime);
	}

	public float getRadius()
	{
		return size;
	}

	public void setRadius(float newRadius)
	{
		size = newRadius;
	}

	public void jump()
	{
		velocityY = -jumpSpeed;
	}

	public void setWingJump()
	{
		jumpSpeed = wingJumpSpeed;
	}

	public void setNormalJump()
	{
		jumpSpeed = normalJumpSpeed;
	}

	public boolean isImmutable()
	{
		return immutableTime > 0;
	}

	public void setImmutableTime(float seconds)
	{
		immutableTime = seconds;
	}

	public void setCameraMaxRate(float rate)
	{
		camera.maxRate = rate;
	}

	/**
	 * Replaces every attached action with the same id, or whose id has a bit of the new action's
	 * id mask, by the new one.
	 */
	public void attachAction(ContinuateAction action)
	{
		for (ContinuateAction attached : new ArrayList<ContinuateAction>(actions))
		{
			if (attached.getId() == action.getId() || (attached.getId() & action.getIdMask()) != 0)
				detachAction(attached);
		}
		actions.add(action);
		action.attachToMonster(this);
	}

	private void detachAction(ContinuateAction action)
	{
		actions.remove(action);
		action.detachFromMonster();
	}

	public void detachAllActions()
	{
		for (ContinuateAction action : new ArrayList<ContinuateAction>(actions))
			detachAction(action);
	}

	public int getActionPriority()
	{
		int priority = 0;
		for (ContinuateAction action : actions)
			priority = Math.max(priority, action.getPriority());
		return priority;
	}

	public void moveToNextRenderState(RenderType type)
	{
		renderType = type;
	}

	public void setNextRenderState(RenderType type)
	{
		renderType = type;
	}

	public RenderType getRenderType()
	{
		return renderType;
	}
}
