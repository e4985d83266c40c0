package com.eltetix.view.photoview;

/**
 * Method names, arguments and int returns follow android.util.Log, so an implementation can
 * delegate each call directly to it.
 */
public interface Logger {

    /**
     * Print a log message with given log level
     */
    public int v(String tag, String message);

    /**
     * Print a log message and exception with given log level
     */
    public int v(String tag, String message, Throwable th);

    /**
     * Print a log message with given log level
     */
    public int d(String tag, String message);

    /**
     * Print a log message and exception with given log level
     */
    public int d(String tag, String message, Throwable th);

    /**
     * Print a log message with given log level
     */
    public int i(String tag, String message);

    /**
     * Print a log message and exception with given log level
     */
    public int i(String tag, String message, Throwable th);

    /**
     * Print a log message with given log level
     */
    public int w(String tag, String message);

    /**
     * Print a log message and exception with given log level
     */
    public int w(String tag, String message, Throwable th);

    /**
     * Print a log message with given log level
     */
    public int e(String tag, String message);

    /**
     * Print a log message and exception with given log level
     */
    public int e(String tag, String message, Throwable th);
}
