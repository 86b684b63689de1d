/*
 * Sends HTTP requests through libGDX's asynchronous networking and reports each outcome to a
 * FetchListener: response text goes to dailyDataFatched and problems go to fetchingFailed. A
 * daily-pack request tries a first host. On a non-OK status, a transport failure or a cancellation
 * it repeats the same file name against a second host, and that second outcome is final. A ranking
 * request posts raw bytes and turns a binary reply into text, and the ad-gap request reads a plain
 * text file. The URL fields are static, and reassigning the public ones changes every later
 * request.
 */
package in.veltafen.hangman.utils.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;

import in.veltafen.hangman.utils.MyDate;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class NetworkUtils {
	public static String SERVICE_IP ="http://service.hangman.example:8080";
	private static final String adGaps = "http://data.hangman.example:8080/HangmanOldLibGdxData/AdGaps.txt";
	public static String SERVICE_URLPath = "/HangmanServiceAll/service";
	public static String SERVICE_PUSH_URLPath = "/HangmanServiceAll/pushandroid";
	/**
	 * Both daily-pack paths end in a query parameter, so the date-based file name from MyDate is
	 * appended directly as its value.
	 */
	private static String DAILY_PACKS_SERVICE_PATH = "http://data.hangman.example:8080/RegionFindingWeb/?file=";
	private static String DAILY_PACKS_SERVICE_PATH2 = "http://backup.hangman.example:8080/RegionFindingWeb/?file=";
	
	public static String SCHEDULER_SERVICE_IP = "http://service.hangman.example:8080";
	public static String SCHEDULER_SERVICE_CONTEXT = "/SchedulerLogService/ser";
	
	/**
	 * Every method here accepts a null listener and then only skips the notification; the request
	 * is still sent.
	 */
	public interface FetchListener {
		public void dailyDataFatched(String data);
		public void fetchingFailed();
	}
	
	public static void sendRequestForDailyPack(MyDate curDate, 
												final FetchListener callback)
	{
		// The request is a GET despite the variable name; the date's file name selects which pack
		// the host returns.
		Net.HttpRequest postRequest = new Net.HttpRequest("GET");
		postRequest.setUrl(DAILY_PACKS_SERVICE_PATH + curDate.getDateAsFileName());
		Gdx.net.sendHttpRequest(postRequest, new Net.HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// Only status 200 counts as success. Any other status, such as 404, goes straight
				// to the second host without notifying the listener.
				if(httpResponse.getStatus().getStatusCode() == HttpStatus.SC_OK)
					{
						try{
						String result = httpResponse.getResultAsString();
						if(callback != null) {
						callback.dailyDataFatched(result);	}
						}
						catch(Throwable t){
							t.printStackTrace();
							// An exception while reading the body, or one thrown by the listener
							// itself, is routed through failed(). That reports fetchingFailed and
							// then starts the second-host attempt.
							failed(new Throwable());
						}
					}
					
				else{
					// fall back to the second server
					System.out.println("DailyPackUrl from else  called");
					NetworkUtils.sendRequestForDailyPack2(curDate, callback);
				}
			}
			
			@Override
			public void failed(Throwable t) {
				if(callback != null)
				{
					// The listener hears fetchingFailed before the retry begins, so the same
					// listener may later also receive dailyDataFatched or a second fetchingFailed
					// from the second host.
					callback.fetchingFailed();
				}
				System.out.println("DailyPackUrl from failed  called ");
				
				NetworkUtils.sendRequestForDailyPack2(curDate, callback);
			}
			
			@Override
			public void cancelled() {
				if(callback != null)
				{
					callback.fetchingFailed();
				}
				System.out.println("DailyPackUrl from cancelld called");
				NetworkUtils.sendRequestForDailyPack2(curDate, callback);
			}
		});
	}
	
	
/**
 * Last attempt: only an OK status reaches dailyDataFatched, and any other status reports
 * fetchingFailed.
 */
