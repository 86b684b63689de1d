/*
 * Builds the address of today's content file as a dated name (year, two-digit month, two-digit
 * day, ".txt") under a fixed base URL. It then sends a GET request for that address through
 * libGDX's Gdx.net. The result goes to the listener given in the constructor: a 200 reply passes
 * success with the body, any other status passes failure with null content, and a transport error
 * passes the exception code with the error message and -1. testTodayContent chains the two steps,
 * and downloadData can also be called directly with any URL.
 */
package in.veltafen.hangman.daily;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;

import java.util.Calendar;

public class DailyContentDownloader {

	/**
	 * Base address; getTodaysUrl appends the dated file name directly, so it must end with a
	 * slash.
	 */
	private static final String URL = "http://content.example:8080/eightletters/daily/english/";
	
	public static final String tempUrl ="http://content.example:8080/eightletters/daily/english/20131219.txt";
	private DailyContentDownloaderListener _listener;

	public DailyContentDownloader(DailyContentDownloaderListener _listener) {
		this._listener = _listener;
	}

	public void testTodayContent() {
		String url = getTodaysUrl();
		downloadData(url);
	}

	private String getTodaysUrl() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based; file names use 01-12
		month = (month % 12) + 1;
		int day = calendar.get(Calendar.DATE);
		// Pads to two digits so the name sorts and matches as yyyyMMdd, e.g. month 3 and day 7
		// give "03" and "07", so the file is "20240307.txt" in a year 2024.
		String _month = month < 10 ? "0" + month : "" + month;
		String _day = day < 10 ? "0" + day : "" + day;

		System.out.println("Year :" + year + "; month : " + _month + "day : "
				+ _day);

		String dailyContentFile = year + _month + _day + ".txt";
		return URL + dailyContentFile;
	}

	public void downloadData(String url) {
		Net.HttpRequest httpGet = new Net.HttpRequest(Net.HttpMethods.GET);
		httpGet.setUrl(url);
		Gdx.net.sendHttpRequest(httpGet, new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				HttpStatus _status = httpResponse.getStatus();
				// Only exactly 200 counts as success; any other code, including other 2xx codes,
				// takes the failure branch with null content.
				if (_status.getStatusCode() == 200) {
					String content = httpResponse.getResultAsString();
					System.out.println("Content : " + content);
					_listener.contentDownloaded(
							DailyContentDownloaderListener.DOWNLOADED_SUCCESSFULLY,
							content, _status.getStatusCode());
				} else {
					_listener.contentDownloaded(
							DailyContentDownloaderListener.DOWNLOADED_FAILED,
							null, _status.getStatusCode());
				}
			}

			@Override
			public void failed(Throwable t) {
				// -1 tells listeners that no HTTP status exists here, and the content argument
				// carries the error message instead of a body.
				_listener
						.contentDownloaded(
								DailyContentDownloaderListener.DOWNLOADING_EXCEPTION,
								t.getMessage(), -1);

			}

			@Override
			public void cancelled() {
			}
		});
	}

}
