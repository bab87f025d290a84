/*
 * Holds one constant naming a custom permission string.
 */
package com.brameria.hhylyh;

public final class Manifest {
	public static final class permission {
		/** 用于sdk与app通信的权限 */
		public static final String JPUSH_MESSAGE = "com.brameria.hhylyh.permission.JPUSH_MESSAGE";
	}
}
