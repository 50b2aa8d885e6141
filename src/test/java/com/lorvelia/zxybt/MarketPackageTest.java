/*
 * Robolectric tests of the React native modules. modules() takes MarketPackage from the app's
 * ReactNativeHost by reflection and creates its modules as the bridge would; the tests then call
 * module methods directly and check toasts, started intents, callback arguments, log lines and the
 * clipboard. Helpers for the shadow package manager make a market app or WeChat resolvable, so
 * both the present and the absent cases are covered.
 */
package com.lorvelia.zxybt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.BaseJavaModule;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketPackageTest {
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    /**
     * Collects every argument passed to the callbacks, in call order.
     */
    private final List<Object> invoked = new ArrayList<>();

    /** Does the bridge's part: the host's packages, and MarketPackage's modules made with a context of the app. */
    private List<NativeModule> modules() throws Exception {
        // getPackages is protected in ReactNativeHost, so setAccessible is needed to read the
        // host's package list.
        Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        getPackages.setAccessible(true);
        for (Object pkg : (List<?>) getPackages.invoke(app.getReactNativeHost())) {
            if (pkg instanceof MarketPackage) {
                // Each call builds new module objects with a new ReactApplicationContext.
                return ((ReactPackage) pkg).createNativeModules(new ReactApplicationContext(app));
            }
        }
        throw new AssertionError("MarketPackage is not in the host's packages");
    }

    private MarketModule market() throws Exception {
        // Relies on the package putting MarketModule first and ToolModule second.
        return (MarketModule) modules().get(0);
    }

    private ToolModule tool() throws Exception {
        return (ToolModule) modules().get(1);
    }

    private void addActivity(Intent intent, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        // Registers one resolvable activity for exactly this intent, so the app's lookup for it
        // finds a match.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // WeChat is made both installed and launchable: the package is known, and a launcher MAIN
        // intent for it resolves.
        addActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"),
                "com.tencent.mm");
    }

    private static void click(int button) {
        // Idling afterwards lets click work posted to the main looper run before the asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void packageExposesBothModulesMethodsByName() throws Exception {
        List<NativeModule> modules = modules();
        assertEquals("MarketModule", modules.get(0).getName());
        assertEquals("ToolModule", modules.get(1).getName());
        // openMarket must be the only method MarketModule exposes to JavaScript, and ToolModule
        // must expose at least these four.
        assertEquals(Arrays.asList("openMarket"),
                new ArrayList<>(((BaseJavaModule) modules.get(0)).getMethods().keySet()));
        assertTrue(((BaseJavaModule) modules.get(1)).getMethods().keySet()
                .containsAll(Arrays.asList("getImei", "getVersion", "openWx", "openTubatu")));
    }

    @Test
    public void openMarketStartsTheMarketOrToastsWhenThereIsNone() throws Exception {
        market().openMarket();
        // With no activity for the market details uri, openMarket toasts and starts nothing.
        assertEquals("没有安装应用市场", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        Uri details = Uri.parse("market://details?id=com.lorvelia.yibentong");
        // Once a market activity resolves, the started intent must carry the uri and NEW_TASK,
        // which a start from a non-activity context needs.
        addActivity(new Intent(Intent.ACTION_VIEW, details), "com.example.market");
        market().openMarket();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(details, started.getData());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void getImeiAndGetVersionAnswerTheCallback() throws Exception {
        // The permission is granted but no device id is set yet, so getImei must not call back and
        // must log its failure under tag LPC.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ToolModule tool = tool();
        tool.getImei(args -> invoked.addAll(Arrays.asList(args)));
        assertTrue(invoked.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("LPC").stream().anyMatch(l -> l.msg.equals("imei obtain error!")));

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        tool.getImei(args -> invoked.addAll(Arrays.asList(args)));
        tool.getVersion(args -> invoked.addAll(Arrays.asList(args)));
        // The callbacks must give the IMEI and then the version, one argument each.
        assertEquals(Arrays.asList("860000000000001", "2.5.2"), invoked);
    }

    @Test
    public void openTubatuViewsItsDownloadUrl() throws Exception {
        tool().openTubatu();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The download address must open as ACTION_VIEW on TConstants.TUBATU_DOWNLOAD_URL.
        assertEquals(TConstants.TUBATU_DOWNLOAD_URL, started.getDataString());
    }

    @Test
    public void withoutWeChatOpenWxAndTheDialogToast() throws Exception {
        tool().openWx();
        assertEquals("请安装最新版微信", ShadowToast.getTextOfLatestToast());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToolUtils.showWxPublicCodeDialog(activity);
        // The negative button copies nothing.
        click(AlertDialog.BUTTON_NEGATIVE);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());

        ToolUtils.showWxPublicCodeDialog(activity);
        // The positive button copies the account id and toasts the copy; with WeChat absent it
        // then shows the install prompt last and starts nothing.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("demo_wx_001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast("已复制到剪切板!"));
        assertEquals("请安装最新版微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withWeChatOpenWxAndTheDialogLaunchIt() throws Exception {
        installWeChat();
        tool().openWx();
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToolUtils.showWxPublicCodeDialog(activity);
        click(AlertDialog.BUTTON_POSITIVE);
        // The dialog starts WeChat through the activity, so the start is recorded on the
        // activity's shadow, not the app's.
        assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }
}
