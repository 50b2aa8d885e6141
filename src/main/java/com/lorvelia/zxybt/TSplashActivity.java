/*
 * Splash screen shown for three seconds before MainActivity. It first shows a splash image cached
 * on external storage when SharedPreferences holds an ad URL other than "default", and otherwise
 * shows the bundled launch image. It then asks the ad API for the current splash picture, saves
 * its URL, and downloads it into the same cache file. The new picture is therefore only seen on a
 * later launch. The timer calls run(), which opens MainActivity whatever the ad request does.
 */
package com.lorvelia.zxybt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TSplashActivity extends Activity implements Runnable {

    ImageView imageView;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    File file;
    String file_path;

    /**
     * The base URL is built in onCreate and the IMEI is appended in registAd, so registAd must run
     * after onCreate; each extra call would append another imei parameter.
     */
    String registUrl = "";

    String shanpingUrl = "";

    /**
     * SP_KEY names the preferences file and SP_URL_KEY names the entry within it; both hold the
     * same text.
     */
    String SP_KEY ="shanpin_ad";
    String SP_URL_KEY = "shanpin_ad";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The app name is percent-encoded in the query string; appversion comes from
        // ToolUtils.getVersion, which relies on MainApplication.context already being set.
        registUrl = TConstants.HOST + "?module=ad&action=get&version=2.5" + "&appostype=1&appid=34&appname=%E8%A3%85%E4%BF%AE%E4%B8%80%E6%9C%AC%E9%80%9A&addtype=1&appversion=" + ToolUtils.getVersion();
        imageView = (ImageView) findViewById(R.id.iv_splash);

        //读取缓存的闪屏图地址,没有时使用默认图
        sp = this.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
        // "default" marks no cached ad: it is returned when the key is absent and written back
        // when the server returns no pictures.
        shanpingUrl = sp.getString(SP_URL_KEY,"default");
        Log.d("lpc","shanpingurl: " + shanpingUrl);
        if(!shanpingUrl.equals("default")) {

            //获取本地的图片进行设置显示
            try {
                 // This path and file name must match the ones the download callback writes to.
                 file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zxybtcache";
                File dir = new File(file_path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file = new File(dir, "ybtlaunch.png");
                // If the URL was saved but the file was never written, this throws
                // FileNotFoundException, an IOException, so the catch falls back to the bundled
                // image.
                FileInputStream fin = new FileInputStream(file);
                Bitmap bitmap = BitmapFactory.decodeStream(fin);
                fin.close();
                Log.d("lpc","bitmap: " + bitmap);
                // decodeStream returns null for data it cannot decode, which also falls back to
                // the bundled image.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageResource(R.mipmap.launch);
                }
            } catch (IOException e) {
                e.printStackTrace();
                imageView.setImageResource(R.mipmap.launch);
            }
        }else{
            //采用默认
            imageView.setImageResource(R.mipmap.launch);
        }

        // run() is posted on the main thread for 3000 ms from now, so the splash lasts three
        // seconds however long the ad request takes.
        imageView.postDelayed(this, 3000L);
        registAd();
    }

    private void registAd() {

        registUrl += "&imei=" + ToolUtils.getImei(this);
        Log.d("LPC", "iemi:.. " + ToolUtils.getImei(this));
        // Errors are ignored, since the delayed run() moves on to MainActivity regardless.
        OkHttpUtils.get().url(registUrl).build().execute(new Callback<TResult>() {
            @Override
            public TResult parseNetworkResponse(Response response, int id) throws Exception {
                String result = response.body().string();
                return new Gson().fromJson(result, new TypeToken<TResult>() {
                }.getType());

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(TResult tResult, int id) {
                Log.d("LPC", "ttt: " + tResult.toString());
                int errorCode = tResult.getErrorCode();

                if (errorCode == 0) {

                    JsonElement j = new Gson().toJsonTree(tResult.getData());
                    // The data tree is serialized and parsed again to get typed TPicBean elements
                    // out of the raw TResult.
                    List<TPicBean> pics = new Gson().fromJson(j, new TypeToken<List<TPicBean>>() {
                    }.getType());
                    if(pics.size()>0){
                        // Only the first picture is used; any others are ignored.
                        final String temUrl = pics.get(0).getImgurl();
                        Log.d("lpc","temUrl: " + temUrl);

                        // The URL is stored before the download finishes, so a failed download
                        // leaves the URL set while the file stays old or absent; onCreate covers
                        // both cases.
                        editor = sp.edit();
                        editor.putString(SP_URL_KEY,temUrl);
                        editor.commit();
                        OkHttpUtils.get().url(temUrl).build().execute(new BitmapCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("lpc","pic down err!");
                            }

                            @Override
                            public void onResponse(Bitmap response, int id) {
                                //1获取本地图片保存路径
                                file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zxybtcache";
                                File dir = new File(file_path);
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                file = new File(dir, "ybtlaunch.png");
                                //2.保存成本地图片
                                FileOutputStream fout;
                                try {
                                     fout = new FileOutputStream(file);
                                    // PNG is lossless, so the quality value 85 has no effect on
                                    // the output.
                                    response.compress(Bitmap.CompressFormat.PNG, 85, fout);
                                    fout.flush();
                                    fout.close();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else{
                        //将默认值保存到sharepref
                        editor = sp.edit();
                        // Resetting to the sentinel makes the next launch skip the cached file and
                        // use the bundled image.
                        editor.putString(SP_URL_KEY,"default");
                        editor.commit();
                        Log.e("lpc","no shanpin");
                    }

                } else {
                    Log.e("LPC", "registAd error: " + tResult.toString());
                }

            }
        });
    }

    @Override
    public void run() {

        // Calling finish() removes the splash from the back stack, so Back from MainActivity does
        // not return here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
