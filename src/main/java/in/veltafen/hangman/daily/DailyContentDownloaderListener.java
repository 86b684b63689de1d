/*
 * Receives download outcomes: one of three status codes, the content or error message, and an HTTP
 * code.
 */
package in.veltafen.hangman.daily;

public interface DailyContentDownloaderListener {

	int DOWNLOADED_SUCCESSFULLY=0;
	int DOWNLOADED_FAILED=1;
	int DOWNLOADING_EXCEPTION=2;
	
	public void contentDownloaded(int status, String content, int errorCode);
	
}
