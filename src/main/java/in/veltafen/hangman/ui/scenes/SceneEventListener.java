package in.veltafen.hangman.ui.scenes;

public interface SceneEventListener {
	
	/**
	 * State of the scene, before it's initialized
	 */
	public int SCENE_NOT_STARTED = 0;
	
	/**
	 * It is possible state of the scene where it could have been just created but not entered
	 */
	public int SCENE_STARTED = 1;	
	
	/**
	 * The animation has started for the scene to enter 
	 */
	public int SCENE_ENTERING = 2;
	
	/**
	 * When scene has entered and the ideal state has set.
	 * For example: all actors has been faded in
	 */
	public int SCENE_ENTERED = 3;
	
	/**
	 * When scene has been displayed and some animation is going on the scene
	 */
	public int SCENE_PLAYING = 4;
	
	/**
	 * The scene is paused
	 */
	public int SCENE_PAUSED = 5;
	
	/**
	 * When the scene has entered into exiting state
	 */
	public int SCENE_EXITING = 6;
	
	/**
	 * When the scene has stopped and should be released or reused or recreated
	 */
	public int SCENE_STOPPED = 7;
	
	public void start();
	
	public void stop();
	
	public void play();
	
	public void pause();
	
	public void resume();
	
	public void enterIn();
	
	public void exitOut();
	
}
