/*
 * Tells whether any running task has MainActivity as its base activity, looking at no more than
 * 100 tasks from ActivityManager.getRunningTasks.
 */
package com.lorvelia.yibentong.utile;

import android.app.ActivityManager;
import android.content.Context;

import com.lorvelia.zxybt.MainActivity;

import java.util.List;

public class ToolUtil {

	/**
	 * 应用主页是否已在运行
	 */
	public boolean hasstartedapplication(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
		for (ActivityManager.RunningTaskInfo task : tasks) {
			// The null check skips tasks that have no recorded base activity.
			if (task.baseActivity != null
					&& MainActivity.class.getName().equals(task.baseActivity.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
