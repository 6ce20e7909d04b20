/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.Entity;

/** A line from its position; its end point and width only matter for drawing. */
public class Line extends Entity {

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth) {
		super(pX1, pY1);
	}
}
