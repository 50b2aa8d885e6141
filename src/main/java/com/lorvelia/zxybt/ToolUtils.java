/*
 * Static helpers shared by the React modules and the splash screen. They read the device ID, read
 * the app's version name through MainApplication's static context, check whether a package is
 * installed, and launch the fixed package com.tencent.mm. A dialog helper copies a fixed text to
 * the clipboard before doing the same launch.
 */
package com.lorvelia.zxybt;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

public class ToolUtils {
    public static String getImei(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // May return null, a case that ToolModule.getImei checks for.
        return tm.getDeviceId();

    }

    /**
     * 弹出添加弹窗
     * @param context
     */
    public static void showWxPublicCodeDialog(final Context context){
        // The negative button has no listener, so it only dismisses the dialog; all the work
        // happens on the positive button.
        new AlertDialog.Builder(context)
                .setMessage("微信号已复制,现在打开微信添加?")
                .setNegativeButton("取消",null )
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //将内容复制到剪切板
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText("家居小帮手", "demo_wx_001"));

                        Toast.makeText(context,"已复制到剪切板!",Toast.LENGTH_SHORT).show();
                        String packageName = "com.tencent.mm";
                        // The install check comes before getLaunchIntentForPackage, because that
                        // method returns null for a package that has no launch intent.
                        boolean ret = ToolUtils.isApkInstalled(context, packageName);
                        if(ret){
                            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                            context.startActivity(intent);
                        }else {
                            Toast.makeText(context,"请安装最新版微信",Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();

    }

    /**
     * 打开微信主页
     * @param context
     */
    public static void openApp(Context context){
        // Uses the same install check and launch steps as the dialog, but without the clipboard
        // step.
        String packageName = "com.tencent.mm";
        boolean ret = ToolUtils.isApkInstalled(context, packageName);
        if(ret){
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        }else {
            Toast.makeText(context,"请安装最新版微信",Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isApkInstalled(Context context, String packageName) {
        boolean result = false;
        final PackageManager packageManager = context.getPackageManager();
        try {
            // Throws NameNotFoundException for an unknown package, leaving result false. The
            // GET_UNINSTALLED_PACKAGES flag also matches packages that were uninstalled but kept
            // their data.
            packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore
        }
        return result;
    }

    public static String getVersion() {
        // Stays "" on any failure. For example, if this is called before MainApplication.onCreate,
        // getContext() is null and the resulting NullPointerException is caught, so "" is
        // returned.
        String version = "";
        try {
            PackageManager manager = MainApplication.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(MainApplication.getContext().getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
