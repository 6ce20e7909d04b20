/*
 * Holds the package's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.selrelin.sweetyheaven;

public final class Manifest {

	public static final class permission {
		public static final String C2D_MESSAGE = "com.selrelin.sweetyheaven.permission.C2D_MESSAGE";
	}
}
