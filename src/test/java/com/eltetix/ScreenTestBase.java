package com.eltetix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.eltetix.entity.UserBeen;
import com.eltetix.server.BackendStandIn;
import com.eltetix.util.AppPreferences;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shared by the screen tests: the backend stand-in runs for each test, and the main looper is run until it has answered. */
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
    public void startBackend() throws Exception {
        backend.start();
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
