/*
 * Sets the status bar colour and icon darkness, choosing a path by API level. On Lollipop and
 * later the window colour is set directly. On KitKat the bar is made translucent and a tint view
 * from SystemBarTintManager is drawn behind it. applyDarkStatusBarIcons tries two reflection hooks
 * in turn, then falls back to the standard light-status-bar flag on M and later. It returns a code
 * for whichever path succeeded. Reflection errors are swallowed and reported as false.
 */
package com.eltetix.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 设置状态栏颜色
 */
public class StatusBarUtils {
    /**
     * statusColor is a colour resource id, which both branches resolve. Below KitKat nothing
     * happens.
     */
    public static void setStatusBarColor2(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no setStatusBarColor, so the bar must be translucent first for the tint
            // view to show through.
            StatusBarUtils.makeStatusBarTransparent(activity);
            SystemBarTintManager mTintManager = new SystemBarTintManager(activity);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setTintResource(statusColor);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void makeStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor only takes effect with FLAG_TRANSLUCENT_STATUS cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. The layout flags let content draw under the
            // now transparent bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Returns 1 if setMiuiDarkIcon worked, 2 if setMeizuDarkIcon did, or 3 if the platform flag
     * was used. It returns 0 below KitKat, or between KitKat and M when neither hook works.
     */
    public static int applyDarkStatusBarIcons(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setMiuiDarkIcon(activity.getWindow(), true)) {
                return 1;
            } else if (setMeizuDarkIcon(activity.getWindow(), true)) {
                return 2;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This replaces the whole visibility mask, so other flags set earlier, such as
                    // SYSTEM_UI_FLAG_LAYOUT_STABLE, are cleared.
                    int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    activity.getWindow().getDecorView().setSystemUiVisibility(flags);
                    return 3;
                }
            }
        }
        return 0;
    }

    public static boolean setMiuiDarkIcon(Window window, boolean darkIcon) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                // If the class or member is absent, forName or getField throws, the exception is
                // swallowed, and the method returns false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class,
                        int.class);
                if (darkIcon) {
                    // setExtraFlags takes a value and a mask. Passing the flag as both sets the
                    // bit, and passing 0 with the flag as mask clears it.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception ignored) {
            }
        }

        return result;
    }

    public static boolean setMeizuDarkIcon(Window window, boolean isOk) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is a static field, so no instance is needed.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isOk) {
                    // Only this one bit changes; the other bits in meizuFlags are kept.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes makes the window apply the changed params.
                window.setAttributes(lp);
                result = true;
            } catch (Exception ignored) {
            }
        }
        return result;
    }

}
