/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.io.IOException;
import java.io.InputStream;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Reads a pack description from the assets:
 * {@code <texture file="x.png" width=".." height=".."><region id="0" x=".." y=".." width=".." height=".."/>...</texture>},
 * region ids 0..n-1. The image itself is never read: nothing is drawn.
 */
public class MoaibotTexturePackLoader {

	public MoaibotTexturePack loadFromAsset(final String pAssetPath) throws IOException {
		final InputStream in = Gdx.files.internal(pAssetPath).read();
		try {
			final Array<XmlReader.Element> regions = new XmlReader().parse(in).getChildrenByName("region");
			final int[][] rectangles = new int[regions.size][];
			for (final XmlReader.Element region : regions) {
				rectangles[region.getIntAttribute("id")] = new int[] { region.getIntAttribute("x"), region.getIntAttribute("y"),
						region.getIntAttribute("width"), region.getIntAttribute("height") };
			}
			final Texture texture = new Texture();
			return new MoaibotTexturePack(texture, new MoaibotTextureRegionLibrary(texture, rectangles));
		} finally {
			in.close();
		}
	}
}
