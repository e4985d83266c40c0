/*
 * Public fields for an app version's code, name, update notes and download URL.
 */
package com.eltetix.entity;

public class VersionBean {
    public int code;
    public String version;
    public String update_content;
    public String download_url;//app下载地址
}
