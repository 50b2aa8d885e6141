/*
 * Application object for the React Native app. A static initializer tries to load the native webp
 * library. onCreate stores the application context in a static field, sets up the shared HTTP
 * client used by OkHttpUtils, and sets the Umeng analytics scenario type. The ReactNativeHost it
 * returns registers MainReactPackage and MarketPackage.
 */
package com.lorvelia.zxybt;

import android.content.Context;
import android.util.Log;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.lorvelia.yibentong.To8toApplication;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MainApplication extends To8toApplication implements ReactApplication {


  static {
    try {
      // A failure is only logged, so the class still initializes even when the library is missing.
      System.loadLibrary("webp");
    } catch (UnsatisfiedLinkError e) {
      Log.i("osmd", "架子失败了" + e.getMessage());
    }
  }


  /**
   * Stays null until onCreate runs; ToolUtils.getVersion reads it through getContext.
   */
  public static Context context;
  private OkHttpClient client;


  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      // Developer support follows BuildConfig.DEBUG, which is false here.
      return BuildConfig.DEBUG;
    }

    @Override
    protected List<ReactPackage> getPackages() {
      return Arrays.<ReactPackage>asList(
          new MainReactPackage(),
          new MarketPackage()
      );
    }
  };

  @Override
  public void onCreate() {
    super.onCreate();
    // Must be set before initUmeng, which passes this field rather than this.
    context = getApplicationContext();
    initOkHttpClient();
    initUmeng();

  }

  public static Context getContext() {
    return context;
  }


  private void initOkHttpClient() {
    // Connect and read timeouts are 5000 ms each, so a stalled request fails after about 5
    // seconds.
    client = new OkHttpClient.Builder()
        .connectTimeout(5000L, TimeUnit.MILLISECONDS)
        .readTimeout(5000L, TimeUnit.MILLISECONDS)
        .build();
    // Later OkHttpUtils.get() calls, such as the splash screen's ad and image requests, go through
    // this client.
    OkHttpUtils.initClient(client);

  }

  private void initUmeng(){
    MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
  }


  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }
}