public static void sendRequestForDailyPack2(MyDate curDate, 
		final FetchListener callback1)
{
// Same GET as the first attempt, but against the second host, and nothing here retries again.
Net.HttpRequest postRequest = new Net.HttpRequest("GET");
postRequest.setUrl(DAILY_PACKS_SERVICE_PATH2 + curDate.getDateAsFileName());
Gdx.net.sendHttpRequest(postRequest, new Net.HttpResponseListener() {

@Override
public void handleHttpResponse(Net.HttpResponse httpResponse) {
if(httpResponse.getStatus().getStatusCode() == HttpStatus.SC_OK)
	{
		try{
		String result = httpResponse.getResultAsString();
		System.out.println(result);
		if(callback1 != null) {
		callback1.dailyDataFatched(result);	}
		}
		catch(Throwable t){
			t.printStackTrace();
			failed(new Throwable());
		}
	}
	else {
		// A non-OK status is sent through failed() so that every unsuccessful outcome ends in
		// exactly one fetchingFailed call.
		failed(new Throwable());
	}
}

@Override
public void failed(Throwable t) {
if(callback1 != null)
{
	callback1.fetchingFailed();
}
}

@Override
public void cancelled() {
if(callback1 != null)
{
	callback1.fetchingFailed();
}
}
});
}
	
	
/**
 * Posts postParams unchanged as the request body and decodes a binary reply. postParams must not
 * be null, because its length sets the content length.
 */
public static void sendRequestForRanking(byte[] postParams, 
							final FetchListener callback)
	{
		Net.HttpRequest postRequest = new Net.HttpRequest("POST");
		postRequest.setUrl("http://backup.hangman.example:8080/DailyServiceTemp/MyServlet");
		ByteArrayInputStream is = new ByteArrayInputStream(postParams);
		postRequest.setContent(is, postParams.length);
		Gdx.net.sendHttpRequest(postRequest, new Net.HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				if(httpResponse.getStatus().getStatusCode() == HttpStatus.SC_OK)
					{
						try{
						// response: count followed by that many ints, joined with ':'
						DataInputStream dis = new DataInputStream(httpResponse.getResultAsStream());
					 // DataInputStream reads big-endian four-byte ints. For example, a count of 2
					 // followed by 5 and 9 yields "5:9:" with a trailing colon, and a count of 0
					 // yields an empty string.
					 int no = dis.readInt();
					String result = "";
					for (int i = 0; i < no; i++) {
						
						result = result + dis.readInt() + ":";
					}
						System.out.println(result);
						if(callback != null) {
						callback.dailyDataFatched(result);	}
						}
						catch(Throwable t){
							t.printStackTrace();
							// A reply shorter than its stated count ends in an EOF exception here,
							// so the listener gets fetchingFailed instead of partial data.
							failed(new Throwable());
						}
					}
				else {
					failed(new Throwable());
				}
			}
			
			@Override
			public void failed(Throwable t) {
				if(callback != null)
				{
					callback.fetchingFailed();
				}
			}
			
			@Override
			public void cancelled() {
				if(callback != null)
				{
					callback.fetchingFailed();
				}
			}
		});
	}
	
	
	public static void updateInterestitialTimeAndWordGap(
									final FetchListener callback)
	{
		Net.HttpRequest postRequest = new Net.HttpRequest("GET");
		postRequest.setUrl(adGaps);
		
		Gdx.net.sendHttpRequest(postRequest, new Net.HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// Only a 200 reply is handled; any other status reaches neither listener method.
				if(httpResponse.getStatus().getStatusCode() == HttpStatus.SC_OK)
					{
						try{
						String result = httpResponse.getResultAsString();
						System.out.println(result);
						if(callback != null) {
						callback.dailyDataFatched(result);	}
						}
						catch(Throwable t){
							t.printStackTrace();
							failed(new Throwable());
						}
					}
			}
			
			@Override
			public void failed(Throwable t) {
				if(callback != null)
				{
					callback.fetchingFailed();
				}
			}
			
			@Override
			public void cancelled() {
				if(callback != null)
				{
					callback.fetchingFailed();
				}
			}
		});
		
	}
	
}
