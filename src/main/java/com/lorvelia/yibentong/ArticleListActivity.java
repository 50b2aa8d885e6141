/*
 * Shows a list of article titles for one category, fetched over the network when the screen opens,
 * and opens a detail screen for the tapped row. onCreate reads the category code and display title
 * from the launching intent's extras, binds a SimpleAdapter to dataList, and sends a GET request.
 * The response listener parses the "content" array into Article objects with Gson and hands them
 * to insertdata, which appends rows and refreshes the adapter. Because dataList backs the adapter,
 * a row position is also its list index. Back navigation reopens MainActivity first when ToolUtil
 * reports the app has not been started.
 */
package com.lorvelia.yibentong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lorvelia.yibentong.api.To8toParameters;
import com.lorvelia.yibentong.api.To8toRequestInterfaceImp;
import com.lorvelia.yibentong.api.To8toResponseListener;
import com.lorvelia.yibentong.bean.Article;
import com.lorvelia.yibentong.utile.Confing;
import com.lorvelia.yibentong.utile.ToolUtil;
import com.lorvelia.zxybt.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Backing store for simpleAdapter, in arrival order; each map holds "name", "content" and
	 * "kid" for one article.
	 */
	private List<Map<String, String>> dataList;
	private FrameLayout progressbar;
	private SimpleAdapter simpleAdapter;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.articles);
		Button btn_left = (Button) findViewById(R.id.btn_left);
		Button btn_right = (Button) findViewById(R.id.btn_right);
		TextView title_tv = (TextView) findViewById(R.id.title_tv);

		btn_right.setVisibility(View.INVISIBLE);
		btn_left.setOnClickListener(this);

		ListView listView = (ListView) findViewById(R.id.articlelist);
		listView.setOnItemClickListener(this);

		dataList = new ArrayList<Map<String, String>>();
		// Only "name" is shown, in textView1; "kid" stays in the map so onItemClick can pass it
		// on.
		simpleAdapter = new SimpleAdapter(this, dataList,
				R.layout.articles_item, new String[] { "name" },
				new int[] { R.id.textView1 });

		listView.setAdapter(simpleAdapter);
		// The intent must carry extras with "type" and "typename"; YBWebActivity.calljava is one
		// launcher that supplies both.
		String type = getIntent().getExtras().getString("type");
		title_tv.setText(getIntent().getExtras().getString("typename"));
		System.out.println("type=" + type + "," + "title_tv"
				+ getIntent().getExtras().getString("typename"));
		progressbar = (FrameLayout) findViewById(R.id.mprogress);

		// Request parameters: the target URL, the category code as "stype", and the HTTP method
		// name.
		To8toParameters paramMap = new To8toParameters();
		paramMap.addParam("url", Confing.artlisturl);
		paramMap.addParam("stype", type);
		paramMap.addParam("requestype", "get");
		new To8toRequestInterfaceImp().dorequest(paramMap,
				new To8toResponseListener() {

					@Override
					public void onException(Exception e, String tag) {
						// The loading overlay is hidden on both failure and success.
						progressbar.setVisibility(View.GONE);
						Toast.makeText(ArticleListActivity.this, "您的网络不佳，请稍后再试",
								2000).show();
					}

					@Override
					public void onComplete(JSONObject json, String tag) {
						progressbar.setVisibility(View.GONE);
						try {
							JSONArray object = json.getJSONArray("content");
							GsonBuilder mGsonBuilder = new GsonBuilder();
							// Only Article fields marked @Expose are filled from the JSON; the
							// rest keep their defaults.
							mGsonBuilder
									.excludeFieldsWithoutExposeAnnotation();
							Gson mGson = mGsonBuilder.create();
							// The anonymous TypeToken subclass captures the generic List<Article>
							// type, which Gson needs to build a typed list.
							Type listType = new TypeToken<List<Article>>() {
							}.getType();
							List<Article> arts = mGson.fromJson(
									object.toString(), listType);
							if (arts != null)
								insertdata(arts);
						} catch (JSONException e) {
						}
					}

				}, ArticleListActivity.this, "");

	}

	/**
	 * Appends one row per article to dataList, then notifies the adapter once; an empty list adds
	 * nothing but still triggers a refresh.
	 */
	public void insertdata(List<Article> articles) {

		for (Article article : articles) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", article.getTitle());
			map.put("content", article.getContent());
			System.out.println(article.getKid());
			map.put("kid", article.getKid());
			dataList.add(map);
		}
		simpleAdapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_left) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// position indexes dataList directly because the adapter is backed by the same list.
		bundle.putCharSequence("title", dataList.get(position).get("name"));
		bundle.putCharSequence("kid", dataList.get(position).get("kid"));
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(ArticleListActivity.this, ArticleDetailActivity.class);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// When ToolUtil reports the app has not been started, MainActivity is brought up before
		// this screen closes.
		if (!new ToolUtil().hasstartedapplication(this)) {
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			// REORDER_TO_FRONT moves an existing MainActivity in the task to the front instead of
			// stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking; each onResume call is paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
