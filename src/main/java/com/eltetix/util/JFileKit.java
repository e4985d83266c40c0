/*
 * Returns the absolute path of the external storage root directory.
 */
package com.eltetix.util;

import android.os.Environment;

public class JFileKit {

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
