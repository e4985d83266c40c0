/*
 * Loads local images asynchronously for list adapters. display returns a cached bitmap at once;
 * otherwise it shows empty_photo and runs a LoadBitmapTask on a two-thread pool, whose result is
 * cached and delivered through the Handler to an ImageViewCallback. maxWidth, maxHeight, handler
 * and cache are package-private because those task classes read them.
 */
package com.eltetix.util.photo.loader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.eltetix.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 
 * LoadBitmapTask           需要 loader.maxWidth, loader.maxHeight
 * ImageViewCallback
 * DeliverBitmapTask        需要 handler
 * BitmapLruCache           需要 loader
 * BitmapCallback           供 LoadBitmapTask ImageViewCallback 实现
 * ExecutorService          供 loadBitmap 执行 task
 * display                  提供给外部（这里指的是Adapter）调用该方法
 *
 */
public class LocalImageLoader {
	
	int maxWidth;
	int maxHeight;
	/**
	 * Bound to the Looper of the thread that constructs the loader, which is where results are
	 * delivered.
	 */
	Handler handler = new Handler();
	LruCache<String, Bitmap> cache;
	private ExecutorService executor = Executors.newFixedThreadPool(2);
	
	public LocalImageLoader(int maxWidth, int maxHeight) {
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		
		// The cache holds up to an eighth of the heap limit, measured in bytes by
		// BitmapLruCache.sizeOf.
		int maxMemory = (int) Runtime.getRuntime().maxMemory() / 8;
		cache = new BitmapLruCache(this, maxMemory);
	}

	/**
	 * 将图片加载变成异步
	 * @param sampleSize 指定图片的比例,为2的幂,2表示1/2，4表示1/4
	 * @param path 图片路径(eg. "/mnt/sdcard/image1429516164602")
	 */
	private Bitmap loadBitmap(int sampleSize, final String path, final BitmapCallback callback) {
		if(cache.get(path) != null) {
			return cache.get(path);
		}
		
		executor.submit(new LoadBitmapTask(this, path, sampleSize, callback));
		return null;
	}
	
	public void display(int sampleSize, String path, ImageView view) {
		Bitmap result = loadBitmap(sampleSize, path, new ImageViewCallback(this, view, path));
		if(result != null) {
			if (view.getTag().equals(path)) {
				view.setImageBitmap(result);
			}
		} else {
			view.setImageResource(R.drawable.empty_photo);
		}
	}

	public static interface BitmapCallback {
		public void onBitmapLoaded(Bitmap bitmap);
	}

}
