/*
 * Sends a request through the shared To8ToAndroidClient and handles its result on a Handler bound
 * to the calling thread. A message with what 1 carries a JSONObject for onComplete; what 2 carries
 * an Exception, which triggers up to two resends before onException.
 */
package com.lorvelia.yibentong.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

public class To8toRequestInterfaceImp implements To8toRequestInterface {
	 int repetcount=0;
	 boolean ispost=false;
	@Override
	public void dorequest(final To8toParameters params,
			final To8toResponseListener responselistener,
			final Context context,final String tag) {
		final String url=params.getParam("url");
		if (params.getParam(REQUESTYPE).equals(REQUESTBYPOST)) {
			ispost=true;
		}
		// The url and requestype entries are removed before sending, so only the real query
		// parameters reach the client; the same stripped params are reused on each retry.
		params.removeParam(REQUESTYPE);
		params.removeParam("url");
		Handler handler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				if (msg.what==1) {
					JSONObject response=(JSONObject) msg.obj;
					responselistener.onComplete(response, tag);

				}
				if (msg.what==2) {
					Exception e=(Exception) msg.obj;
					// 失败时最多重试两次
					if (repetcount<2) {
						To8ToAndroidClient.getTo8ToAndroidClient(context).api(params, url, this,ispost);
						repetcount++;
					}else
					{
						responselistener.onException(e,tag);
					}


				}
				super.handleMessage(msg);
			}

		};
		To8ToAndroidClient.getTo8ToAndroidClient(context).api(params, url, handler,ispost);


	}

}
