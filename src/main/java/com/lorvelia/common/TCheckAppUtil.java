/*
 * Checks whether a companion app package is installed and, if it is not, asks the server for a
 * promotion and shows a full-screen download dialog. The flow runs from checkApp through
 * checkAppIsExist to checkIsNeedShow, whose request callback builds a DownInfo. The static
 * showDialogManager and downInfo are shared between that callback and showDownloadDialog(Context),
 * so whichever runs second shows the dialog, and both fields are then cleared. Display is
 * throttled through stored preferences. A new message id always shows. The same id shows again
 * only after two whole days, and at most three times.
 */
package com.lorvelia.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvelia.yibentong.R;
import com.lorvelia.yibentong.api.To8toParameters;
import com.lorvelia.yibentong.api.To8toRequestInterfaceImp;
import com.lorvelia.yibentong.api.To8toResponseListener;
import com.lorvelia.yibentong.utile.Confing;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载app工具类
 */

public class TCheckAppUtil {
    public static final String APP_PKG_NAME = "com.lorvelia.housekeeper";//app包名
    public static final String DOWNLOAD_URL = Confing.Host + "/zxhelper.php?action=getappurl&type=0";
    private static final String PUSH_MILLIS = "PUSH_MILLIS";//推送时间（毫秒）
    private static final String PUSH_ID = "PUSH_ID";//消息ID
    private static final String PUSH_COUNT = "PUSH_COUNT";//推送次数
    /**
     * Equals 86,400,000, which still fits in int arithmetic before it is widened to long.
     */
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;//一天的毫秒数
    //一份代表，用来controller模式使用
    private static ShowDialogManager showDialogManager;
    /**
     * Set by the request callback and kept until a manager is available to show it.
     */
    private static DownInfo downInfo;

    /**
     * 显示下载框
     *
     * @param context 上下文
     */
    public static void showDownloadDialog(Context context) {
        // Always replaces any earlier manager; if no info has arrived yet, the manager stays
        // stored so the request callback can show the dialog when the response comes.
        showDialogManager = new ShowDialogManager(context);
        if (downInfo != null) {
            showDialogManager.showDialog(downInfo);
            showDialogManager = null;
            downInfo = null;
        }
    }

    /**
     * 检查app并显示下载dialog
     *
     * @param context 上下文
     */
    public static void checkApp(Context context) {
        checkApp(context, APP_PKG_NAME);
    }

    /**
     * 检查app是否安装了
     *
     * @param context 上下文
     * @param pkgName app的包名
     */
    public static void checkApp(Context context, final String pkgName) {
        // The server is queried only when the package is absent.
        if (!checkAppIsExist(context, pkgName))
            checkIsNeedShow(context);
    }

    /**
     * 判断是否过期
     *
     * @return true是过期了，false就是没有过期
     */
    private static boolean isExpire() {
        long now = System.currentTimeMillis();
        long last = SPUtil.getLong(PUSH_MILLIS);
        // Integer division counts whole days only: 47 hours gives 1 (not expired), while 48 hours
        // gives 2 (expired).
        long num = (now - last) / ONE_DAY_MILLIS;
        return num >= 2;
    }

    /**
     * 判断是否达到最大次数
     *
     * @return true是已经达到最大次数
     */
    private static boolean isMaxCount() {
        // Reset to 0 whenever a new message id arrives, and incremented each time the dialog is
        // actually shown.
        int count = SPUtil.getInt(PUSH_COUNT);
        return count >= 3;
    }

