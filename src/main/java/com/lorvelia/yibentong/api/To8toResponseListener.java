package com.lorvelia.yibentong.api;

import org.json.JSONObject;

public interface To8toResponseListener {
	/**
	 * Called when a request completes with the given response.
	 */
	 void onComplete(JSONObject response, final String tag);

	 /**
	  * Gets the last failure once retries are used up, with the tag given to dorequest.
	  */
	 void onException(final Exception e, final String tag);
}
