/*
 * Sends HTTP requests through HttpURLConnection and returns each response's status and body text.
 * Each request URL is the base URL given at construction followed by a path, plus a query string
 * for the Map-based calls. Every request method follows the same order: open the connection, set
 * the method and headers, optionally write a body, read the response code, then read the error
 * stream for codes of 400 and up or the input stream otherwise. Headers stored through addHeader
 * are shared by all later requests of the instance, so they must be added before the call they
 * should affect. Most I/O failures are logged with Log.e rather than thrown.
 */
package com.garmeza.sdk.net;

import android.util.Log;

import com.garmeza.sdk.netutil.RestResult;
import com.garmeza.sdk.utils.Logs;
import com.garmeza.sdk.utils.GarmezaGlobals;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds one base URL and one set of extra headers, so callers needing different
 * headers for different requests must add and remove them between calls.
 */
public class AltRestClient {
	/**
	 * Log entries from this class appear under RestClient's simple name; the field is static so
	 * the static setTimeout can use it too.
	 */
	private static String TAG = RestClient.class.getSimpleName();
	
	/**
	 * Holds 5 until setMaxRetries replaces it.
	 */
	private int mMaxRetries = 5;
	/**
	 * Extra headers keyed by header name; adding a name that is already present replaces its
	 * value. The capacity of 3 is only an initial size and the map grows as needed.
	 */
	private HashMap <String, String> headersMap = new HashMap<String, String>(3);
	
