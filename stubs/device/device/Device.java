package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone's screen and fingers (used by the start command and the tests). It starts
 * activities under Robolectric, follows the activities they start, renders a libGDX activity's
 * frames on the GL stand-in, sends touches and keys through the real input path and prints what
 * the screen shows. Each frame advances Robolectric's clock by 16 ms and lasts as long.
 */
public final class Device {

	private static final long FRAME_MS = 16;

	private final int width, height;
	private final Object gl = GlStub.create();
	private final Deque<Activity> activities = new ArrayDeque<Activity>();
	/** What the app started that is not one of its activities (store and web pages, choosers). */
	public final List<Intent> startedOutside = new ArrayList<Intent>();

	public Device(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Starts the activity (a null intent is the plain one); a libGDX one gets its surface and create(). */
	public <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		activities.push(activity);
		AndroidGraphics graphics = graphics();
		if (graphics != null) {
			graphics.setGL20((GL20) gl);
			graphics.onSurfaceChanged((GL10) gl, width, height);
		}
		follow();
		return activity;
	}

	public Activity top() {
		return activities.peek();
	}

	private AndroidGraphics graphics() {
		return top() instanceof AndroidApplication ? (AndroidGraphics) ((AndroidApplication) top()).getGraphics() : null;
	}

	/**
	 * Runs n frames: the main looper's due work, then one render of the libGDX activity on top. A
	 * frame also lasts 16 ms of real time, since the app's own code and threads read the real clock.
	 */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			long end = System.nanoTime() + FRAME_MS * 1_000_000;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
			if (graphics() != null)
				graphics().onDrawFrame((GL10) gl);
			follow();
			try {
				Thread.sleep(Math.max(0, (end - System.nanoTime()) / 1_000_000));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Runs frames while a splash scene shows (at most a minute), then two seconds more. */
	public void settle() {
		until(() -> !scene().contains("Splash"));
		frames(120);
	}

	/**
	 * Runs frames until the condition holds, for at most a minute of real time, and tells whether it
	 * holds: for what the game does on its own threads or on the real clock (loaders, timers, delays).
	 */
	public boolean until(BooleanSupplier condition) {
		long end = System.nanoTime() + 60_000_000_000L;
		while (!read(condition::getAsBoolean) && System.nanoTime() < end)
			frames(1);
		return read(condition::getAsBoolean);
	}

	/**
	 * Reads what the game's own threads may be changing meanwhile (its timers and loaders add actors
	 * and set texts while this thread walks them): a reading that such a change breaks midway (a
	 * child not yet stored, an index past the end) is taken again.
	 */
	public <T> T read(Supplier<T> reading) {
		for (int tries = 1;; tries++) {
			try {
				return reading.get();
			} catch (NullPointerException | IndexOutOfBoundsException | ConcurrentModificationException e) {
				if (tries == 1000)
					throw e;
				try {
					Thread.sleep(1); // the thread that changes it finishes first
				} catch (InterruptedException stop) {
					throw e;
				}
			}
		}
	}

	/** A group's children as they are now, copied, so that walking them neither breaks nor is broken by the game's own iterations. */
	public static Actor[] children(Group group) {
		return group.getChildren().toArray(Actor.class);
	}

	/** Opens what the app started (activities of this app; others are printed) and drops finished ones. */
	private void follow() {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			ComponentName component = next.getComponent();
			Class<? extends Activity> type = null;
			try {
				if (component != null)
					type = Class.forName(component.getClassName()).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
			}
			if (type == null) {
				System.out.println("started outside the app: " + next);
				startedOutside.add(next);
			} else
				start(type, next);
		}
		for (Iterator<Activity> i = activities.iterator(); i.hasNext() && activities.size() > 1;)
			if (i.next().isFinishing())
				i.remove();
		// the app's task, as ActivityManager.getRunningTasks reports it
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = top().getComponentName();
		task.baseActivity = activities.getLast().getComponentName();
		task.numActivities = activities.size();
		shadowOf((ActivityManager) top().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	private static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** A touch at screen pixel x,y (from the top left), then half a second: on the dialog that shows, else the game's view or the activity's window. */
	public void tap(float x, float y) {
		View view = dialog() != null ? dialog().getWindow().getDecorView() : graphics() != null ? graphics().getView() : top().getWindow().getDecorView();
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		frames(1);
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + FRAME_MS, MotionEvent.ACTION_UP, x, y, 0));
		frames(30);
	}

