package com.eltetix.entity;

/**
 * 顾问报价（列表元素，调用方不读取其字段）
 */
public class AdviserBaoJia {
}
