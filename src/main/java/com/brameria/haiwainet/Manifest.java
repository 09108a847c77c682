/*
 * Holds the custom JPUSH_MESSAGE permission name as a string constant.
 */
package com.brameria.haiwainet;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.brameria.haiwainet.permission.JPUSH_MESSAGE";
	}
}
