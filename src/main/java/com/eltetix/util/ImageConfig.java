/*
 * Image directory under the external storage root, computed once when the class loads.
 */
package com.eltetix.util;

/**
 * 本地图片目录（以 "/" 结尾，文件名直接拼在后面）。
 */
public class ImageConfig {
    public static String imageDir = JFileKit.getSDCardPath() + "/ElteTix/img/";
}
