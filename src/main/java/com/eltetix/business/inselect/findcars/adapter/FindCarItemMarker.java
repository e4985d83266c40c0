package com.eltetix.business.inselect.findcars.adapter;

//找车模块标记接口
public interface FindCarItemMarker {
}
