// Stand-in for the game SDK logger's kinds of game event.
package in.veltafen.logger;

public enum Action {
	START, WIN, LOOSE, QUIT, CHALLENGE_START, CHALLENGE_WIN, CHALLENGE_LOOSE, CHALLENGE_QUIT
}
