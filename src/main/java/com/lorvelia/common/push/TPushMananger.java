/*
 * A broadcast receiver that dispatches JPush broadcasts by intent action to registered
 * TPushCallBack handlers. The handler table is static, so registrations made through the static
 * methods apply to every receiver instance. initRegisterPushs installs the four default handlers
 * once. onReceive looks up the action and wraps the extras in TPushData for the handler.
 */
package com.lorvelia.common.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.HashMap;

/**
 * 极光推送注册
 * 广播管理，所有的推送消息都由其管理
 */
public class TPushMananger extends BroadcastReceiver {
    /**
     * Keyed by intent action; registering an action again replaces its earlier handler.
     */
    private static HashMap<String, TPushCallBack> pushCallBacks = new HashMap<>();
    /**
     * Makes repeated initRegisterPushs calls only log, without re-registering.
     */
    private static boolean isCallBackInit = false;

    /**
     * 初始化推送的消息的数据信息
     */
    public static void initRegisterPushs() {
        if (!isCallBackInit) {
            registerPush(JPushInterface.ACTION_REGISTRATION_ID, new TRegistrationPush());
            registerPush(JPushInterface.ACTION_MESSAGE_RECEIVED, new TMessagePush());
            registerPush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, new TNotificationPush());
            registerPush(JPushInterface.ACTION_NOTIFICATION_OPENED, new TNotificationOpenPush());
            isCallBackInit = true;
            Log.i("su", "初始化广播的注册！");
        } else
            Log.i("su", "已经初始化了！");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An action with no registered handler is logged and ignored.
        TPushCallBack pushCallBack = pushCallBacks.get(action);

        if (pushCallBack == null)
            Log.i("su", "未处理的意图");
        else {
            Bundle bundle = intent.getExtras();
            // Handlers are called only when extras exist, so TPushData always wraps a non-null
            // Bundle.
            if (bundle == null) {
                Log.i("su", "参数为null的意图");
            } else {
                TPushData pushData = new TPushData(bundle);
                pushCallBack.dispose(context, pushData);
            }
        }
    }

    /**
     * 注册推送的消息
     */
    public static void registerPush(String action, TPushCallBack pushCallBack) {
        pushCallBacks.put(action, pushCallBack);
    }

    /**
     * 注销推送信息
     *
     * @param action 意图
     */
    public static void unregisterPush(String action) {
        pushCallBacks.remove(action);
    }

    /**
     * 注销所有推送信息
     */
    public static void unregisterAllPush(){
        pushCallBacks.clear();
    }
}
