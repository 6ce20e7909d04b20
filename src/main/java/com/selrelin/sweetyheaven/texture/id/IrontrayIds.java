/*
 * Holds one integer id constant, HARD_PLATE_ID, with the value 0.
 */
package com.selrelin.sweetyheaven.texture.id;

public  interface IrontrayIds {
	public static final int HARD_PLATE_ID = 0;
}
