/*
 * Registers the Test native module and a ReactWebViewManager with React Native, passing the
 * activity given at construction into each Test module it creates.
 */
package com.lorvelia.yibentong.test;

import android.app.Activity;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.lorvelia.yibentong.webview.ReactWebViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <pre>
 *      测试类
 * </pre>
 */
public class TestPackage extends MainReactPackage {

    private Activity activity;
    public TestPackage(Activity activity) {
        this.activity = activity;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The superclass list is built but not kept; the returned list holds only the Test module,
        // so it is the one native module this package supplies.
        super.createNativeModules(reactContext);
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new Test(reactContext, activity));
        return modules;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Likewise, only ReactWebViewManager is returned here.
        super.createViewManagers(reactContext);

        List<ViewManager> list = new ArrayList<>();
        list.add(new ReactWebViewManager());
        return list;
    }
}
