/*
 * Holds one image's file path and whether the wall shows it checked.
 */
package com.eltetix.util.photo;

public class PhotoItem {
    public String path;
    public boolean checked = false;


}
