/*
 * Keeps one shared registry of open activities and services so the whole app can be shut down in
 * one call. Activities register through addActivity and removeActivity. exitApp finishes every
 * activity that is not already finishing, stops each listed service, then ends the process with
 * System.exit.
 */
package com.eltetix.view;

import android.app.Activity;
import android.app.Service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppManager {
	private static AppManager instance;
	// 创建一个存放activity的集合
	public  List<Activity> activities = new CopyOnWriteArrayList<Activity>();

	private  List<Service> services = new CopyOnWriteArrayList<Service>();

	private AppManager() {
	}

	public static  AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}
	public  void exitApp(){

		for (Activity activity : activities) {

			if (activity != null) {

				if (!activity.isFinishing()) {
					activity.finish();
				}
			}
		}
		for (Service service : services) {
			service.stopSelf();
		}
		System.exit(0);
		instance = null;
	}
	public void addActivity(Activity activity) {
		// The contains check stops the same activity from being listed twice, so exitApp finishes
		// it only once.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}
	public void removeActivity(Activity activity) {
		try {
			activities.remove(activity);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
