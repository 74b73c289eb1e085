/*
 * Encodes the parameters as a form query, then sends them in the URL for GET or in the request
 * body for any other method, and parses the whole reply as one JSON object. Any I/O or JSON error
 * is logged and returns null, so callers must check for null. The connection is closed on every
 * path through the finally block.
 */
package com.renrinor.divyaprabandham;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends a request with the given parameters to the content server and returns its answer as a
 * JSONObject, or null when the request fails.
 */
public class JSONParser {

    public static JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder query = new StringBuilder();
            for (NameValuePair pair : params) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // Both name and value are URL-encoded as UTF-8 and pairs are joined with '&', so
                // the pairs ("q", "a b") and ("n", "1") become q=a+b&n=1.
                query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            if (method.equals("GET")) {
                // With no parameters the URL is used as given, without a trailing '?'.
                conn = (HttpURLConnection) new URL(query.length() > 0 ? url + "?" + query : url).openConnection();
            } else {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(method);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream os = conn.getOutputStream();
                os.write(query.toString().getBytes("UTF-8"));
                os.close();
            }
            // HttpURLConnection throws an IOException here for an error status such as 404, which
            // ends in the logged null result below.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // The newline keeps the reply's line breaks, which the JSON parser reads as
                // whitespace.
                body.append(line).append('\n');
            }
            reader.close();
            return new JSONObject(body.toString());
        } catch (IOException | JSONException e) {
            Log.e("JSONParser", "Request to " + url + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
