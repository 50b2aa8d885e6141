package com.lorvelia.yibentong;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lorvelia.yibentong.utile.ToolUtil;
import com.lorvelia.zxybt.MainActivity;

import java.net.URISyntaxException;

public class YBWebActivity extends BaseActivity {

	WebView webview;
	private FrameLayout loadinglayout;
	String murl;

	/**
	 * Category titles indexed from 0: category code n maps to name[n - 1], so valid codes are 1 to
	 * 12.
	 */
	private String[] name = new String[] { "收房篇", "流程篇", "设计篇", "找公司篇", "预算篇",
			"合同篇", "施工篇", "选材篇", "结算篇", "验收篇", "软装篇", "百科篇", };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(MyReceiver.notid);

		murl = getIntent().getStringExtra("url");

		if (murl.startsWith("http://weixin"))
			callweixin();

		setContentView(R.layout.webactivity);
		Button backbtn = (Button) findViewById(R.id.btn_left);
		findViewById(R.id.btn_right).setVisibility(View.GONE);
		backbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isgo = new ToolUtil().hasstartedapplication(YBWebActivity.this);
				if (!isgo) {
					Intent intent = new Intent();
					intent.setClass(YBWebActivity.this, MainActivity.class);
					startActivity(intent);
				}
				finish();
			}
		});
		loadinglayout = (FrameLayout) findViewById(R.id.mprogress);
		webview = (WebView) findViewById(R.id.mywebView);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.addJavascriptInterface(new JavaScriptInterface(), "Android");
		// Cached copies are served when present, even if stale, before going to the network.
		webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				loadinglayout.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (url.startsWith("http://weixin"))
					callweixin();
				else
					super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				loadinglayout.setVisibility(View.GONE);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});
		webview.loadUrl(murl);
	}

	/**
	 * Methods here run when page script calls Android.calljava(n).
	 */
	public class JavaScriptInterface {

		@JavascriptInterface
		public void calljava(int i) {

			Log.i("osme", "" + i % 10000);

			Bundle bundle = new Bundle();
			bundle.putString("type", "" + i % 10000);
			// Only i % 10000 selects the category: i = 20003 gives 3, so type "3" and typename
			// name[2]; a result of 0 or above 12 falls outside name's bounds.
			bundle.putString("typename", name[i % 10000 - 1]);
			Intent intent = new Intent();
			intent.setClass(YBWebActivity.this, ArticleListActivity.class);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			YBWebActivity.this.startActivity(intent);
			finish();
		}
	}

	/**
	 * Checks whether package com.tencent.mm is installed. If it is not, shows a centred toast;
	 * otherwise starts the intent parsed from the fixed URI in a new task and finishes this
	 * screen.
	 */
	public void callweixin() {
		try {
			PackageInfo info = null;
			try {
				info = getPackageManager().getPackageInfo("com.tencent.mm", 0);
			} catch (PackageManager.NameNotFoundException e) {
				info = null;
				e.printStackTrace();
			}
			if (info == null) {
				Toast t = Toast.makeText(this, "请安装微信客户端", 2000);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			} else {
				Intent it = Intent.parseUri("weixin://qr/xHWsoy3EVhMphzzAnyDg",
						Intent.URI_INTENT_SCHEME);
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(it);
				finish();
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through page history while there is any; only on the first page does it fall
		// through and close the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			return true;
		} else {
			boolean isgo = new ToolUtil().hasstartedapplication(this);
			if (!isgo && keyCode == KeyEvent.KEYCODE_BACK) {
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
			}
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		// The extra's URL is reloaded on every resume, so returning here restarts at that page
		// rather than where the user had navigated.
		murl = getIntent().getStringExtra("url");
		webview.loadUrl(murl);
		super.onResume();

	}
}