	/** A click on the view with this id name, in the dialog that shows or else the top activity. */
	public void tap(String id) {
		View root = dialog() != null ? dialog().findViewById(android.R.id.content) : top().findViewById(android.R.id.content);
		View view = root.findViewById(root.getResources().getIdentifier(id, "id", RuntimeEnvironment.getApplication().getPackageName()));
		if (view == null)
			view = root.findViewById(root.getResources().getIdentifier(id, "id", "android"));
		if (view == null)
			throw new IllegalArgumentException("no view with id " + id + " on the screen");
		view.performClick();
		frames(30);
	}

	/** The BACK key, to the dialog that shows or else the top activity (and so to its focused view). */
	public void back() {
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
			if (dialog() != null)
				dialog().dispatchKeyEvent(key);
			else
				top().dispatchKeyEvent(key);
			frames(action == KeyEvent.ACTION_UP ? 30 : 1);
		}
	}

	/** A tap on the game keyboard's key (a KeyStroke actor) for this letter. */
	public void type(char letter) {
		tap(read(() -> find(stage().getRoot(), "KeyStroke", String.valueOf(letter))));
	}

	/** A tap on the label that shows this text. */
	public void tapText(String text) {
		tap(read(() -> find(stage().getRoot(), null, text)));
	}

	private void tap(Actor actor) {
		if (actor == null)
			throw new IllegalArgumentException("not on the screen");
		float[] b = read(() -> bounds(actor));
		tap(b[0] + b[2] / 2, b[1] + b[3] / 2);
	}

	private static Actor find(Actor actor, String className, String text) {
		if (!actor.isVisible())
			return null;
		if ((className == null ? label(actor) != null : name(actor).equals(className)) && shows(actor, text))
			return actor;
		if (actor instanceof Group)
			for (Actor child : children((Group) actor)) {
				Actor found = find(child, className, text);
				if (found != null)
					return found;
			}
		return null;
	}

	private static boolean shows(Actor actor, String text) {
		if (text.equalsIgnoreCase(label(actor)))
			return true;
		if (actor instanceof Group)
			for (Actor child : children((Group) actor))
				if (shows(child, text))
					return true;
		return false;
	}

	/** Runs one input step: "tap X,Y", "tap ID", "back", "wait N" (frames), "type L". */
	public void run(String step) {
		String[] words = step.trim().split("\\s+", 2);
		String arg = words.length > 1 ? words[1].trim() : "";
		if (words[0].equals("tap") && arg.matches("[\\d.]+\\s*,\\s*[\\d.]+")) {
			String[] xy = arg.split(",");
			tap(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
		} else if (words[0].equals("tap"))
			tap(arg);
		else if (words[0].equals("back"))
			back();
		else if (words[0].equals("wait"))
			frames(Integer.parseInt(arg));
		else if (words[0].equals("type") && arg.length() == 1)
			type(arg.charAt(0));
		else
			throw new IllegalArgumentException("unknown step: " + step);
	}

	// ------------------------------------------------------------------ screen print

	/** What the screen shows: a dialog's and a plain activity's views, or the libGDX scene and its actors. */
	public String screen() {
		return read(this::print);
	}

	private String print() {
		StringBuilder out = new StringBuilder();
		if (graphics() == null) {
			out.append("activity: ").append(top().getClass().getName()).append('\n');
			views(top().findViewById(android.R.id.content), 1, out);
		} else {
			out.append("scene: ").append(scene()).append('\n');
			actors(stage().getRoot(), 1, out);
		}
		if (dialog() != null) {
			out.append("dialog:\n");
			views(dialog().findViewById(android.R.id.content), 1, out);
		}
		return out.toString();
	}

	private static void views(View view, int depth, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
		if (view.getId() != View.NO_ID || !text.isEmpty()) {
			out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
			if (view.getId() != View.NO_ID) {
				try {
					out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
				} catch (RuntimeException e) {
					out.append(" #").append(view.getId());
				}
			}
			if (!text.isEmpty())
				out.append(" \"").append(text).append('"');
			out.append('\n');
			depth++;
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				views(((ViewGroup) view).getChildAt(i), depth, out);
	}

	/** The stage that takes the input (also inside an InputMultiplexer), else the screen's getStage(). */
	public Stage stage() {
		Stage stage = stage(Gdx.input.getInputProcessor());
		if (stage == null && ((AndroidApplication) top()).getApplicationListener() instanceof Game) {
			Object screen = ((Game) ((AndroidApplication) top()).getApplicationListener()).getScreen();
			try {
				stage = (Stage) screen.getClass().getMethod("getStage").invoke(screen);
			} catch (ReflectiveOperationException | NullPointerException e) {
			}
		}
		if (stage == null)
			throw new IllegalStateException("the game shows no stage");
		return stage;
	}

	private static Stage stage(InputProcessor input) {
		if (input instanceof Stage)
			return (Stage) input;
		if (input instanceof InputMultiplexer)
			for (InputProcessor p : ((InputMultiplexer) input).getProcessors()) {
				Stage stage = stage(p);
				if (stage != null)
					return stage;
			}
		return null;
	}

	/** The scene: the class of the stage's first actor (scenes replace each other there), else the screen's. */
	public String scene() {
		return read(this::sceneName);
	}

	private String sceneName() {
		if (graphics() == null)
			return top().getClass().getSimpleName();
		Stage stage;
		try {
			stage = stage();
		} catch (IllegalStateException e) {
			return "(none)";
		}
		if (stage.getRoot().hasChildren())
			return name(stage.getRoot().getChild(0));
		Object listener = ((AndroidApplication) top()).getApplicationListener();
		return listener instanceof Game && ((Game) listener).getScreen() != null ? name(((Game) listener).getScreen()) : "(empty)";
	}

	private static String name(Object o) {
		String name = o.getClass().getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	private void actors(Group group, int depth, StringBuilder out) {
		for (Actor actor : children(group)) {
			if (!actor.isVisible())
				continue;
			float[] b = bounds(actor);
			out.append("  ".repeat(depth)).append(name(actor));
			String text = label(actor);
			if (text != null)
				out.append(" \"").append(text).append('"');
			else if (region(actor) != null)
				out.append(" <").append(region(actor)).append('>');
			out.append(String.format(" [%d,%d %dx%d]%n", Math.round(b[0]), Math.round(b[1]), Math.round(b[2]), Math.round(b[3])));
			if (actor instanceof Group && !(actor instanceof TextButton))
				actors((Group) actor, depth + 1, out);
		}
	}

	/** Screen bounds x, y (top left, pixels from the screen's top left), width, height. */
	private float[] bounds(Actor actor) {
		Stage stage = actor.getStage();
		float[] corners = { 0, 0, actor.getWidth(), 0, 0, actor.getHeight(), actor.getWidth(), actor.getHeight() };
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int i = 0; i < corners.length; i += 2) {
			Vector2 p = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(corners[i], corners[i + 1])));
			minX = Math.min(minX, p.x);
			maxX = Math.max(maxX, p.x);
			minY = Math.min(minY, p.y);
			maxY = Math.max(maxY, p.y);
		}
		return new float[] { minX, minY, maxX - minX, maxY - minY };
	}

	private static String label(Actor actor) {
		if (actor instanceof Label)
			return ((Label) actor).getText().toString();
		if (actor instanceof TextButton)
			return ((TextButton) actor).getText().toString();
		return null;
	}

	/** The texture region an actor draws: an Image's, else the first region field of its class. */
	private static String region(Actor actor) {
		TextureRegion region = null;
		if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable)
			region = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion();
		for (Class<?> c = actor.getClass(); region == null && c != Actor.class && c != Group.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields()) {
				if (region == null && TextureRegion.class.isAssignableFrom(f.getType()) && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
					try {
						f.setAccessible(true);
						region = (TextureRegion) f.get(actor);
					} catch (ReflectiveOperationException | RuntimeException e) {
					}
				}
			}
		if (region == null)
			return null;
		return region instanceof TextureAtlas.AtlasRegion ? ((TextureAtlas.AtlasRegion) region).name : String.valueOf(region.getTexture());
	}
}
