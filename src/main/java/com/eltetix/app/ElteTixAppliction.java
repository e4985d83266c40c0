/*
 * Sets up process-wide services when the application starts: preferences, push, sharing, the OkGo
 * HTTP client, the image loader, screen size, a default location, the version name and the
 * external storage folders. onCreate runs these steps in order and stores this object in a static
 * field, so getInstance hands other classes the running application along with its public fields.
 * Screen size and folder paths are static, while location, downloadDir and the version strings
 * live on the instance.
 */
package com.eltetix.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.amap.api.location.AMapLocation;
import com.eltetix.util.AppPreferences;
import com.eltetix.util.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.logging.Level;

public class ElteTixAppliction extends Application {

    private static ElteTixAppliction instance;

    public AppPreferences utilHelper = AppPreferences.getInstance();
    public SharedPreferenceUtil mSp = SharedPreferenceUtil.getInstance();

    public static int screenHeight, screenWidth;
    public static float screenDensity;
    public AMapLocation location;
    public String downloadDir;
    public String version;
    public String versionName;
    /**
     * 外部存储根目录
     */
    public static String rootDir;
    /**
     * 缓存文件目录
     */
    public static String cacheDir;
    /**
     * 临时文件目录
     */
    public static String tempDir;
    /**
     * 图片文件目录
     */
    public static String imgDir;

    /**
     * 网络图片缓存
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Thread.NORM_PRIORITY is 5, so image loading threads run at priority 3, below normal
        // work.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(100 * 1024 * 1024); // 100 MiB
        // LIFO loads the most recently requested image first rather than the oldest queued one.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }

    public static ElteTixAppliction getInstance() {
        // onCreate assigns instance to this, so calls made after onCreate return the running
        // application.
        if (instance == null) instance = new ElteTixAppliction();
        return instance;
    }

    /**
     * Gives location a fixed starting value, so the public field is not null once onCreate has
     * run.
     */
    private void initDefaultLocation() {
        Location location = new Location("default");
        location.setLatitude(30.61765267304443);
        location.setLongitude(104.0698280952794);
        this.location = new AMapLocation(location);
        this.location.setCountry("中国");
        this.location.setCity("成都");
        this.location.setProvince("四川");
        this.location.setDistrict("成都");
        this.location.setCityCode("2501");
    }


    private void initScreenMetrics() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        Point p = new Point();
        // getSize reports the display size in pixels, and density scales dp to pixels, e.g. a
        // density of 2.0 turns 48dp into 96px.
        d.getSize(p);
        screenHeight = p.y;
        screenWidth = p.x;
        screenDensity = getResources().getDisplayMetrics().density;

    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both preference helpers are bound to the application context rather than an activity
        // context.
        utilHelper.init(this.getAppContext());
        mSp.init(this.getAppContext());
        JPushInterface.setDebugMode(true);    // 设置开启日志
        JPushInterface.init(this);                            // 初始化 JPush
        ShareSDK.initSDK(this);
        // OkGo.init must run before OkGo.getInstance is configured in the block below.
        OkGo.init(this);

        // If any setting throws, the settings after it are skipped, but startup continues with the
        // image loader.
        try {
            OkGo httpRequests = OkGo.getInstance();
            httpRequests.debug("OkGo", Level.INFO, true);
            // NO_CACHE sends each request to the network instead of answering from a stored
            // response.
            httpRequests.setCacheMode(CacheMode.NO_CACHE);                     //全局统一缓存模式
            httpRequests.setCacheTime(-1L);
            httpRequests.setRetryCount(3);
            // Cookies are held in memory only, so they are lost when the process ends.
            httpRequests.setCookieStore(new com.lzy.okgo.cookie.store.MemoryCookieStore());
        } catch (Exception e) {
            e.printStackTrace();
        }

        initImageLoader(this);
        initScreenMetrics();
        // From this point getInstance returns this object rather than creating one.
        instance = this;
        initDefaultLocation();
        initStorageDirs();

        try {
            // version and versionName both receive versionName; if the package lookup fails, both
            // stay null.
            PackageInfo info = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            version = info.versionName;
            versionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates <external root>/ElteTix with Cache, Temp, img and Download under it. When
     * external storage is not mounted, no path is assigned and the fields keep their earlier
     * values, null on first run.
     */
    public void initStorageDirs() {
        //如果sd卡存在
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            rootDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "ElteTix";
            File file = new File(rootDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            //缓存文件地址
            cacheDir = rootDir + File.separator + "Cache";
            file = new File(cacheDir);
            if (!file.exists()) file.mkdirs();

            tempDir = rootDir + File.separator + "Temp";
            file = new File(tempDir);
            if (!file.exists()) file.mkdirs();

            imgDir = rootDir + File.separator + "img";
            file = new File(imgDir);
            if (!file.exists()) file.mkdirs();

            // downloadDir is an instance field, unlike the static paths above, so it is read
            // through the application object.
            downloadDir = rootDir + File.separator + "Download";
            file = new File(downloadDir);
            if (!file.exists()) file.mkdirs();
        }
    }


}
