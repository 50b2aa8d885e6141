/*
 * Shows one must-read article. The title comes straight from the launching intent, and the body is
 * fetched for the intent's "kid" through To8toRequestInterfaceImp, then set into content_tv from
 * the listener callback. A failed request shows a short network-error toast instead.
 */
package com.lorvelia.yibentong;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelia.yibentong.api.To8toParameters;
import com.lorvelia.yibentong.api.To8toRequestInterfaceImp;
import com.lorvelia.yibentong.api.To8toResponseListener;
import com.lorvelia.yibentong.utile.Confing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 必读文章详情
 */
public class ArticleDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.articledetail);
		((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("title"));
		final TextView content_tv = (TextView) findViewById(R.id.content_tv);

		To8toParameters paramMap = new To8toParameters();
		paramMap.addParam("url", Confing.artlisturl);
		paramMap.addParam("kid", getIntent().getStringExtra("kid"));
		paramMap.addParam("requestype", "get");
		new To8toRequestInterfaceImp().dorequest(paramMap,
				new To8toResponseListener() {

					@Override
					public void onException(Exception e, String tag) {
						Toast.makeText(ArticleDetailActivity.this, "您的网络不佳，请稍后再试",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onComplete(JSONObject json, String tag) {
						try {
							// Only the "content" string of the first element of the reply's
							// "content" array is shown. A missing key, an empty array or a wrong
							// type throws JSONException, which leaves the text view as it was.
							content_tv.setText(json.getJSONArray("content")
									.getJSONObject(0).getString("content"));
						} catch (JSONException e) {
						}
					}

				}, this, "");
	}
}
