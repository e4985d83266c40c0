/*
 * Maps a key to a javascript: URL to load into a WebView. Any key other than "qq", null included,
 * gets a script that does nothing.
 */
package com.eltetix.util;

/**
 * 页面加载完后注入的脚本（javascript: 地址）。"qq"：页面里的视频 iframe 按屏宽 16:9 显示。
 */
public class JsInjector {

    public static String getScript(String key) {
        if ("qq".equals(key)) {
            return "javascript:(function(){var f=document.getElementsByTagName('iframe');"
                    + "for(var i=0;i<f.length;i++){f[i].style.width='100%';f[i].style.height=(f[i].offsetWidth*9/16)+'px';}})()";
        }
        return "javascript:void(0)";
    }
}
