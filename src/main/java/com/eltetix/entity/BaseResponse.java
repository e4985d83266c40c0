/*
 * Generic envelope whose info field takes whatever type T the caller chooses.
 */
package com.eltetix.entity;

public class BaseResponse<T> {
	public int result;
	public T info;
	public String serverTime;
	public int bool;
	public int focus;
	public String recommend;
	public int index_t;
	/**
	 * index_t and lastId repeat the two int fields that LastBean declares.
	 */
	public int lastId;
}
