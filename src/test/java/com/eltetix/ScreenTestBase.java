package com.eltetix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.eltetix.app.ElteTixAppliction;
import com.eltetix.entity.UserBeen;
import com.eltetix.server.BackendStandIn;
import com.eltetix.util.AppPreferences;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Shared by the screen tests: the backend stand-in runs for each test, external storage is mounted as on a phone
 * (the app makes its folders on it), and the main looper is run until the backend has answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected final BackendStandIn backend = new BackendStandIn();

    /** Two photos on the device, as the MediaStore lists them (register it under the authority "media"). */
    public static class DeviceImages extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/a.jpg"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/b.jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void startHost() throws Exception {
        backend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((ElteTixAppliction) RuntimeEnvironment.getApplication()).initStorageDirs();
    }

    @After
    public void stopBackend() throws Exception {
        backend.shutdown();
    }

    /** Runs the main looper until no request is under way and nothing is left to run (10 s at most). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            if (System.currentTimeMillis() > end) fail("requests still under way after 10 s");
            try {
                Thread.sleep(busy ? 20 : 5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs start while every request is refused (a closed local port), then points requests at the stand-in again. */
    protected static <T> T withServerDown(Supplier<T> start) {
        String server = System.getProperty("eltetix.server");
        System.setProperty("eltetix.server", "http://127.0.0.1:1");
        try {
            return start.get();
        } finally {
            System.setProperty("eltetix.server", server);
        }
    }

    /** Loads more with every request refused, then again with the stand-in back, and returns the page the second asked for. */
    protected String pageAfterAFailedLoadMore(Runnable loadMore, String endpoint) {
        withServerDown(() -> {
            loadMore.run();
            settle();
            return null;
        });
        loadMore.run();
        settle();
        return sent(endpoint).param("page");
    }

    /** Runs settle() until the condition holds, for results that a worker thread posts (10 s at most). */
    protected static void settleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        settle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not met after 10 s");
            settle();
        }
    }

    /**
     * Taps the picture button with storage allowed, answers the photo picker it opens with galleryPick(), and runs
     * settleUntil(done). Returns the picker's intent.
     */
    protected static Intent pickFromGallery(Activity activity, int buttonId, BooleanSupplier done) throws IOException {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(buttonId).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, galleryPick());
        settleUntil(done);
        return pick;
    }

    /** The photo picker's result after one photo, a real JPEG file, is ticked and 完成 is pressed. */
    protected static Intent galleryPick() throws IOException {
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent().putExtra("code", 100)
                .putStringArrayListExtra("paths", new ArrayList<>(Collections.singletonList(photo.getPath())));
    }

    /** Drags a finger 40 px up over the view, slowly enough that no fling follows, then settles. */
    protected static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 0, 0));
        settle();
    }

    /** The last request sent to the endpoint whose path ends with the given suffix, or null. */
    protected BackendStandIn.Sent sent(String pathSuffix) {
        BackendStandIn.Sent last = null;
        for (BackendStandIn.Sent s : backend.requests()) if (s.path.endsWith(pathSuffix)) last = s;
        return last;
    }

    /** Saves a logged-in user as the login screen does. */
    protected static UserBeen login(int id) {
        UserBeen user = new UserBeen();
        user.id = id;
        user.nick = "用户" + id;
        AppPreferences.getInstance().saveUserInfo(user);
        return user;
    }
}
