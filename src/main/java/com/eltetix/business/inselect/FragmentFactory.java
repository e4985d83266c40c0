/*
 * Builds and caches one fragment per tab position. getFragment looks the position up in a static
 * map, creates the matching fragment type on the first request, stores it, and returns that same
 * instance on every later call for the position.
 */
package com.eltetix.business.inselect;

import android.support.v4.app.Fragment;

import java.util.HashMap;

/**
 * fragment工程类--根据position创建具体的碎片对象
 * 
 */
public class FragmentFactory {
	/**
	 * Static, so the cache lives as long as the class is loaded and is shared by every caller.
	 */
	private static HashMap<Integer, Fragment> saveFragment = new HashMap<Integer, Fragment>();

	public static Fragment getFragment(int position) {
		Fragment ft = saveFragment.get(position);
		// 如果没有创建，就吧它创建出来
		if (ft == null) {
			// Positions 0 to 5 each map to one fragment type; any other position matches no case,
			// so ft stays null, that null is stored, and null is returned.
			switch (position) {
			case 0:
				// 创建多个碎片对象存储到HashMap中
				ft = new SummarizeFragment();
				break;
			case 1:
				// 创建多个碎片对象存储到HashMap中
				ft = new ConfigurationFragment();
				break;
			case 2:
				// 创建多个碎片对象存储到HashMap中
				ft = new InfoFragment();
				break;
			case 3:
				// 创建多个碎片对象存储到HashMap中
				ft = new PraiseFragment();
				break;
			case 4:
				// 创建多个碎片对象存储到HashMap中
				ft = new VideoFragment();
				break;
			case 5:
				// 创建多个碎片对象存储到HashMap中
				ft = new PicFragment();
				break;

			}
			// 把新创建的添加到HashMap中
			saveFragment.put(position, ft);

		}
		return ft;
	}
}
