/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.opengl.buffer;

/** Holds no buffers; its active instance exists once a MoaibotGame has been created. */
public class BufferObjectManager {

	private static volatile BufferObjectManager sActiveInstance;

	public static BufferObjectManager getActiveInstance() {
		return sActiveInstance;
	}

	public static void setActiveInstance(final BufferObjectManager pActiveInstance) {
		sActiveInstance = pActiveInstance;
	}
}
