/*
 * Keeps every activity of the app in one static stack, so any code can reach the top activity or
 * finish one, some or all of them. BaseActivity pushes each activity in onCreate and removes it in
 * onDestroy. The stack is created by the first push, so every other method needs a push to have
 * happened first. getTopActivity and finishTop also need the stack to be non-empty.
 */
package cn.com.dordaza.bifu.smallclass.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * 管理所有的活动
 */
public class ActivityStack {
	private static ActivityStack instance; // 将Activity管理类设计为单例

	/**
	 * This is static, so it belongs to the whole process rather than to the singleton. The last
	 * element is the activity pushed most recently.
	 */
	private static Stack<Activity> activityStack; // 定义一个栈来保存所有的Activity;

	private ActivityStack() {
	};

	/**
	 * 获取ActivityStack类的单例方法
	 */
	public static ActivityStack getInstance() {
		if (instance == null) {
			// The instance is created on the first call, with no locking.
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * 添加一个Activity到栈中
	 * 
	 * @param activity
	 */
	public void push(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}

	/**
	 * 从栈中删除页面并且Finish掉
	 */
	public void finishTop() {
		// lastElement throws NoSuchElementException when the stack is empty.
		Activity activity = activityStack.lastElement();
		finishActivity(activity);
	}

	/**
	 * 从栈中删除指定的activity,并且finish掉
	 * 
	 * @param activity
	 */
	public void closeActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity); // 从栈中移除当前Activity
			activity.finish(); // 结束当前Activity
		}
	}

	/**
	 * 结束指定的activity
	 * 
	 * @param paramActivity
	 */
	public void finishActivity(Activity paramActivity) {
		if (paramActivity != null) {
			activityStack.remove(paramActivity);
			paramActivity.finish();
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAll() {
		// finish() only asks each activity to close. clear() then empties the stack at once,
		// whatever the later onDestroy calls do.
		int i_count = activityStack.size();
		for (int i = 0; i < i_count; i++) {
			if (activityStack.get(i) != null) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}

	/**
	 * 获取栈顶Activity
	 * 
	 * @return activity
	 */
	public Activity getTopActivity() {
		return activityStack.lastElement();
	}

	/**
	 * 结束指定类名的Activity
	 * 
	 * @param paramClass
	 */
	public void finishActivityOfClass(Class<?> paramClass) {
		Activity localObject = null;
		Iterator<Activity> iterator = activityStack.iterator();
		while (iterator.hasNext()) {
			Activity localActivity = (Activity) iterator.next();
			// This needs an exact class match, so subclasses are not matched. The loop keeps
			// overwriting, so only the last match, the one nearest the top, is finished.
			if (localActivity.getClass().equals(paramClass)) {
				localObject = localActivity;
			}
		}

		if (localObject != null) {
			finishActivity(localObject);
		}
	}

	/**
	 * 退出应用程序;
	 * 
	 * @param context
	 */
	public void exitApp(Context context) {
		try {
			// The steps run in order: finish the activities, kill the package's background
			// processes, then end the VM. An exception at any step is swallowed and the remaining
			// steps are skipped.
			finishAll();
			ActivityManager activityMgr = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			activityMgr.killBackgroundProcesses(context.getPackageName());
			System.exit(0);
		} catch (Exception e) {
		}
	}
}
