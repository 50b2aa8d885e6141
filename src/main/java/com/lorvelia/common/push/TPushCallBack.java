/*
 * One handler per push broadcast action, invoked with the wrapped extras.
 */
package com.lorvelia.common.push;

import android.content.Context;

public interface TPushCallBack {
	void dispose(Context context, TPushData pushData);
}
