/*
 * Ordered key/value store for request parameters, which encode turns into a URL-encoded query
 * string.
 */
package com.lorvelia.yibentong.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数，按加入的顺序保存
 */
public class To8toParameters {
	/**
	 * The LinkedHashMap keeps insertion order, so re-adding a key replaces its value but keeps its
	 * first position.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void addParam(String key, String value) {
		params.put(key, value);
	}

	public String getParam(String key) {
		return params.get(key);
	}

	public void removeParam(String key) {
		params.remove(key);
	}

	/**
	 * 编码为 a=1&b=2 的形式
	 */
	public String encode() throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0)
				sb.append('&');
			// Key and value are UTF-8 percent-encoded, so an & or = inside a value cannot split a
			// pair. A null value throws NullPointerException.
			sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		return sb.toString();
	}
}
