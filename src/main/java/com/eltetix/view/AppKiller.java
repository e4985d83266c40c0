/*
 * Keeps a process-wide registry of open activities and started services so the app can close every
 * screen but one, or finish everything and end the process. Callers register activities and
 * services as they start and remove activities as they go away. The copy-on-write lists let the
 * loops finish activities while the list is being changed, without a concurrent modification
 * error.
 */
package com.eltetix.view;

import android.app.Activity;
import android.app.Service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用关闭工具类
 * 
 */
public class AppKiller {
	public List<Activity> activitys = new CopyOnWriteArrayList<Activity>();
	private List<Service> services = new CopyOnWriteArrayList<Service>();
	private static AppKiller INSTANCE;

	private AppKiller() {
	}

	public static AppKiller getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new AppKiller();
		}
		return INSTANCE;
	}

	/**
	 * 杀死应用
	 * 
	 */
	public void killApp() {
		for (Activity acty : activitys) {
			if (acty != null && !acty.isFinishing()) {
				acty.finish();
			}
		}
		for (Service service : services) {
			service.stopSelf();
		}
		// Ends the process after asking each listed activity to finish and each listed service to
		// stop.
		System.exit(0);
		INSTANCE = null;
	}

	/**
	 * 将界面添加到容器中
	 * 
	 * @param activity
	 */
	public void addActivity(Activity activity) {
		// contains compares with equals, so registering the same activity twice keeps only one
		// entry.
		if (!activitys.contains(activity)) {
			activitys.add(activity);
		}
	}

	/**
	 * 将界面从容器中移除
	 * 
	 * @param activity
	 */
	public void removeActivity(Activity activity) {
		try {
			activitys.remove(activity);
		} catch (Exception e) {
				e.printStackTrace();
		}
	}

	/**
	 * 将其他界面关闭
	 * 
	 * @param activity
	 */
	public void removeOther(Activity activity) {
		for (Activity acty : activitys) {
			// The identity check keeps the given activity open. Finished activities are not
			// removed from the list here.
			if (acty != null && !acty.isFinishing() && acty != activity) {
				acty.finish();
			}
		}
	}

	/**
	 * 添加服务到服务列表
	 * 
	 * @param service
	 */
	public void addServices(Service service) {
		if (!services.contains(service)) {
			services.add(service);
		}
	}
}
