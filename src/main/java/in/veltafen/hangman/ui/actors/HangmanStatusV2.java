/*
 * Draws the hangman figure as a Spine skeleton whose pose depends on the integer status, along
 * with a stroke-by-stroke sketch effect and a face animation. setStatus clamps the status and
 * resets the timers; for any status except 3 it also loads that status's stroke path, drawing time
 * and brush size from SketchingPath. act advances the frame timers on each tick. draw first runs
 * drawShapes, which uses the part of the sketch drawn so far as a depth mask for the actor's own
 * texture; it then poses the skeleton at the time mapped from the status and, at status 3, draws
 * the current face frame. The ShapeRenderer, the atlas and the white fallback texture belong to
 * this actor and are released in dispose.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.Animation.MixBlend;
import com.esotericsoftware.spine.Animation.MixDirection;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.utils.SketchingPath;

public class HangmanStatusV2 extends EmptyAbstractActorLight implements Disposable{

	/**
	 * Current stage: -1 means empty, otherwise a value from 0 to hangman_statuses.length - 1.
	 */
	private int status;
	private Array<Event> events;
	float time;
	/**
	 * Time in seconds at which each status poses Anim1, indexed by status; for example, status 2
	 * poses at 0.6 s.
	 */
	private float[] statuses;
	private TextureRegion[] hangman_statuses;

	/**
	 * Number of regions from FIRST_DYING_INDEX to the end of hangman_statuses. With 14 regions
	 * this is 4, so curDyingFramIndx cycles 10, 11, 12, 13 and then back to 10.
	 */
	private int numDyingFrams;
	private static final int FIRST_DYING_INDEX = 10;
	private int curDyingFramIndx;

	/**
	 * Seconds accumulated by act. It drives both the dying-frame timer and the face animation, and
	 * setStatus(3) resets it.
	 */
	private float elaspedTime;
	private float dyingFramChangeDuration;

	private ShapeRenderer shapes;
	private Texture fakeTexture;
	private TextureAtlas atlas;

	private boolean isSketching;
	private int currentHeight;
	private Array<Vector2> currentSketchingPath;
	/**
	 * Path points per nanosecond, so multiplying it by the elapsed nanoseconds gives the index of
	 * the last point to draw.
	 */
	private  float currentSketchingSpeed;
	private  long sketchingStartTime;
	private  float brushSize;
	private float timeElapsedInSketching;
	private TextureRegion faceFrameToDraw;
	private Animation<TextureRegion> faceAnimation;

	public HangmanStatusV2(float width, float height, boolean applyBaseDIP) {
		super(width, height, applyBaseDIP);
		status = -1;
		events = new Array<Event>();
		statuses = new float[] { .2f, .4f, .6f, .8f, 1.0f, 1.2f, 1.4f, 1.6f };
		hangman_statuses = TextureAssets.game_hangman_statuses;

		numDyingFrams = (hangman_statuses.length - FIRST_DYING_INDEX);
		curDyingFramIndx = FIRST_DYING_INDEX;

		elaspedTime = 0;
		dyingFramChangeDuration = 10f;

		shapes = new ShapeRenderer();
		
		Array<TextureRegion> faceFrames = new Array<TextureRegion>();
		for(int i = 0 ; i < TextureAssets.hangmanFaces.length;i++)
		{
			faceFrames.add(TextureAssets.hangmanFaces[i]);
		}
		// Each face frame lasts 0.1 s of the time that act passes to getKeyFrame.
		faceAnimation = new Animation(0.1f, faceFrames);
		renderer  = new  SkeletonRenderer ();
		debugRenderer = new SkeletonRendererDebug();
		// A 32x32 solid white texture that serves as the fallback region for any name the atlas
		// lacks.
		Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.WHITE);
		pixmap.fill();
		// create fake region
		fakeTexture = new Texture(pixmap);
		final TextureAtlas.AtlasRegion fake = new TextureAtlas.AtlasRegion(fakeTexture, 0, 0, 32, 32);
		pixmap.dispose();

		FileHandle atlasFile = Gdx.files.internal("skeleton.atlas");
		// When skeleton.atlas is not present, null is passed as the atlas data.
		TextureAtlas.TextureAtlasData data = !atlasFile.exists() ? null : new TextureAtlas.TextureAtlasData(atlasFile, atlasFile.parent(), false);

		// note we override "findRegion" to handle missing regions, everything
		// else is the same
		atlas = new TextureAtlas(data) {
			@Override
			public TextureAtlas.AtlasRegion findRegion(String name) {
				TextureAtlas.AtlasRegion region = super.findRegion(name);
				if (region == null) {
					// return our fake region when it doesn't exist
					region = fake;
				}
				return region;
			}
		};

		System.out.println("JSON");
		
		// SkeletonJson looks up attachment images through atlas.findRegion, so attachments whose
		// images are missing get the white fallback region.
		SkeletonJson json = new SkeletonJson(atlas);
		skeletonData = json.readSkeletonData(Gdx.files.internal("skeleton.json"));
		animation =  skeletonData.findAnimation("Anim1");
		skeleton = new Skeleton(skeletonData);
		if("skeleton".equals("goblins"))skeleton.setSkin("goblin");
		// The setup pose is copied into a new Skeleton and its world transform is computed. Anim1
		// is then applied at time 0 with setup blending, so the figure starts at its first pose.
		skeleton.setToSetupPose();
		skeleton = new Skeleton(skeleton);
		skeleton.updateWorldTransform();
		animation.apply(skeleton, 0, 0, true, null, 1f, MixBlend.setup, MixDirection.in);
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {

		// Any negative value resets the status to -1 and removes the actor's texture region.
		if (status < 0) {
			this.status = -1;
			setTextureRegion(null, false);
		}
		else {
			// Values past the last region are clamped; for example, 20 with 14 regions becomes 13.
			if (status >= hangman_statuses.length)
				status = hangman_statuses.length - 1;

			this.status = status;
			Gdx.app.log("Hangman_Status", "status:" + status);
			// Status 3 plays the face animation instead of sketching, and resetting elaspedTime
			// makes the face start from its first frame.
			if(status == 3)
			{
				isSketching = false;
				elaspedTime = 0;
			}
			else
			{
				currentSketchingPath = SketchingPath.getInstance().getSketchingPath(status);
				float timeToFinishSketching = SketchingPath.getInstance().getTimeToDrawSketch(status);
				brushSize =  SketchingPath.getInstance().getBrushSize(status);
				// A 100-point path drawn over 2 s gives a speed of 100 / 2e9 = 5e-8 points per
				// nanosecond, so after 1e9 ns the index reaches 50. With a null path the previous
				// speed is kept, and drawSketch returns early.
				if(currentSketchingPath != null)
					currentSketchingSpeed = currentSketchingPath.size / (1000000000* timeToFinishSketching);
				isSketching = true;
			}
			// Both timers restart, so the new stroke is revealed from its first point.
			timeElapsedInSketching = 0;
			sketchingStartTime = System.nanoTime();
		}
	}

	SkeletonRenderer renderer;
	SkeletonRendererDebug debugRenderer;
	private SkeletonData skeletonData;
	private com.esotericsoftware.spine.Animation animation;
	private Skeleton skeleton;

	@Override
	public void act(float delta) {
		super.act(delta);
		
		// From status FIRST_DYING_INDEX - 1 upward, the dying frame index steps once every
		// dyingFramChangeDuration seconds (10) and wraps from the last region back to
		// FIRST_DYING_INDEX.
		if (status >= FIRST_DYING_INDEX - 1) {
			elaspedTime += delta;

			if (elaspedTime >= dyingFramChangeDuration) {
				elaspedTime = 0;

				curDyingFramIndx = (curDyingFramIndx < (numDyingFrams	+ FIRST_DYING_INDEX - 1)) ? curDyingFramIndx + 1	: FIRST_DYING_INDEX;
			}
		}
		else if(status == 3)
		{
			elaspedTime += delta;
			faceFrameToDraw = faceAnimation.getKeyFrame(elaspedTime);
		}
		else
		{
			faceFrameToDraw = null;
		}
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Re-poses the skeleton at Anim1's time 0, because draw skips posing while status is -1.
	 */
	public void reset() {
		setStatus(-1);
		animation.apply(skeleton, 0, 0, true, null, 1f, MixBlend.setup, MixDirection.in);
		faceFrameToDraw = null;
	}
	
	public void drawAlreadySketchedHangman(ShapeRenderer shapeRenderer)
	{
		// While a stroke is still being sketched it is left out, so shapes 0 through status - 1
		// are drawn; otherwise shapes 0 through status are drawn. Each point gets a radius-20
		// circle at its raw coordinates, without the actor offset that drawSketch adds.
		int totalShapes = 0;
		if(isSketching)
			totalShapes = status - 1;
		else
			totalShapes = status;
		for(int i = 0; i <=totalShapes ; i++)
		{
			Array<Vector2> shape = SketchingPath.getInstance().getFinalShape(i);
			Gdx.app.log("ShapeSize", "ShapeSize"+shape.size);
			for(int j = 0; j< shape.size ; j++)
			{
				Vector2 point = shape.get(j);
				shapeRenderer.circle(point.x, point.y, 20);
			}
		}
	}
	
	public void drawSketch(ShapeRenderer shapeRenderer)
	{
		if(currentSketchingPath == null || !isSketching)
			return;
		// Elapsed time is measured in wall-clock nanoseconds since setStatus, not with act's
		// delta, so the stroke keeps advancing even if act stops being called.
		timeElapsedInSketching = (System.nanoTime() - sketchingStartTime);
		int positionIndex =(int)( currentSketchingSpeed * timeElapsedInSketching);
		// Every point up to positionIndex is redrawn each frame. Once the index passes the end of
		// the path, sketching ends and this stroke is no longer drawn here.
		if(positionIndex < currentSketchingPath.size)
		{
			for(int i = 0 ; i <= positionIndex ; i++)
			{
				Vector2 point = currentSketchingPath.get(i);
				shapeRenderer.circle(getX() + point.x, getY() + point.y, brushSize);
			}
		}
		else
		{
			isSketching = false;
		}
	}
	
	public void drawShapes(Batch batch, float parentAlpha)
	{
		// The batch must end before the ShapeRenderer begins, because both send their own GL
		// draws.
		batch.end();
		//Write the sketched shapes into the depth buffer only, then draw the actor where the depth matches
		Gdx.gl.glClearDepthf(1f);
		Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);
		Gdx.gl.glDepthFunc(GL20.GL_LESS);
		Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
		Gdx.gl.glDepthMask(true);
		Gdx.gl.glColorMask(false, false, false, false);
		// Copying the batch's matrices places the mask in the same coordinates as the actor's
		// texture.
		shapes.setProjectionMatrix(batch.getProjectionMatrix());
		shapes.setTransformMatrix(batch.getTransformMatrix());
		shapes.begin(ShapeRenderer.ShapeType.Filled);
		shapes.setColor(1,0.0f, 0.0f,0.5f);
		drawSketch(shapes);
		shapes.end();
		batch.begin();
		Gdx.gl.glColorMask(true, true, true, true);
		Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
		// With colour writes back on and GL_EQUAL, the actor's texture appears only where the
		// sketch wrote depth, so the picture is revealed as the stroke advances.
		Gdx.gl.glDepthFunc(GL20.GL_EQUAL);
		super.draw(batch, parentAlpha);
		// Ending the batch flushes the actor's sprites while the depth test is still on; disabling
		// the test first would draw them unmasked.
		batch.end();
		Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
		batch.begin();
	}
	
	/**
	 * Uses the same masking sequence as drawShapes, but with a fixed set of circles and rectangles
	 * as the mask, without clearing the depth buffer and without copying the batch's matrices.
	 */
	public void draw1(Batch batch, float parentAlpha)
	{
		batch.end();
		//Write fixed test shapes into the depth buffer only, then draw the actor where the depth matches
		Gdx.gl.glClearDepthf(1f);
		Gdx.gl.glDepthFunc(GL20.GL_LESS);
		Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
		Gdx.gl.glDepthMask(true);
		Gdx.gl.glColorMask(false, false, false, false);
		shapes.begin(ShapeRenderer.ShapeType.Filled);
		shapes.setColor(1,0.0f, 0.0f,0.5f);
		shapes.circle(50, 50, 50);
		shapes.setColor(0,1.0f, 0.0f,0.5f);
		shapes.rect(50, 50, 100, 100);
		
		shapes.setColor(0,1.0f, 0.0f,0.5f);
		shapes.rect(150, 50, 50, 50);
		shapes.setColor(0,0.0f, 1.0f,0.5f);
		shapes.rect(150, 120, 50, 50);
		shapes.setColor(0,1.0f, 0.0f,0.5f);
		shapes.rect(150, 170 , 50, 50);
		
		shapes.setColor(0,1.0f, 0.0f,0.5f);
		shapes.rect(150, 220 , 50, 50);
		
		shapes.setColor(0,1.0f, 0.0f,0.5f);
		shapes.rect(150, 270 , 50, 50);
		
		shapes.setColor(0,1.0f, 0.0f,0.5f);
		shapes.rect(150, 320 , 50, 50);
		shapes.end();
		batch.begin();
		Gdx.gl.glColorMask(true, true, true, true);
		Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
		Gdx.gl.glDepthFunc(GL20.GL_EQUAL);
		super.draw(batch, parentAlpha);
		batch.end();
		Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
		batch.begin();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		drawShapes(batch, parentAlpha);
		int statusToDraw;
		if(isSketching)
			statusToDraw = status - 1;
		else
			statusToDraw = status;
		if (statusToDraw >= 0 && statusToDraw < hangman_statuses.length && status == 3) {
		}

		// Statuses beyond the mapped range pose at the last time (1.6 s). A status of -1 skips
		// posing, so the skeleton keeps its previous pose.
		if (status > statuses.length - 1)
		{
			animation.apply(skeleton, 0, statuses[statuses.length-1], true, events, 1f, MixBlend.setup, MixDirection.in);
		}
		else if (status >= 0)
		{
			animation.apply(skeleton, 0, statuses[status], true, events, 1f, MixBlend.setup, MixDirection.in);
		}
		// Events collected by apply are discarded each frame.
		events.clear();
		
		// The skeleton is placed at half the actor's width horizontally and at the actor's y.
		skeleton.setX(getWidth()/2);
		skeleton.setY(getY());
			renderer.draw(batch, skeleton);
			if(status == 3 && faceFrameToDraw!= null)
			{
				TextureRegion frameToDraw = faceFrameToDraw;
				// The face is drawn at an offset of (300, 343) times GRAPHICS_SCALE_FACTOR from
				// the actor's position, sized by HANGMAN_STATUS_FACE and rotated about the
				// region's centre.
				batch.draw(frameToDraw,getX() + 300 * AppSettings.GRAPHICS_SCALE_FACTOR,getY()+ 343 * AppSettings.GRAPHICS_SCALE_FACTOR,frameToDraw.getRegionWidth()/ 2,frameToDraw.getRegionHeight()/2,LayoutSettings.HANGMAN_STATUS_FACE.x,LayoutSettings.HANGMAN_STATUS_FACE.y, getScaleX(),getScaleY(),getRotation());
			}
	}

	/**
	 * Uses the stencil buffer to confine an 80%-opaque black fill of the world rectangle to the
	 * disc at (x, y). The circle is first written to the stencil with colour and depth writes off,
	 * and the rectangle then passes only where the stencil equals 1.
	 */
	public void drawInvertedCircle(int radius,int x,int y)
	{
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	  	 Gdx.gl.glEnable(GL20.GL_BLEND);
	  	 Gdx.gl.glEnable(GL20.GL_STENCIL_TEST);
	  	         
	  	 Gdx.gl.glClearStencil(0);
	  	 Gdx.gl.glClear(GL20.GL_STENCIL_BUFFER_BIT);
	  	         
	  	 Gdx.gl.glColorMask(false, false, false, false);
	  	 Gdx.gl.glDepthMask(false);
	  	         
	  	 Gdx.gl.glStencilFunc(GL20.GL_ALWAYS,1,1);
	  	 Gdx.gl.glStencilOp(GL20.GL_REPLACE,GL20.GL_REPLACE,GL20.GL_REPLACE);
	  	         
	  	 shapes.setColor(1, 1, 1, 1.0f);
	  	 shapes.begin(ShapeRenderer.ShapeType.Filled);
	  	 shapes.circle(x, y, radius);
	  	 shapes.end();
	  	         
	  	 Gdx.gl.glColorMask(true, true, true, true);
	  	 Gdx.gl.glDepthMask(true);
	  	         
	  	 Gdx.gl.glStencilFunc(GL20.GL_EQUAL,1,1);
	  	 Gdx.gl.glStencilOp(GL20.GL_KEEP,GL20.GL_KEEP,GL20.GL_KEEP);       
	  	         
	  	         
	  	 shapes.begin(ShapeRenderer.ShapeType.Filled);
	  	 shapes.setColor(0.0f,0.0f, 0.0f, 0.8f);
	  	 shapes.rect(0, 0, AppSettings.WORLD_TARGET_WIDTH, AppSettings.WORLD_TARGET_HEIGHT);
	  	 shapes.end();
	  	 Gdx.gl.glDisable(GL20.GL_STENCIL_TEST);
	}

	@Override
	public void dispose() {
		// Each resource is disposed once and then set to null, so a second call to dispose skips
		// it.
		if(shapes != null )
		{
			shapes.dispose();
			shapes = null;
		}
		if(debugRenderer != null )
		{
			debugRenderer.getShapeRenderer().dispose();
			debugRenderer = null;
		}
		if(atlas != null )
		{
			atlas.dispose();
			atlas = null;
		}
		if(fakeTexture != null )
		{
			fakeTexture.dispose();
			fakeTexture = null;
		}
	}

}
