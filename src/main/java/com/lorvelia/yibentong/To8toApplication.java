/*
 * Initialises JPush and the push manager at process start and keeps a static reference to itself,
 * which getInstance returns as a Context and which is null until onCreate runs.
 */
package com.lorvelia.yibentong;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.lorvelia.common.push.TPushMananger;

public class To8toApplication extends Application {

    private static To8toApplication application;

    public static Context getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(this);
        TPushMananger.initRegisterPushs();
        application = this;
    }

}
