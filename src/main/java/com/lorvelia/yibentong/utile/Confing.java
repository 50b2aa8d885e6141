/*
 * Holds app-wide settings: a default screen size, fixed service addresses, and appsource, a source
 * tag taken from the install channel. A static initializer posts a Runnable that reads the
 * UMENG_CHANNEL manifest meta-data and maps it through two index-paired string arrays.
 */
package com.lorvelia.yibentong.utile;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.lorvelia.yibentong.R;
import com.lorvelia.yibentong.To8toApplication;

import java.util.HashMap;
import java.util.Map;

public class Confing {

	public static int screenwith = 480;
	public static int screenheight = 800;
	public static String appurl ="http://www.decor-helper.example/mobileapp/zxhelper.php?action=getrecommendapp";
	public static String artlisturl ="http://www.decor-helper.example/mobileapp/zxhelper.php?action=getread";
	public static String fzburl="http://www.decor-helper.example/mobileapp/freeapply.php";
	public static String Host="http://www.decor-helper.example/mobileapp";

	public static String appsource = "other";
	static {
		Handler handler = new Handler();
		// postAtTime takes an absolute uptime, not a delay, so after 2000 ms of uptime the
		// Runnable runs on the next loop pass; until then appsource reads "other".
		handler.postAtTime(new Runnable() {

			@Override
			public void run() {
				// 渠道名映射为来源标识
				Map<String, String> maps = new HashMap<String, String>();
				String[] keys = To8toApplication.getInstance().getResources()
						.getStringArray(R.array.channel);
				String[] values = To8toApplication.getInstance().getResources()
						.getStringArray(R.array.chanlevalues);
				// Keys and values are paired by index, so values needs at least as many entries as
				// keys.
				for (int i = 0; i < keys.length; i++) {
					maps.put(keys[i], values[i]);

				}
				// The one-argument lookup throws instead of returning null when the entry is
				// missing, so UMENG_CHANNEL must be declared in the manifest.
				String key = getMetaDataValue("UMENG_CHANNEL", "other");				
				if (maps.containsKey(key))
					appsource = maps.get(key);
				else if (TextUtils.isEmpty(key))
					appsource = "other";
				else
					appsource = key;

				
			}
		}, 2000);
	}

	private static String getMetaDataValue(String name, String def) {
		String value = getMetaDataValue(name);
		return (value == null) ? def : value;
	}

	/**
	 * Reads the entry through PackageManager and returns it via toString, so a numeric meta-data
	 * value comes back as its text.
	 */
	private static String getMetaDataValue(String name) {
		Object value = null;
		PackageManager packageManager = To8toApplication.getInstance()
				.getPackageManager();
		ApplicationInfo applicationInfo;
		try {
			applicationInfo = packageManager.getApplicationInfo(
					To8toApplication.getInstance().getPackageName(),
					PackageManager.GET_META_DATA);
			if (applicationInfo != null && applicationInfo.metaData != null) {
				value = applicationInfo.metaData.get(name);
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(
					"Could not read the name in the manifest file.", e);
		}
		if (value == null) {
			throw new RuntimeException("The name '" + name
					+ "' is not defined in the manifest file's meta data.");
		}
		return value.toString();
	}
}