    /**
     * 检查app是否存在
     *
     * @param context 上下文
     * @param pkgName app的包名
     * @return false没有安装过这个软件
     */
    public static boolean checkAppIsExist(Context context, final String pkgName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pis = pm.getInstalledPackages(0);
        if (pis == null)
            return false;
        // Linear scan over every installed package; returns on the first exact name match.
        for (int i = 0; i < pis.size(); i++) {
            String packName = pis.get(i).packageName;
            if (pkgName.equals(packName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查是否要显示
     *
     * @param context 上下文
     */
    private static void checkIsNeedShow(final Context context) {
        To8toParameters parameters = new To8toParameters();
        parameters.addParam("url", DOWNLOAD_URL);
        parameters.addParam("requestype", "get");
        To8toRequestInterfaceImp interfaceImp = new To8toRequestInterfaceImp();
        // The request is asynchronous, so this method returns before the callback decides whether
        // to show anything.
        interfaceImp.dorequest(parameters, new To8toResponseListener() {
            @Override
            public void onComplete(JSONObject jsonObject, String s) {
                // Only a response with status 1 continues; a null response, a missing status or
                // any other value leaves the state untouched.
                if (jsonObject != null && jsonObject.has("status")) {
                    try {
                        if (jsonObject.getInt("status") == 1) {
                            String pushId = jsonObject.getString("infoid");
                            // A different id resets the count to 0 and stores the id, so it is
                            // shown regardless of timing; for example, a stored id of 5 and a
                            // received id of 6 shows immediately.
                            if (!pushId.equals(SPUtil.getString(PUSH_ID))) {
                                SPUtil.putInt(PUSH_COUNT, 0);
                                SPUtil.putString(PUSH_ID, pushId);
                            } else if (isExpire() && !isMaxCount()) {
                                // 已过期且未达到最大次数，继续显示
                            } else {
                                // The same id was shown within two days or has already been shown
                                // three times.
                                return;
                            }
                            // A missing key makes a getter throw JSONException, which is caught
                            // below.
                            downInfo = new DownInfo();
                            downInfo.title = jsonObject.getString("title");
                            downInfo.resume = jsonObject.getString("resume");
                            downInfo.content = jsonObject.getString("contents");
                            downInfo.url = jsonObject.getString("url");
                            downInfo.flag = jsonObject.getInt("flag");
                            // Shows now only if a manager was registered and its context is not a
                            // finishing Activity; otherwise downInfo is kept for a later
                            // showDownloadDialog(Context) call.
                            if (showDialogManager != null && !(showDialogManager.context instanceof Activity
                                    && ((Activity) showDialogManager.context).isFinishing())) {
                                showDialogManager.showDialog(downInfo);
                                showDialogManager = null;
                                downInfo = null;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onException(Exception e, String s) {
                // Request failures are only logged and change no state.
                e.printStackTrace();
            }
        }, context, "");
    }

    /**
     * 显示下载dialog
     *
     * @param context 上下文
     * @param url     地址
     */
    private static void showDownloadDialog(final Context context, final String url, final String title, final String resume, final String content) {
        // OK opens the url in TWebActivity under the given title; cancel does nothing beyond
        // dismissing.
        TCheckAppUtil.OnDownloadItemClickListener onDownloadItemClickListener = new OnDownloadItemClickListener() {
            @Override
            public void onOkClick() {
                TWebActivity.start(context, title, url);
            }

            @Override
            public void onCancelClick() {

            }
        };
        showDownloadDialog(context, title, resume, content, onDownloadItemClickListener);
    }

    /**
     * 显示下载dialog
     *
     * @param context                  上下文
     * @param onDownloadItemClickListener 取消和确定事件监听器
     */
    private static void showDownloadDialog(Context context,
                                           String title,
                                           String resume,
                                           String content,
                                           final TCheckAppUtil.OnDownloadItemClickListener onDownloadItemClickListener) {
        // The dialog is shown first; its window is then stretched to full screen and given the
        // custom layout.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setContentView(R.layout.recommend_download_dialog);
        TextView txtOk = (TextView) window.findViewById(R.id.download_ok);
        TextView txtCancel = (TextView) window.findViewById(R.id.download_cancel);
        TextView txtTitle = (TextView) window.findViewById(R.id.txt_title);
        TextView txtContent = (TextView) window.findViewById(R.id.txt_content);
        TextView txtResume = (TextView) window.findViewById(R.id.txt_resume);
        txtTitle.setText(title);
        // A blank or whitespace-only resume, such as "  ", hides that view entirely.
        if (TextUtils.isEmpty(resume.trim())) {
            txtResume.setVisibility(View.GONE);
        } else {
            txtResume.setText(resume);
            txtResume.setVisibility(View.VISIBLE);
        }
        txtContent.setText(content);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, on both buttons.
                dialog.dismiss();
                if (onDownloadItemClickListener != null)
                    onDownloadItemClickListener.onOkClick();
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onDownloadItemClickListener != null)
                    onDownloadItemClickListener.onCancelClick();
            }
        });
    }

    /**
     * 监听控制器，当点击取消和确定按钮时候,才触发相应的函数
     */
    public interface OnDownloadItemClickListener {
        public void onOkClick();

        public void onCancelClick();
    }

    /**
     * 显示框的管理
     */
    private static class ShowDialogManager {
        private Context context;

        private ShowDialogManager(Context context) {
            this.context = context;
        }

        public void showDialog(DownInfo downInfo) {
            // Only flag 1 shows the dialog and is counted; any other flag shows nothing, yet the
            // callers still clear the shared state.
            if (downInfo.flag == 1) {
                TCheckAppUtil.showDownloadDialog(context, downInfo.url, downInfo.title, downInfo.resume, downInfo.content);
                // Records one more show and its time, which feed isMaxCount and isExpire on the
                // next check.
                SPUtil.putInt(PUSH_COUNT, SPUtil.getInt(PUSH_COUNT) + 1);
                SPUtil.putLong(PUSH_MILLIS, System.currentTimeMillis());
            }
        }
    }

    /**
     * 下载信息
     */
    private static class DownInfo {
        private int flag;
        private String url;
        private String title;
        private String resume;
        private String content;
    }
}