	private String apiIntegrationUrl;
	
	
	public AltRestClient(String ApiIntegrationUrl) {
		apiIntegrationUrl = ApiIntegrationUrl;
		
	}
	
	
    /**
     * Posts the JSON text of jsonParams as the body with Content-type application/json. It is the
     * only request method that returns the empty result early when the URL is malformed or the
     * connection cannot be opened.
     */
    public RestResult doPost(String path, JSONObject jsonParams)
            throws ResponseException {
        RestResult result = new RestResult();

        DebugLog("RestClient: doPost(json): " + apiIntegrationUrl + path);

        // A null jsonParams throws NullPointerException here, before any request is made.
        String content = jsonParams.toString();
        DebugLog("RestClient: doPost(json): content: " + content);

        URL url = null;
        try {
            url = new URL(apiIntegrationUrl + path);
        } catch (MalformedURLException ex) {
            Log.e(TAG, ex.toString());
            return result;
        }
        HttpURLConnection urlConn = null;
        try {
            urlConn = (HttpURLConnection) url.openConnection();
        } catch (IOException ex) {
            Log.e(TAG, ex.toString());
            return result;
        }
        
        // Settings
        urlConn.setDoInput(true);
        // Output must be enabled before getOutputStream can be used to send the body.
        urlConn.setDoOutput(true);
        urlConn.setUseCaches(false);
        
        try {
            urlConn.setRequestMethod("POST");
        } catch (ProtocolException ex) {
            Log.e(TAG, "RestClient: doPost(json): setRequestMethod: " + ex.toString());
        }

        // Set request headers
        urlConn.setRequestProperty("Accept", "*/*");
        urlConn.setRequestProperty("Content-type", "application/json");
        
        // Custom headers are applied after Accept and Content-type, so a stored header with either
        // name replaces those values, because setRequestProperty overwrites an existing key.
        Iterator<Map.Entry<String, String>> headerIter =  headersMap.entrySet().iterator();
		while(headerIter.hasNext()) {
			Map.Entry<String, String> entry = headerIter.next();
			urlConn.setRequestProperty(entry.getKey(), entry.getValue());
			
			DebugLog("RestClient: doPost(json): header: " + entry.getKey() + " " + entry.getValue());
		}

        // Write data
        try {
        	// getOutputStream connects implicitly, so no explicit connect call is needed in this
        	// overload. The bytes come from getBytes() in the platform default charset.
        	OutputStream os = urlConn.getOutputStream();
	        os.write(content.getBytes());
	        os.flush();
        } catch (IOException ex) {
            Log.e(TAG, "doPost(json): getOutputStream: " + ex.toString());
        }
        
        // Receive response
	    int status = 200;
		try {
			status = urlConn.getResponseCode();
        } catch (IOException ex) {
            Log.e(TAG, "doPost(json): getResponseCode: " + ex.toString());
        }
		DebugLog("RestClient: doPost: responseCode: " + status);

		
		// Codes of 400 and above take the error stream, e.g. 404 or 500; anything lower, such as
		// 204 or 302, reads the normal input stream.
		if(status >= 400) {
				// Handle error
			try {
	            InputStream es = urlConn.getErrorStream();
	            // getErrorStream gives null when there is no error body to read, so the status is
	            // still reported with empty content.
	            if (es == null) {
	            	result.status = status;
	            	result.content = "";
	            	return result;
	            }
	            BufferedReader br = new BufferedReader(new InputStreamReader((es)));
	 
	            String output;
	            String responseStr = "";
	            DebugLog("RestClient: inputStream:");
	            // Error lines are joined with no separator, while the success branch adds "\n"
	            // after every line; a body "a\nb" comes back as "ab" here but as "a\nb\n" below.
	            while ((output = br.readLine()) != null) {
	                DebugLog("RestClient: inputStream:" + output);
	                responseStr += output;
	            }
	            
	            result.status = status;
	            result.content = responseStr;
	    		return result;
			} catch (IOException ex) {
				Log.e(TAG, "getErrorStream: " + ex.toString());
			}			
		} else {
			// Handle response
	        try {
	            BufferedReader br = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
	            StringBuilder sb = new StringBuilder();
	            String line;
	            while ((line = br.readLine()) != null) {
	                sb.append(line + "\n");
	            }
	            br.close();
	            String responseStr = sb.toString();
	    		DebugLog("HTTP response:" + responseStr);
	    		
	            result.status = status;
	            result.content = responseStr;
	    		return result;
	            
	        } catch (IOException ex) {
	            Log.e(TAG, "getInputStream: " + ex.toString());
	        }
		 }
    	// Reached only when reading a body threw, leaving the fresh RestResult with none of its
    	// fields set by this method.
    	return result;
    }
    
	
    /**
     * Sends params in the URL query string, not the body, using a POST with application/json
     * headers. Each value is cast to String, so a non-String value throws ClassCastException.
     */
    public RestResult doPost(String path, Map<String, Object> params)
            throws ResponseException {
	    RestResult result = new RestResult();
	
	    DebugLog("RestClient: doPost(Map): " + apiIntegrationUrl + path);
	
	    String content = "";
	    if (params != null) {
	        try {
	            StringBuilder sb = new StringBuilder();
	            Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();
	
	            // The '?' is written before any entry, so an empty map yields the query "?" alone,
	            // while a null map yields no query at all.
	            sb.append('?');
	            while (iter.hasNext()) {
	                Map.Entry<String, Object> entry = iter.next();
	                // URLEncoder form-encodes both keys and values, e.g. {"q":"a b&c"} becomes
	                // "?q=a+b%26c".
	                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
	                sb.append('=');
	                sb.append(URLEncoder.encode((String)entry.getValue(), "UTF-8"));
	                if (iter.hasNext()) {
	                    sb.append('&');
	                }
	            }
	            content = sb.toString();
	        } catch (UnsupportedEncodingException ex) {
	            Log.e(TAG, ex.toString());
	        }
	    }
	
	    if (GarmezaGlobals.debugNetworkLevel > 0) Log.v(TAG, "RestClient: doPost: content: " + content);
	
	
	    URL url = null;
	    try {
	        url = new URL(apiIntegrationUrl + path + content);
	    } catch (MalformedURLException ex) {
	        Log.e(TAG, ex.toString());
	    }
	    
	    HttpURLConnection urlConn = null;
	    try {
	        urlConn = (HttpURLConnection) url.openConnection();
	    } catch (IOException ex) {
	        Log.e(TAG, ex.toString());
	    }
	    
	    // Settings
	    urlConn.setDoInput(true);
	    urlConn.setDoOutput(true);
	    urlConn.setUseCaches(false);
	    
	    try {
	        urlConn.setRequestMethod("POST");
	    } catch (ProtocolException ex) {
	        Log.e(TAG, ex.toString());
	    }
	
	    // Set request headers
	    urlConn.setRequestProperty("Accept", "application/json");
	    urlConn.setRequestProperty("Content-type", "application/json");
	    
	    Iterator<Map.Entry<String, String>> headerIter =  headersMap.entrySet().iterator();
		while(headerIter.hasNext()) {
			Map.Entry<String, String> entry = headerIter.next();
			urlConn.setRequestProperty(entry.getKey(), entry.getValue());
			if (GarmezaGlobals.debugNetworkLevel > 0) Log.v(TAG, "RestClient: doPost: header: " + entry.getKey() + " " + entry.getValue());
		}
	
	    // Connect
	    try {
	        // connect() comes after all setRequestProperty calls, because request properties
	        // cannot be changed once the connection is made.
	        urlConn.connect();
	    } catch (IOException ex) {
	        Log.e(TAG, ex.toString());
	    }
	
	    // Open the output stream; the parameters travel in the query string, so no body is written
	    try {
	        new DataOutputStream (urlConn.getOutputStream());
	    } catch (IOException ex) {
	        Log.e(TAG, ex.toString());
	    }
	    
	    // Receive response
	    try {
		    int status = urlConn.getResponseCode();
			if (GarmezaGlobals.debugNetworkLevel > 0) Log.v(TAG, "RestClient: doPost: responseCode: " + status);
	    
			// The error body is decoded with the platform default charset, while a success body is
			// decoded as UTF-8.
			if(status  >= 400) {
					// Handle error
					BufferedReader br = new BufferedReader(new InputStreamReader((urlConn.getErrorStream())));
		 
		            String outputStr;
		            String responseStr = "";
		            DebugLog("RestClient: inputStream:");
		            while ((outputStr = br.readLine()) != null) {
		                DebugLog("RestClient: inputStream:" + outputStr);
		                responseStr += outputStr;
		            }
		            br.close();
		            
		            result.status = status;
		            result.content = responseStr;
		    		return result;
			} else {
		
				// Handle response
				BufferedReader br = new BufferedReader(new InputStreamReader(
						(urlConn.getInputStream()), "utf-8"));
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = br.readLine()) != null) {
					sb.append(line + "\n");
				}
				br.close();
				String responseStr = sb.toString();
				if (GarmezaGlobals.debugNetworkLevel > 0) Log.v(TAG, "HTTP response:" + responseStr);
			
		        result.status = status;
		        result.content = responseStr;
				return result;
			}
	    } catch (IOException ex) {
	        Log.e(TAG, ex.toString());
	    }
	    
	    // Reached only after an IOException while reading the status or the body, so the result
	    // carries no status or content set here.
	    return result;
	}

    
    
    /**
     * Writes params verbatim as a form-urlencoded body, so the caller must already have encoded
     * it, e.g. "a=1&b=2".
     */
    public RestResult doPost(String path, String params)
			throws ResponseException
	{
		RestResult result = new RestResult();
		if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "RestClient: doPost: " + apiIntegrationUrl + path); }
		if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "RestClient: doPost: content: " + params);
		}

		URL url = null;
		try {
			url = new URL(apiIntegrationUrl + path);
		} catch (MalformedURLException ex) {
			Log.e(TAG, ex.toString());
		}

		HttpURLConnection urlConn = null;
		try {
			urlConn = (HttpURLConnection) url.openConnection();
		} catch (IOException ex) {
			Log.e(TAG, ex.toString());
		}

		// Settings
		urlConn.setDoInput(true);
		urlConn.setDoOutput(true);
		urlConn.setUseCaches(false);

		try {
			urlConn.setRequestMethod("POST");
		} catch (ProtocolException ex) {
			Log.e(TAG, ex.toString());
		}

		// Set request headers
		urlConn.setRequestProperty("Accept", "*/*");
		Iterator<Map.Entry<String, String>> headerIter = headersMap
				.entrySet().iterator();
		while (headerIter.hasNext()) {
			Map.Entry<String, String> entry = headerIter.next();
			urlConn.setRequestProperty(entry.getKey(), entry.getValue());
			if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "RestClient: doPost: header: " + entry.getKey()
						+ " " + entry.getValue());
			}
		}
		// Content-Length and Content-type are set after the custom headers, so they override any
		// stored header of the same name. The length counts characters, which matches the byte
		// count only when each character encodes to one byte, e.g. "a=1" gives 3. A null params
		// throws NullPointerException here.
		urlConn.setRequestProperty("Content-Length",
				String.valueOf(params.length()));
		urlConn.setRequestProperty("Content-type",
				"application/x-www-form-urlencoded");

		// Connect
		try {
			// All headers must be set before this call, because properties cannot be changed once
			// connected.
			urlConn.connect();
		} catch (IOException ex) {
			Log.e(TAG, ex.toString());
		}

		// Write data
		try {
			// Closing the writer flushes the text, written in the platform default charset, and
			// ends the request body before the response is read.
			OutputStreamWriter wr = new OutputStreamWriter(
					urlConn.getOutputStream());
			wr.write(params);
			wr.close();
		} catch (IOException ex) {
			Log.e(TAG, ex.toString());
		}

		// Receive response
	    int status = 0;
		try {
			status = urlConn.getResponseCode();
			if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "RestClient: doPost: responseCode: " + status); }

			if (status >= 400) {
				// Handle error
				BufferedReader br = new BufferedReader(
						new InputStreamReader((urlConn.getErrorStream())));
				String output;
				String responseStr = "";
				DebugLog("RestClient: inputStream:");
				while ((output = br.readLine()) != null) {
					DebugLog("RestClient: inputStream:" + output);
					responseStr += output;
				}
				br.close();

				result.status = status;
				result.content = responseStr;
				return result;
			} else {
				BufferedReader br = new BufferedReader(new InputStreamReader(
						(urlConn.getInputStream()), "utf-8"));
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = br.readLine()) != null) {
					sb.append(line + "\n");
				}
				br.close();
				String responseStr = sb.toString();
				if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "HTTP response:" + responseStr); }
				result.status = status;
				result.content = responseStr;
				return result;
			}
		} catch (IOException ex) {
			Log.e(TAG, ex.toString());
		    // This keeps either 0 or the real code when only the body read failed; content is left
		    // unset in both cases.
		    result.status = status;
			// Releases the connection only on this failure path; the successful paths just close
			// their readers.
			urlConn.disconnect();

		}
		return result;
	}
    
    /**
     * Works the same way as the String doPost overload, but with the PUT method; error bodies here
     * are decoded as UTF-8.
     */
    public RestResult doPut(String path, String params)
			throws ResponseException
	{
		RestResult result = new RestResult();
		if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "RestClient: doPut: " + apiIntegrationUrl + path); }
		if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "RestClient: doPut: content: " + params);
		}

		URL url = null;
		try {
			url = new URL(apiIntegrationUrl + path);
		} catch (MalformedURLException ex) {
			Log.e(TAG, ex.toString());
		}

		HttpURLConnection urlConn = null;
		try {
			urlConn = (HttpURLConnection) url.openConnection();
		} catch (IOException ex) {
			Log.e(TAG, ex.toString());
		}

		// Settings
		urlConn.setDoOutput(true);
		urlConn.setUseCaches(false);

		try {
			urlConn.setRequestMethod("PUT");
		} catch (ProtocolException ex) {
			Log.e(TAG, ex.toString());
		}

		// Set request headers
		urlConn.setRequestProperty("Accept", "*/*");
		Iterator<Map.Entry<String, String>> headerIter = headersMap.entrySet().iterator();
		while (headerIter.hasNext()) {
			Map.Entry<String, String> entry = headerIter.next();
			urlConn.setRequestProperty(entry.getKey(), entry.getValue());
			if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "RestClient: doPut: header: " + entry.getKey()
						+ " " + entry.getValue());
			}
		}
		// Set after the custom headers, so these two override stored headers of the same name; as
		// in doPost, the length counts characters.
		urlConn.setRequestProperty("Content-Length",
				String.valueOf(params.length()));
		urlConn.setRequestProperty("Content-type",
				"application/x-www-form-urlencoded");

		// Connect
		try {
			urlConn.connect();
		} catch (IOException ex) {
			Log.e(TAG, ex.toString());
		}

		// Write data
		try {
			OutputStreamWriter wr = new OutputStreamWriter(urlConn.getOutputStream());
			wr.write(params);
			wr.close();
		} catch (IOException ex) {
			Log.e(TAG, ex.toString());
		}

		// Receive response
	    int status = 0;
		try {
			status = urlConn.getResponseCode();
			if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "RestClient: doPut: responseCode: " + status); }

			String responseStr;
			if (status >= 400) {
				// Handle error
				BufferedReader input = new BufferedReader(new InputStreamReader(urlConn.getErrorStream(), "utf-8"));
				StringBuilder sb = new StringBuilder();
				// Lines are appended with no separator, so a multi-line error body comes back as
				// one joined line.
				for (;;) {
					String s = input.readLine();
					if (s == null)
						break;

					sb.append(s);
					
				}
				responseStr = sb.toString();
				if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "HTTP response:" + responseStr); }
				
				
				result.status = status;
				result.content = responseStr;
				return result;
			} else {
				BufferedReader br = new BufferedReader(new InputStreamReader(
						(urlConn.getInputStream()), "utf-8"));
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = br.readLine()) != null) {
					sb.append(line + "\n");
				}
				br.close();
				responseStr = sb.toString();
				if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "HTTP response:" + responseStr); }
				result.status = status;
				result.content = responseStr;
				return result;
			}
		} catch (IOException e) {
			Log.e(TAG, e.toString());
			// Records 0 when no response code was read, or the real code when reading the body
			// failed; content stays unset either way.
			result.status = status;

		}
		return result;
	}
	
	/**
	 * Builds a JSONObject from a map, turning any Collection value into a JSONArray and passing
	 * every other value to put unchanged. For example, {"ids": [1,2], "n": "x"} yields
	 * {"ids":[1,2],"n":"x"}.
	 */
	private JSONObject getJsonObjectFromMap(Map<String, Object> params) throws JSONException {

	    Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();

	    //Stores JSON
	    JSONObject holder = new JSONObject();

	    while (iter.hasNext()) 
	    {
	        Map.Entry<String, Object> pairs = iter.next();

	        // Collections are stored as JSON arrays
	        if (pairs.getValue() instanceof Collection) {
	        	holder.put(pairs.getKey(), new JSONArray((Collection) pairs.getValue()));
	        	continue;
	        }

	        holder.put(pairs.getKey(), pairs.getValue());
	    }
	    return holder;
	}

    /**
     * Returns only the body text, with no status: an error body for codes of 400 and up, the
     * success body otherwise, and "" after an I/O failure. Callers can tell these apart only by
     * the content. The query string is built the same way as in the Map doPost, including "?" for
     * an empty map.
     */
    public String doGet(String path, Map<String, Object> params)
			throws ResponseException
	{
		if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "RestClient: doGet: " + apiIntegrationUrl + path); }

		String content = "";
		if (params != null) {
			try {
				StringBuilder sb = new StringBuilder();
				Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();

				sb.append('?');
				while (iter.hasNext()) {
					Map.Entry<String, Object> entry = iter.next();
					sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
					sb.append('=');
					sb.append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
					if (iter.hasNext()) {
						sb.append('&');
					}
				}
				content = sb.toString();
			} catch (UnsupportedEncodingException ex) {
				Log.e(TAG, ex.toString());
			}
		}

		if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "RestClient: doGet: content: " + content);
		}

		URL url = null;
		try {
			url = new URL(apiIntegrationUrl + path + content);
		} catch (MalformedURLException ex) {
			Log.e(TAG, ex.toString());
		}

		HttpURLConnection urlConn = null;
		try {
			urlConn = (HttpURLConnection) url.openConnection();
		} catch (IOException ex) {
			Log.e(TAG, ex.toString());
		}

		// Settings
		urlConn.setDoInput(true);
		urlConn.setUseCaches(false);

		try {
			urlConn.setRequestMethod("GET");
		} catch (ProtocolException ex) {
			Log.e(TAG, ex.toString());
		}

		// Set request headers
		urlConn.setRequestProperty("Accept", "application/json");
		// Custom headers are applied after these two, so a stored Accept or Content-type replaces
		// them.
		urlConn.setRequestProperty("Content-type", "application/json");
		Iterator<Map.Entry<String, String>> headerIter = headersMap
				.entrySet().iterator();
		while (headerIter.hasNext()) {
			Map.Entry<String, String> entry = headerIter.next();
			urlConn.setRequestProperty(entry.getKey(), entry.getValue());
			if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "RestClient: doGet: header: " + entry.getKey()
						+ " " + entry.getValue());
			}
		}

		// Connect
		try {
			urlConn.connect();
		} catch (IOException ex) {
			Log.e(TAG, ex.toString());
		}

		// Starts empty so that an IOException while reading leaves "" as the return value.
		String responseStr = "";
		// Receive response
		try {
			int status = urlConn.getResponseCode();
			if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "RestClient: doGet: responseCode: " + status); }

			if (status >= 400) {
				// The error body is decoded as UTF-8 and its lines are joined with no separator,
				// unlike the success branch, which ends every line with "\n".
				BufferedReader input = new BufferedReader(new InputStreamReader(urlConn.getErrorStream(), "utf-8"));
				StringBuilder sb = new StringBuilder();
				for (;;) {
					String s = input.readLine();
					if (s == null)
						break;

					sb.append(s);
					
				}
				responseStr = sb.toString();
				if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "HTTP response:" + responseStr); }
				return responseStr;
			} else {
				BufferedReader br = new BufferedReader(new InputStreamReader(
						(urlConn.getInputStream()), "utf-8"));
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = br.readLine()) != null) {
					sb.append(line + "\n");
				}
				br.close();
				responseStr = sb.toString();
				if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "HTTP response:" + responseStr); }
				return responseStr;
			}
		} catch (IOException e) {
			Log.e(TAG, e.toString());
			responseStr = "";
		}
		return responseStr;
	}
	
    /**
     * Sends a DELETE carrying params as a form-urlencoded body, with the same header order, length
     * rule and status handling as the String doPost and doPut.
     */
    public RestResult doDelete(String path, String params)
			throws ResponseException
	{
		RestResult result = new RestResult();
		if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "RestClient: doDelete: " + apiIntegrationUrl + path); }
		if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "RestClient: doDelete: content: " + params);
		}

		URL url = null;
		try {
			url = new URL(apiIntegrationUrl + path);
		} catch (MalformedURLException ex) {
			Log.e(TAG, ex.toString());
		}

		HttpURLConnection urlConn = null;
		try {
			urlConn = (HttpURLConnection) url.openConnection();
		} catch (IOException ex) {
			Log.e(TAG, ex.toString());
		}

		// Settings
		urlConn.setDoInput(true);
		urlConn.setDoOutput(true);
		urlConn.setUseCaches(false);

		try {
			urlConn.setRequestMethod("DELETE");
		} catch (ProtocolException ex) {
			Log.e(TAG, ex.toString());
		}

		// Set request headers
		urlConn.setRequestProperty("Accept", "*/*");
		Iterator<Map.Entry<String, String>> headerIter = headersMap
				.entrySet().iterator();
		while (headerIter.hasNext()) {
			Map.Entry<String, String> entry = headerIter.next();
			urlConn.setRequestProperty(entry.getKey(), entry.getValue());
			if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "RestClient: doDelete: header: " + entry.getKey()
						+ " " + entry.getValue());
			}
		}
		// Written after the custom headers, so these win over stored headers of the same name.
		urlConn.setRequestProperty("Content-Length",
				String.valueOf(params.length()));
		urlConn.setRequestProperty("Content-type",
				"application/x-www-form-urlencoded");

		// Connect
		try {
			urlConn.connect();
		} catch (IOException ex) {
			Log.e(TAG, ex.toString());
		}

		// Write data
		try {
			OutputStreamWriter wr = new OutputStreamWriter(
					urlConn.getOutputStream());
			wr.write(params);
			wr.close();
		} catch (IOException ex) {
			Log.e(TAG, ex.toString());
		}

		// Receive response
		int status = 0;
		try {
			status = urlConn.getResponseCode();
			if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "RestClient: doDelete: responseCode: " + status); }

			if (status >= 400) {
				// Handle error
				BufferedReader input = new BufferedReader(new InputStreamReader(urlConn.getErrorStream(), "utf-8"));
				StringBuilder sb = new StringBuilder();
				for (;;) {
					String s = input.readLine();
					if (s == null)
						break;

					sb.append(s);
					
				}
				String responseStr = sb.toString();
				if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "HTTP response:" + responseStr); }
				
				result.status = status;
				result.content = responseStr;
				return result;
			} else {
				BufferedReader br = new BufferedReader(new InputStreamReader(
						(urlConn.getInputStream()), "utf-8"));
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = br.readLine()) != null) {
					sb.append(line + "\n");
				}
				br.close();
				String responseStr = sb.toString();
				if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "HTTP response:" + responseStr); }
				result.status = status;
				result.content = responseStr;
				return result;
			}
		} catch (IOException e) {
			Log.e(TAG, e.toString());
			// Keeps 0 or the code already read; content is left unset.
			result.status = status;

		}
		return result;
	}
    
	
	/**
	 * The header is sent with every later request of this client. In the String-body methods,
	 * Content-Length and Content-type are set afterwards and still replace a stored value of the
	 * same name.
	 */
	public void addHeader(String header, String value) {
		headersMap.put(header, value);
	}
	
	/**
	 * Removing a name that was never added leaves the map unchanged.
	 */
	public void removeHeader(String header) {
		headersMap.remove(header);
	}
	
	
	public void clearSessionToken() {
	}

	/**
	 * Logs the value in whole seconds when debug logging is on; integer division truncates, so
	 * 1500 logs as "1s" and 999 as "0s".
	 */
	public static void setTimeout(int milliseconds) {
		if (GarmezaGlobals.debugNetworkLevel > 0) { Log.v(TAG, "Set timeout: " + milliseconds / 1000 + "s");
		}
	}

	public void setMaxRetries(int maxRetries) {
		mMaxRetries = maxRetries;
	}

	/**
	 * Logs only when debugNetworkLevel is above 0. msg is used as a String.format pattern only when
	 * args are given; otherwise it is logged as is.
	 */
	private void DebugLog(String msg, Object... args) {
		if (GarmezaGlobals.debugNetworkLevel > 0) {
			// Because a message without args is never format-parsed, a '%' in a logged URL or body
			// cannot make String.format throw.
			Logs.v(TAG, args.length == 0 ? msg : String.format(msg, args));
		}
	}
}
