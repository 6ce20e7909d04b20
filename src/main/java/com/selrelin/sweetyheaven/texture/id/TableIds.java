/*
 * Holds one integer id constant, TABLE_ID, with the value 0.
 */
package com.selrelin.sweetyheaven.texture.id;

public interface TableIds {
	public static final int TABLE_ID = 0;
}
