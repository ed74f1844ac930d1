/*
 * Callers set a field map with setParams and then call startRequestNetwork. Each start copies the
 * map and runs on its own new thread. On that thread, redirect picks the target URL, encode builds
 * the fields and read collects the body. Only a thrown exception reaches onErrorResponse; every
 * HTTP status, 4xx and 5xx included, reaches onResponse together with its body.
 */
package com.solledex.app;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends one HTTP request off the UI thread and hands the answer to a listener on the UI thread.
 * Params go as form fields on POST and as the query on GET. When the system property
 * "backend.url" is set, every request goes there with its original path and query.
 */
public class RequestNetwork {
	
	private HashMap<String, Object> params = new HashMap<>();
	private Activity activity;
	
	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}
	
	/** The request type 0, the only one the screens use, sends the params as form or query fields. */
	public void setParams(HashMap<String, Object> params, int requestType) {
		// Kept by reference until startRequestNetwork copies it.
		this.params = params;
	}
	
	public void startRequestNetwork(final String method, final String url, final String tag, final RequestListener listener) {
		// Copied on the calling thread before the worker starts, so a later setParams or change to
		// the caller's map cannot alter a request already under way.
		final HashMap<String, Object> sent = new HashMap<>(params);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String query = encode(sent);
					String target = redirect(url);
					// A target that already holds ? gets & instead: a/b.php?x=1 with field k=v
					// becomes a/b.php?x=1&k=v. An empty query adds nothing.
					if (method.equals("GET") && !query.isEmpty()) {
						target = target.concat(target.contains("?") ? "&" : "?").concat(query);
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
					connection.setRequestMethod(method);
					// Either wait ends after 15000 ms with an exception, which goes to
					// onErrorResponse.
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(15000);
					if (!method.equals("GET")) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = connection.getOutputStream();
						out.write(query.getBytes("UTF-8"));
						out.close();
					}
					int code = connection.getResponseCode();
					// Status 400 and above is read from the error stream, so the server's error
					// text still reaches onResponse; a null error stream becomes an empty string
					// in read.
					InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
					final String response = read(in);
					final HashMap<String, Object> headers = new HashMap<>();
					for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
						// HttpURLConnection files the status line under a null key, which is
						// skipped; only the first value of each header is kept.
						if (header.getKey() != null) {
							headers.put(header.getKey(), header.getValue().get(0));
						}
					}
					connection.disconnect();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onResponse(tag, response, headers);
						}
					});
				} catch (final Exception e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onErrorResponse(tag, e.toString());
						}
					});
				}
			}
		}).start();
	}
	
	private static String redirect(String url) {
		String backend = System.getProperty("backend.url", "");
		if (backend.isEmpty()) {
			return url;
		}
		int start = url.indexOf("://");
		int path = start < 0 ? -1 : url.indexOf('/', start + 3);
		return backend.concat(path < 0 ? "/" : url.substring(path));
	}
	
	/**
	 * Joins key=value pairs with &, each side URL-encoded as UTF-8. The order follows the HashMap,
	 * so it is not fixed, and an empty map gives an empty string.
	 */
	private static String encode(HashMap<String, Object> fields) throws Exception {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
		}
		return query.toString();
	}
	
	/**
	 * Collects every byte before decoding, so a UTF-8 character split across two 4096-byte reads
	 * still decodes whole.
	 */
	private static String read(InputStream in) throws Exception {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
	
	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);
		void onErrorResponse(String tag, String message);
	}
}
