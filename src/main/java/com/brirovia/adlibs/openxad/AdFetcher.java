/*
 * Fetches the ad list over HTTP when the device is online and stores the chosen ad in AdContent.
 * requestAds posts to the server with AdSettings.zoneQuery and the package name. The anonymous
 * handler reads the body into lastResponse, parses it as a JSON array, downloads the image through
 * AdSettings.downloadBitmap and calls AdContent.setContent. requestAds returns true whenever the
 * request finishes without a protocol or I/O error, even for non-OK statuses and parse failures,
 * which the handler logs and absorbs.
 */
package com.brirovia.adlibs.openxad;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdFetcher {

	/**
	 * Raw body of the last OK response, overwritten on each read and shared by all calls.
	 */
	private static String lastResponse;
	private static String logTag = "AdFetcher";

	public static boolean requestAds(final Context context) {
		if (AdSettings.isOnline(context) == false) {
			return false;
		}

		HttpClient client = new DefaultHttpClient();
        // With zoneQuery "?zone_id=11" and package "com.example.app" the target becomes
        // json.php?zone_id=11&package=com.example.app; both values come from AdSettings, which
        // AdInitializer.selectAdType updates.
        HttpPost method = new HttpPost("http://ads.example/json.php" + AdSettings.zoneQuery + "&package=" + AdSettings.packageName);

	    try {
	        // ミニ広告JSONを取得する
	    	client.execute(method, new ResponseHandler<String>() {
	            @Override
	            public String handleResponse(HttpResponse response) {
	            	return parseResponse(response);
	            }

                public String parseResponse(HttpResponse response) {
                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        try {
                            response.getEntity().writeTo(body);
                            lastResponse = body.toString();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            Log.e(logTag, "reading the ad response failed", e);
                            return null;
                        }

                        JSONArray json;
                        JSONObject object;
                        String imageUrl = null;
                        String clickUrl = null;
                        int waitTime = 15000;
                        try {
                            json = new JSONArray(lastResponse);
                            // Each element overwrites the previous values, so with three objects
                            // the ad at index 2 is kept; an empty array leaves both URLs null and
                            // the wait at 15000 ms.
                            for (int i = 0; i < json.length(); i++) {
                                object = json.getJSONObject(i);
                                // A missing key throws JSONException, which drops the whole
                                // response and leaves AdContent unchanged.
                                imageUrl = object.getString("image");
                                clickUrl = object.getString("url");
                                // only a web link is opened when the ad is touched
                                if (!clickUrl.matches("(?i)https?://.+")) {
                                    clickUrl = null;
                                }
                                waitTime = object.getInt("wait");
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(logTag, "parsing the ad JSON failed", e);
                            return null;
                        }

                        // Runs on the calling thread, so the image download finishes before all
                        // three values are replaced together.
                        AdContent.setContent(AdSettings.downloadBitmap(imageUrl, context), clickUrl, waitTime);
                    }
                    return null;
                }
	        });
	    } catch (ClientProtocolException e) {
	       Log.e(logTag, "request failed", e);
	       return false;
	    } catch (IOException e) {
	       Log.e(logTag, "request failed", e);
	       return false;
	    } finally {
	       // ensures that the connection is closed, reducing resource leaks
	       client.getConnectionManager().shutdown();
	    }
	    return true;
	}

}
