/*
 * Builds a room backdrop: a floor sprite stretched across the full camera width at the bottom, a
 * solid cream rectangle from the top, and a row of wall tiles between them. The tile frame comes
 * from the "imageindex_wall" game property, or 0 when it is missing or empty. setWall changes
 * every tile to one frame, and getWallIndex reads the first tile's frame.
 */
package com.selrelin.sweetyheaven.entity;

import com.selrelin.gdx.SelrelinGdx;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.opengl.texture.region.MoaibotTextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class WallEntity extends Entity{
	private final MoaibotSprite floor;
	private final MoaibotTiledSprite[] walls;
	
	public WallEntity(Camera camera,TiledTextureRegion wall,MoaibotTextureRegion floorTexture){
		final float screenWidth = camera.getWidth();
		final float screenHeight = camera.getHeight();
		
		//floor
		floor = new MoaibotSprite(0, 0, camera.getWidth(),floorTexture.getHeight(), floorTexture.clone());
		float x,y;
		x = 0;
		y = screenHeight - floor.getHeight();
		floor.setPosition(x, y);
		attachChild(floor);
		
		//wall
		int column = (int)(screenWidth / wall.getTileWidth() + 1);
		// The rectangle leaves room below it for the wall region's height plus the floor, and the
		// wall row starts at its bottom edge.
		float rectHeight = screenHeight - wall.getHeight()-floor.getHeight();
		Rectangle rect = new Rectangle(0, 0, screenWidth, rectHeight);
		rect.setColor(252f /255f, 244f / 255f, 200f/255f);
		attachChild(rect);
		
		x = 0;
		y = rect.getY() + rect.getHeight();
		
		walls = new MoaibotTiledSprite[column];
		String wallIndexStr = SelrelinGdx.moaiCitySdk.getGamePropValue("imageindex_wall");
		int wallIndex = 0;
		// A null or empty value keeps frame 0. A non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		if(wallIndexStr != null && wallIndexStr.length() !=0 ){
			wallIndex = Integer.valueOf(wallIndexStr);
		}
		for(int i=0;i<column;i++){
			MoaibotTiledSprite wallTile = new MoaibotTiledSprite(wall.clone());
			walls[i] = wallTile;
			attachChild(wallTile);
			wallTile.setPosition(x, y);
			wallTile.setCurrentTileIndex(wallIndex);
			// Each tile starts where the previous one ends.
			x += wallTile.getWidth();
		}
		
	}
	
	public void setWall(int wallIndex){
		final int wallLen = walls.length;
		for(int i=0;i<wallLen;i++){
			walls[i].setCurrentTileIndex(wallIndex);
		}
	}
	public int getWallIndex(){
		// Reads only the first tile. setWall keeps all tiles on one frame, and the +1 above
		// guarantees at least one tile when the tile width is positive.
		return walls[0].getCurrentTileIndex();
	}
}
