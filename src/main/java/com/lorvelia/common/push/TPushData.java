/*
 * Read-only accessors that pull JPush extras out of a broadcast's Bundle by their JPush keys. The
 * Bundle is held as passed in, without copying.
 */
package com.lorvelia.common.push;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

public class TPushData {

	private Bundle bundle;

	public TPushData(Bundle bundle) {
		this.bundle = bundle;
	}

	public String getRegistrationId() {
		return bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
	}

	public String getTitle() {
		return bundle.getString(JPushInterface.EXTRA_TITLE);
	}

	public String getMessage() {
		return bundle.getString(JPushInterface.EXTRA_MESSAGE);
	}

	public String getExtra() {
		return bundle.getString(JPushInterface.EXTRA_EXTRA);
	}

	public String getContentType() {
		return bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
	}

	public String getRichpushHtmlPath() {
		return bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_PATH);
	}

	public String[] getRichpushHtmlRes() {
		// Splits a comma-separated list, e.g. "a.png,b.css" gives two entries.
		return bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_RES).split(",");
	}

	public String getRichpushFilePath() {
		return bundle.getString(JPushInterface.EXTRA_RICHPUSH_FILE_PATH);
	}

	public String getMsgId() {
		return bundle.getString(JPushInterface.EXTRA_MSG_ID);
	}

	public String getAlert() {
		return bundle.getString(JPushInterface.EXTRA_ALERT);
	}

	public int getNotificationId() {
		// Bundle.getInt yields 0 when the key is absent.
		return bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
	}

	public Bundle getBundle() {
		return bundle;
	}
}
