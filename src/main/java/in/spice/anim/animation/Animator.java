package in.spice.anim.animation;

import java.util.ArrayList;

/**
 * Base of the animators: keeps the listeners that hear of its start, end, cancel and repeat.
 */
public abstract class Animator {

	ArrayList<AnimatorListener> listeners = new ArrayList<AnimatorListener>();

	public void addListener(AnimatorListener listener) {
		listeners.add(listener);
	}

	public void removeListener(AnimatorListener listener) {
		listeners.remove(listener);
	}

	public void removeAllListeners() {
		listeners.clear();
	}

	public interface AnimatorListener {
		void onAnimationStart(Animator animation);

		void onAnimationEnd(Animator animation);

		void onAnimationCancel(Animator animation);

		void onAnimationRepeat(Animator animation);
	}
}
