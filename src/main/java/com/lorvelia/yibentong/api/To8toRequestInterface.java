/*
 * Contract for network requests: the REQUESTYPE entry in the parameters selects get or post, and
 * results reach the listener tagged.
 */
package com.lorvelia.yibentong.api;

import android.content.Context;

public interface To8toRequestInterface {
	/*
	 * 网络请求
	 */
	public final static String REQUESTYPE="requestype";
	public final static String REQUESTBYGET="get";
	public final static String REQUESTBYPOST="post";

	public void dorequest (To8toParameters parameterList, To8toResponseListener responselistener, Context context, String tag);
}
