/*
 * Runs one HTTP request per api call on its own background thread and hands the outcome to the
 * caller's Handler as a message. request turns the encoded parameters into a GET query or a
 * form-encoded POST body, reads the whole reply as UTF-8 and parses it into a JSONObject.
 */
package com.lorvelia.yibentong.api;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求客户端：在后台线程请求，结果以 what=1（JSONObject）或 what=2（Exception）发给 handler
 */
public class To8ToAndroidClient {
	private static To8ToAndroidClient client;

	/**
	 * Lazily creates the shared instance; synchronized so that concurrent first calls still create
	 * only one.
	 */
	public static synchronized To8ToAndroidClient getTo8ToAndroidClient(Context context) {
		if (client == null)
			client = new To8ToAndroidClient();
		return client;
	}

	public void api(final To8toParameters params, final String url, final Handler handler, final boolean post) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// params.encode() also runs on the worker thread, so an encoding failure
					// arrives as an exception message too.
					handler.obtainMessage(1, request(params.encode(), url, post)).sendToTarget();
				} catch (Exception e) {
					handler.obtainMessage(2, e).sendToTarget();
				}
			}
		}).start();
	}

	private JSONObject request(String query, String url, boolean post) throws Exception {
		// For GET, a non-empty query is appended after "?", or after "&" if the url already has a
		// query; for example, url a?x=1 with query k=2 gives a?x=1&k=2.
		if (!post && query.length() > 0)
			url += (url.contains("?") ? "&" : "?") + query;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Exceeding either 10 s limit throws, and api reports that as an exception message.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			if (post) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(query.getBytes("UTF-8"));
				out.close();
			}
			// getInputStream throws for HTTP error statuses, so such replies never reach the JSON
			// parse.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				body.write(buffer, 0, n);
			in.close();
			return new JSONObject(body.toString("UTF-8"));
		} finally {
			// Runs whether reading succeeded or threw.
			conn.disconnect();
		}
	}
}
