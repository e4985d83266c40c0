/*
 * Holds one album's folder path, image count and first image path, set once in the constructor
 * with no setters. AlbumAdapter uses the first path as the row thumbnail and builds the label from
 * the folder's last path segment and the count. toString prints all three fields.
 */
package com.eltetix.util.photo.model;

/**
 * 相册列表的 item
 */
public class AlbumItem {

    /**
     * 不包含文件名，完整绝对路径；例如：<br>
     * /storage/emulated/0/tencent/qq_intimage/
     */
    private String pathName;

    /**
     * 该 path 下图片文件的数量
     */
    private int fileCount;

    /**
     * 该文件夹下的第一张图片的路径（可作为  Thumbnail）
     */
    private String firstImagePath;


    public AlbumItem(String pathName, int fileCount, String firstImagePath) {
        this.pathName = pathName;
        this.fileCount = fileCount;
        this.firstImagePath = firstImagePath;
    }


    public int getFileCount() {
        return fileCount;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public String getPathName() {
        return pathName;
    }

    @Override
    public String toString() {
        return "SelectImgGVItem{pathName='" + pathName + "', fileCount=" + fileCount
                + ", firstImagePath='" + firstImagePath + "'}";
    }
}
