/*
 * Holds a custom permission name as a string constant under a nested permission class.
 */
package com.eltetix;

/**
 * 集成的Manifest
 * 
 */
public final class Manifest {

	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.eltetix.permission.JPUSH_MESSAGE";
	}
	
}
