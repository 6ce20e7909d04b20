/*
 * Loads the game's packed textures and fonts into public static fields that other code reads
 * directly, one texture per screen group (common, map, small game, main menu, theme, main game)
 * plus four iron-tray and four table packs. Each build method reads one pack from an XML asset,
 * keeps the pack texture in a TEXTURE_ field and pulls sub-regions out of its library by index
 * into the region fields. The load, unload and is-loaded methods then pass those textures to the
 * engine's texture manager or ask whether they are on hardware, so a build call must come before
 * the matching load call. Trays and tables add a selection step between building and loading, and
 * clean unloads the screen textures and nulls them so the next build call reads the asset again.
 */
package com.selrelin.sweetyheaven.texture;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.camera.Resolution;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.MoaibotTexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.MoaibotTexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.MoaibotTextureRegionLibrary;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.pixmap.PixmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.MoaibotTextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GameTexturePool {

	/**
	 * Index i of each name array matches index i of the texture and region arrays sized from it
	 * below, so a tray or table id is a position from 0 to 3 in these four-entry lists.
	 */
	public static final String[] IRONTRAY_FILENAMES = {"irontray00.xml","irontray01.xml","irontray02.xml","irontray03.xml"};
	public static final String[] TABLE_FILENAMES = {"table00.xml","table01.xml","table02.xml","table03.xml"};
	
	/**
	 * Font atlases built by buildFont; they are null until then, and loadFont skips either one
	 * that is still null.
	 */
	public static  PixmapTextureAtlas TEXTURE_FONT_GAME;
	public static  PixmapTextureAtlas TEXTURE_FONT_GAME_MENU;
	public static  ITexture TEXTURE_MAINMENU;
	public static  ITexture TEXTURE_MAP;
	public static  ITexture TEXTURE_COMMON;
	public static  ITexture TEXTURE_THEME;
	/**
	 * Sized from the name arrays, so adding a file name grows these arrays too; entries stay null
	 * until buildTables or buildIrontrays fills them.
	 */
	public static ITexture[] TEXTURE_TABLES=new ITexture[TABLE_FILENAMES.length];
	public static ITexture[] TEXTURE_IRONTRAYS=new ITexture[IRONTRAY_FILENAMES.length];
	/**
	 * The tray and table chosen by assignIronTray and assignTable; while null, the matching load,
	 * unload and is-loaded methods do nothing or report false.
	 */
	public static ITexture TEXTURE_IRONTRAY;
	public static ITexture TEXTURE_TABLE;
	
	public static  ITexture TEXTURE_GAME;
	public static  ITexture TEXTURE_SMALLGAME;

	//font
	public static  Font FONT_GAME ;
	public static  Font FONT_GAME_MENU ;
	
	//main menu
	public static MoaibotTextureRegion mainBar;
	public static MoaibotTextureRegion logoBg;
	public static MoaibotTextureRegion logoGirl;
	public static MoaibotTextureRegion logoChinese;
	public static MoaibotTextureRegion logoEnglish;
	public static MoaibotTextureRegion logoCn;
	public static MoaibotTextureRegion cloud;
	public static MoaibotTextureRegion mainNews;
	public static TiledTextureRegion   mainBtn;
	public static TiledTextureRegion   mainMoaiCityBtn;
	public static TiledTextureRegion   logoEyes;
	public static TiledTextureRegion   btnFb;
	public static TiledTextureRegion   btnPocketUpgrade;
	public static TiledTextureRegion   btnUpgrade;
	public static TiledTextureRegion   btnSound;
	public static TiledTextureRegion   btnMusic;
	public static MoaibotTextureRegion twmOnlyFree;
	
	
	//common ui
	public static TiledTextureRegion   answer;
	public static TiledTextureRegion   number;
	public static TiledTextureRegion   combo_number;
	public static MoaibotTextureRegion scoreBoard;	
	public static MoaibotTextureRegion floor;
	public static TiledTextureRegion   wall;
	/**
	 * Set by assignIronTray from ironTrays, and table below by assignTable, so they always point
	 * at the region of the currently chosen pack.
	 */
	public static MoaibotTextureRegion ironTray;
	public static TiledTextureRegion   combineTray;
	public static TiledTextureRegion   customerTray;
	
	public static MoaibotTextureRegion table;
	/**
	 * Each slot holds region 0 of the pack at the same index in IRONTRAY_FILENAMES or
	 * TABLE_FILENAMES.
	 */
	public static MoaibotTextureRegion[] ironTrays=new MoaibotTextureRegion[IRONTRAY_FILENAMES.length];
	public static MoaibotTextureRegion[] tables=new MoaibotTextureRegion[TABLE_FILENAMES.length];
	
	public static TiledTextureRegion loadingDesserts;
	public static MoaibotTextureRegion loadingDessertBg;
	
	public static MoaibotTextureRegion evaluationBarBg;
	public static MoaibotTextureRegion evaluationBar;
	public static TiledTextureRegion   evaluationThumb;
	public static TiledTextureRegion   evaluationBg;
	public static TiledTextureRegion   evaluation;
	public static TiledTextureRegion   btnEvaluation;
	
	public static MoaibotTextureRegion promoBanner;
	
	public static TiledTextureRegion   btnGo;
	public static TiledTextureRegion   btnClose;
	public static TiledTextureRegion   canopy;
	
	public static MoaibotTextureRegion trashCan;
	public static MoaibotTextureRegion loadingbg;
	public static MoaibotTextureRegion timeUp;
	public static MoaibotTextureRegion go;
	public static MoaibotTextureRegion mapTheme;
	public static TiledTextureRegion themeDialogBg;
	
	public static TiledTextureRegion mapDialogBg;
	
	public static TiledTextureRegion mapBgBoard;
	public static TiledTextureRegion mapArrow;
	public static MoaibotTextureRegion mapTitle;
	public static MoaibotTextureRegion mapShop;	
	public static MoaibotTextureRegion mapFooter;
	public static TiledTextureRegion   mapBtnBg;
	
	public static TiledTextureRegion mapBg1;
	public static TiledTextureRegion mapBg2;
	public static TiledTextureRegion mapBg3;
	public static TiledTextureRegion mapBg4;
	public static TiledTextureRegion mapBg5;
	
	public static TiledTextureRegion   clockBg;
	public static MoaibotTextureRegion clock;
	public static MoaibotTextureRegion clockLine;
	public static MoaibotTextureRegion clockNum;
	
	public static TiledTextureRegion sgame_machine;
	public static TiledTextureRegion machine;
	public static TiledTextureRegion face;
	public static MoaibotTextureRegion faceAngry;
	public static TiledTextureRegion drinkAnim;
	public static TiledTextureRegion coffeeAnim;
	public static MoaibotTextureRegion ready;
	
	
	//tutorial_theme
	public static TiledTextureRegion   themeBtn;
	public static TiledTextureRegion   themeBtnOk;
	public static MoaibotTextureRegion themeMoneyBg;
	public static MoaibotTextureRegion themeMoney;
	public static MoaibotTextureRegion themeLine;
	public static TiledTextureRegion   themeThumb;
	public static TiledTextureRegion   themeArrow;
	public static TiledTextureRegion   themeBg;
	
	//tutorial game
	public static TiledTextureRegion   moneyTip;
	public static TiledTextureRegion   money;
	public static MoaibotTextureRegion handTip;
	public static MoaibotTextureRegion handLeftTip;
	public static TiledTextureRegion   eyes;
	public static TiledTextureRegion   heart;
	
	public static TiledTextureRegion   trashCanBox;
	public static TiledTextureRegion   dessert;
	
	
	//small game
	public static TiledTextureRegion   dust;
	public static TiledTextureRegion   dough;
	public static TiledTextureRegion   cottonCandy;
	public static MoaibotTextureRegion combo;
	public static TiledTextureRegion   smallGameBg;;
	
	
	public static TiledTextureRegion   btnLeft;
	public static TiledTextureRegion   btnRight;
	
	
	public static MoaibotTextureRegion stickHand;
	
	public static MoaibotTextureRegion doughEffect;
	public static MoaibotTextureRegion takoEffect;
	public static MoaibotTextureRegion doughHand;
	public static MoaibotTextureRegion toaster;
	
	public static MoaibotTextureRegion   volumeleaf;
	public static MoaibotTextureRegion   volumePointer;
	public static MoaibotTextureRegion   volumebar;
	public static TiledTextureRegion   volumeUnit;
	
	public static MoaibotTextureRegion btnPause;
	
	public static MoaibotTextureRegion tako;

	public static MoaibotTextureRegion  	  tutorialBlow;
	public static MoaibotTextureRegion	 	  tutorialDough;
	public static MoaibotTextureRegion	 	  tutorialCandy;
	
	/**
	 * Each size getter asks the camera helper for the virtual resolution on every call and maps it
	 * to a power-of-two size; the starting value is overwritten on every branch. Here XLARGE gives
	 * 1024 and every other case, unmatched ones included, gives 512.
	 */
	private static int getMainMenuWidth(){
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		int width = 512;
		if (Resolution.XLARGE.equals(res)) {
			width = 1024;
		}
		else if (Resolution.HDPI.equals(res)) {
			width = 512;
		}
		else if (Resolution.MDPI.equals(res)) {
			width = 512;
		}
		else if (Resolution.LDPI.equals(res)) {
			width = 512;
		}else{
			width = 512;
		}
			
		return width;
	}

	
	/**
	 * XLARGE and HDPI give 1024, MDPI gives 512, and LDPI or an unmatched resolution gives 256.
	 */
	private static int getMainMenuHeight(){
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		int height = 256;
		if (Resolution.XLARGE.equals(res)) {
			height = 1024;
		}
		else if (Resolution.HDPI.equals(res)) {
			height = 1024;
		}
		else if (Resolution.MDPI.equals(res)) {
			height = 512;
		}
		else if (Resolution.LDPI.equals(res)) {
			height = 256;
		}else{
			height = 256;
		}
			
		return height;
	}

	/**
	 * XLARGE and HDPI give 1024; MDPI, LDPI and any other resolution give 512.
	 */
	private static int getMapWidth(){
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		int width = 512;
		if (Resolution.XLARGE.equals(res)) {
			width = 1024;
		}
		else if (Resolution.HDPI.equals(res)) {
			width = 1024;
		}
		else if (Resolution.MDPI.equals(res)) {
			width = 512;
		}
		else if (Resolution.LDPI.equals(res)) {
			width = 512;
		}else{
			width = 512;
		}
			
		return width;
	}

	
	/**
	 * XLARGE gives 1024, HDPI and MDPI give 512, and LDPI or anything else gives 256.
	 */
	private static int getMapHeight(){
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		int height = 256;
		if (Resolution.XLARGE.equals(res)) {
			height = 1024;
		}
		else if (Resolution.HDPI.equals(res)) {
			height = 512;
		}
		else if (Resolution.MDPI.equals(res)) {
			height = 512;
		}
		else if (Resolution.LDPI.equals(res)) {
			height = 256;
		}else{
			height = 256;
		}
			
		return height;
	}
	
	/**
	 * XLARGE gives 2048, HDPI gives 1024, and MDPI, LDPI or an unmatched resolution give 512.
	 */
	private static int getCommonWidth(){
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		int width = 512;
		if (Resolution.XLARGE.equals(res)) {
			width = 2048;
		}
		else if (Resolution.HDPI.equals(res)) {
			width = 1024;
		}
		else if (Resolution.MDPI.equals(res)) {
			width = 512;
		}
		else if (Resolution.LDPI.equals(res)) {
			width = 512;
		}else{
			width = 512;
		}
			
		return width;
	}

	
	/**
	 * XLARGE and HDPI give 1024, MDPI and LDPI give 512, and only an unmatched resolution falls to
	 * 256.
	 */
	private static int getCommonHeight(){
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		int height = 256;
		if (Resolution.XLARGE.equals(res)) {
			height = 1024;
		}
		else if (Resolution.HDPI.equals(res)) {
			height = 1024;
		}
		else if (Resolution.MDPI.equals(res)) {
			height = 512;
		}
		else if (Resolution.LDPI.equals(res)) {
			height = 512;
		}else{
			height = 256;
		}
			
		return height;
	}
	
	/**
	 * XLARGE gives 2048, HDPI 1024, MDPI and LDPI 512; an unmatched resolution gets 1024, larger
	 * than the MDPI value.
	 */
	private static int getSGameWidth(){
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		int width = 1024;
		if (Resolution.XLARGE.equals(res)) {
			width = 2048;
		}
		else if (Resolution.HDPI.equals(res)) {
			width = 1024;
		}
		else if (Resolution.MDPI.equals(res)) {
			width = 512;
		}
		else if (Resolution.LDPI.equals(res)) {
			width = 512;
		}else{
			width = 1024;
		}
			
		return width;
	}

	
	/**
	 * Only LDPI drops to 512; XLARGE, HDPI, MDPI and unmatched resolutions all give 1024.
	 */
	private static int getSGameHeight(){
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		int height = 1024;
		if (Resolution.XLARGE.equals(res)) {
			height = 1024;
		}
		else if (Resolution.HDPI.equals(res)) {
			height = 1024;
		}
		else if (Resolution.MDPI.equals(res)) {
			height = 1024;
		}
		else if (Resolution.LDPI.equals(res)) {
			height = 512;
		}else{
			height = 1024;
		}
			
		return height;
	}

	/**
	 * Same mapping as the small-game height: LDPI gives 512, every other case 1024.
	 */
	private static int getMainGameWidth(){
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		int width = 1024;
		if (Resolution.XLARGE.equals(res)) {
			width = 1024;
		}
		else if (Resolution.HDPI.equals(res)) {
			width = 1024;
		}
		else if (Resolution.MDPI.equals(res)) {
			width = 1024;
		}
		else if (Resolution.LDPI.equals(res)) {
			width = 512;
		}else{
			width = 1024;
		}
			
		return width;
	}

	
	/**
	 * XLARGE gives 2048, HDPI 1024, MDPI and LDPI 512, and an unmatched resolution 1024.
	 */
	private static int getMainGameHeight(){
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		int height = 1024;
		if (Resolution.XLARGE.equals(res)) {
			height = 2048;
		}
		else if (Resolution.HDPI.equals(res)) {
			height = 1024;
		}
		else if (Resolution.MDPI.equals(res)) {
			height = 512;
		}
		else if (Resolution.LDPI.equals(res)) {
			height = 512;
		}else{
			height = 1024;
		}
			
		return height;
	}
	
	/**
	 * LDPI gives 512 and every other resolution, unmatched ones included, gives 1024.
	 */
	private static int getThemeWidth(){
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		int width = 1024;
		if (Resolution.XLARGE.equals(res)) {
			width = 1024;
		}
		else if (Resolution.HDPI.equals(res)) {
			width = 1024;
		}
		else if (Resolution.MDPI.equals(res)) {
			width = 1024;
		}
		else if (Resolution.LDPI.equals(res)) {
			width = 512;
		}else{
			width = 1024;
		}
			
		return width;
	}

	
	/**
	 * XLARGE gives 1024; HDPI, MDPI and LDPI give 512; an unmatched resolution gives 1024.
	 */
	private static int getThemeHeight(){
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		int height = 1024;
		if (Resolution.XLARGE.equals(res)) {
			height = 1024;
		}
		else if (Resolution.HDPI.equals(res)) {
			height = 512;
		}
		else if (Resolution.MDPI.equals(res)) {
			height = 512;
		}
		else if (Resolution.LDPI.equals(res)) {
			height = 512;
		}else{
			height = 1024;
		}
			
		return height;
	}
	
	/**
	 * XLARGE gives 1024, HDPI and MDPI 512, LDPI 256, and an unmatched resolution 1024.
	 */
	private static int getTableWidth(){
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		int width = 1024;
		if (Resolution.XLARGE.equals(res)) {
			width = 1024;
		}
		else if (Resolution.HDPI.equals(res)) {
			width = 512;
		}
		else if (Resolution.MDPI.equals(res)) {
			width = 512;
		}
		else if (Resolution.LDPI.equals(res)) {
			width = 256;
		}else{
			width = 1024;
		}
			
		return width;
	}

	/**
	 * XLARGE gives 1024, HDPI 512, MDPI and LDPI 256, and an unmatched resolution 1024, so for
	 * example MDPI yields a 512 by 256 table size with the width getter above.
	 */
	private static int getTableHeight(){
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		int height = 1024;
		if (Resolution.XLARGE.equals(res)) {
			height = 1024;
		}
		else if (Resolution.HDPI.equals(res)) {
			height = 512;
		}
		else if (Resolution.MDPI.equals(res)) {
			height = 256;
		}
		else if (Resolution.LDPI.equals(res)) {
			height = 256;
		}else{
			height = 1024;
		}
			
		return height;
	}
	
	/**
	 * Creates both font atlases and fonts but does not send anything to the GPU; loadFont must be
	 * called afterwards with the engine. Each call replaces the previous atlases and fonts without
	 * unloading them.
	 */
	public static void buildFont(){
		TextureOptions textureOptions=TextureOptions.DEFAULT;
		int width;
		int height;
		
		
		TEXTURE_FONT_GAME=null;
		textureOptions=TextureOptions.DEFAULT;
		// isXLarge is tested before isHdpi, so a device matching both gets the 1024 by 512
		// bilinear atlas; all other devices get 512 by 512 with default options.
		if(DeviceUtils.isXLarge()){
			width=1024;
			height=512;
			textureOptions=TextureOptions.BILINEAR_PREMULTIPLYALPHA;
		}else if(DeviceUtils.isHdpi()){
			width=512;
			height=512;
			textureOptions=TextureOptions.BILINEAR_PREMULTIPLYALPHA;
		}else{
			width=512;
			height=512;
			textureOptions=TextureOptions.DEFAULT;
		}
		TEXTURE_FONT_GAME= new PixmapTextureAtlas(width, height, textureOptions);
		// The size is given in dip and converted to pixels, so the game font is 14 dip on every
		// device whatever its density.
		float size = DeviceUtils.dip2Px(14);
		FONT_GAME=new Font(TEXTURE_FONT_GAME, "font/CooperBlackStd.ttf", size, true, 1.0f, 1.0f, 1.0f, 1.0f);
		
		
		TEXTURE_FONT_GAME_MENU=null;
		// The menu atlas follows the same device checks but falls to 256 by 256 with default
		// options on devices that are neither XLarge nor HDPI.
		if (DeviceUtils.isXLarge()) {
			TEXTURE_FONT_GAME_MENU= new PixmapTextureAtlas(1024, 512,
			TextureOptions.BILINEAR_PREMULTIPLYALPHA);	
		}else if (DeviceUtils.isHdpi()) {
			TEXTURE_FONT_GAME_MENU=new PixmapTextureAtlas(512, 512,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);	
		}else {
			TEXTURE_FONT_GAME_MENU=new PixmapTextureAtlas(256, 256);	
		}
		
		// Chinese locales, simplified or traditional, get 14 dip for the menu font; all other
		// locales get 11 dip.
		if(SelrelinGdx.system.isSimplifiedChinese()||SelrelinGdx.system.isTraditionalChinese()){
			size = DeviceUtils.dip2Px(14);
		}else{
			size = DeviceUtils.dip2Px(11);
		}
		FONT_GAME_MENU=new Font(TEXTURE_FONT_GAME_MENU, "font/CooperBlackStd.ttf", size, true, 1.0f, 1.0f, 1.0f, 1.0f);
	}
	
	/**
	 * Reads every tray pack in file order with a fresh loader each time and keeps region 0 of each
	 * as that tray's region. The whole loop shares one try block, so if file k throws, files after
	 * k are not read and their slots keep whatever they held, null on a first run; the message is
	 * only logged. There is no already-built check, so each call reads all packs again.
	 */
	public static void buildIrontrays(){
		try{
			
			int length=TEXTURE_IRONTRAYS.length;
			
			for(int index=0;index<length;index++){
				String filename=IRONTRAY_FILENAMES[index];
				final MoaibotTexturePackLoader texturePackLoader = new MoaibotTexturePackLoader();
				final MoaibotTexturePack texturePack = texturePackLoader.loadFromAsset(filename);
				TEXTURE_IRONTRAYS[index]=texturePack.getTexture();
				MoaibotTextureRegionLibrary library=texturePack.getTextureRegionLibrary();
				ironTrays[index]= library.get(0);
			}

		} catch (Exception ex) {
			SelrelinGdx.log.d("log", "table texture load error:%1$s", ex.getMessage());
		}
	}
	
	/**
	 * Works like buildIrontrays over TABLE_FILENAMES: one pack per file, region 0 kept per index,
	 * and one exception stops the rest of the loop.
	 */
	public static void buildTables(){
		try{
			
			int length=TEXTURE_TABLES.length;
			
			for(int index=0;index<length;index++){
				String filename=TABLE_FILENAMES[index];
				final MoaibotTexturePackLoader texturePackLoader = new MoaibotTexturePackLoader();
				final MoaibotTexturePack texturePack = texturePackLoader.loadFromAsset(filename);
				TEXTURE_TABLES[index]=texturePack.getTexture();
				MoaibotTextureRegionLibrary library=texturePack.getTextureRegionLibrary();
				tables[index]= library.get(0);
			}

		} catch (Exception ex) {
			SelrelinGdx.log.d("log", "table texture load error:%1$s", ex.getMessage());
		}
	}
	
	/**
	 * Returns early once TEXTURE_COMMON is set, so regions are pulled only once per texture; after
	 * clean nulls it, the next call reads common.xml again. The texture is stored before any
	 * region is pulled, so an exception partway through still leaves the guard set and a repeat
	 * call does not retry the remaining regions.
	 */
	public static void buildCommonTexture(){
		try{
			if (TEXTURE_COMMON != null){
				SelrelinGdx.log.d("log",
						"build common texture but exist");
				return;
			}

			
			final MoaibotTexturePackLoader texturePackLoader = new MoaibotTexturePackLoader();
			final MoaibotTexturePack texturePack = texturePackLoader.loadFromAsset("common.xml");
			TEXTURE_COMMON=texturePack.getTexture();
				
				//common
			MoaibotTextureRegionLibrary library=texturePack.getTextureRegionLibrary();
			// get returns a single region by its index in the pack library, while getTiled also
			// takes two grid counts whose product is the tile count; for example evaluationBg at
			// index 10 with 3 and 3 gives nine tiles.
			evaluationBg = library.getTiled(10, 3, 3);
			evaluation = library.getTiled(9, 3, 2);	
			evaluationThumb = library.getTiled(11, 3, 1);
			btnEvaluation   = library.getTiled(14, 2, 1);
			evaluationBar = library.get(12);
			evaluationBarBg = library.get(13);
			promoBanner=library.get(27);
			
			clock=library.get(2);
			clockLine=library.get(4);
			clockNum=library.get(5);
			clockBg= library.getTiled(3, 2, 1);
			// Two grid counts of 10 and 1 give ten tiles; combo_number below is cut the same way
			// from region 7.
			number=library.getTiled(23, 10, 1);
			combo_number=library.getTiled(7,10,1);
			
			btnPause=library.get(24);
			
			btnGo=library.getTiled(0,2,1);
	        
			canopy=library.getTiled(1,4,1);
			
			scoreBoard=library.get(32);
			
			// On MDPI devices toaster is never assigned here, so it stays null on a first run and
			// code using it must allow for that.
			if(!DeviceUtils.isMdpi()){
				toaster=library.get(30);	
			}
			
			loadingbg=library.get(18);
			ready=library.get(28);
			go=library.get(15);
	        
			mapTheme=library.get(16);
			mapDialogBg=library.getTiled(22,3,3);
			btnClose=library.getTiled(29,2,1);

			floor=library.get(26);
			wall=library.getTiled(31,4,1);
			
			combineTray=library.getTiled(6,1,1);
			
			loadingDesserts=library.getTiled(19,1,4);
			loadingDessertBg=library.get(20);
			
			customerTray=library.getTiled(8,1,1);
			
			trashCan=library.get(17);
			
			machine=library.getTiled(21, 2, 1);
			
			face=library.getTiled(25, 2, 2);
			
				
		} catch (Exception ex) {
			SelrelinGdx.log.d("log", "common texture load error:%1$s", ex.getMessage());
		}
	}
	
	/**
	 * Same guard and flow as buildCommonTexture, reading map.xml into TEXTURE_MAP and the map
	 * regions.
	 */
	public static void buildMapTexture(){
		try{
			if (TEXTURE_MAP != null){
				SelrelinGdx.log.d("log",
						"build map texture but exist");
				return;
			}

			
			final MoaibotTexturePackLoader texturePackLoader = new MoaibotTexturePackLoader();
			final MoaibotTexturePack texturePack = texturePackLoader.loadFromAsset("map.xml");
			TEXTURE_MAP=texturePack.getTexture();
			
				//map	
			MoaibotTextureRegionLibrary library=texturePack.getTextureRegionLibrary();
			mapBgBoard  = library.getTiled(1, 3, 3);
			mapArrow    = library.getTiled(9, 3, 1);
			mapTitle    = library.get(10);
			mapShop     = library.get(0);
			mapBtnBg    = library.getTiled(7,2,1);
				
			// The five map backgrounds use consecutive library indices 2 to 6, each cut into three
			// tiles.
			mapBg1   = library.getTiled(2, 3, 1);
			mapBg2  = library.getTiled(3, 3, 1);
			mapBg3 = library.getTiled(4, 3, 1);
			mapBg4 = library.getTiled(5, 3, 1);
			mapBg5   =library.getTiled(6, 3,1);
			
			mapFooter   = library.get(8);
				
		} catch (Exception ex) {
			SelrelinGdx.log.d("log", "map load error:%1$s", ex.getMessage());
		}
	}
	
	/**
	 * Same guard and flow, reading sgame.xml into TEXTURE_SMALLGAME; answer, combo and the volume
	 * regions used by other screens come from this pack, so they are null until it is built.
	 */
	public static void buildSmallGameTexture(){
		try{
			if (TEXTURE_SMALLGAME != null){
				SelrelinGdx.log.d("log",
						"build smallgame texture but exist");
				return;
			}

			
			final MoaibotTexturePackLoader texturePackLoader = new MoaibotTexturePackLoader();
			final MoaibotTexturePack texturePack = texturePackLoader.loadFromAsset("sgame.xml");
			TEXTURE_SMALLGAME=texturePack.getTexture();
			
			//sgame
			MoaibotTextureRegionLibrary library=texturePack.getTextureRegionLibrary();
			btnLeft=library.getTiled(0, 2, 1);
			btnRight=library.getTiled(1, 2, 1);
			dough=library.getTiled(4,1,2);
			
			doughEffect=library.get(6);
			doughHand=library.get(5);
			combo=library.get(2);
			dust=library.getTiled(8, 3, 1);
			answer=library.getTiled(9,2,1);
			volumebar=library.get(17);
			volumeleaf=library.get(18);
			volumePointer=library.get(19);
			volumeUnit=library.getTiled(20, 1, 1);
			stickHand=library.get(11);
			cottonCandy=library.getTiled(3, 3, 1);
			tako = library.get(12);
			takoEffect = library.get(13);
			tutorialBlow = library.get(14);
			tutorialDough = library.get(15);
			tutorialCandy = library.get(16);
			
			smallGameBg=library.getTiled(10, 3, 1);
			
			sgame_machine=library.getTiled(7, 2, 1);
			
			

		} catch (Exception ex) {
			SelrelinGdx.log.d("log", "small game texture load error:%1$s", ex.getMessage());
		}
	}
	
	/**
	 * Same guard and flow, reading main.xml; the button regions are cut into two tiles each.
	 */
	public static void buildMainMenuTexture(){
		try{
			if (TEXTURE_MAINMENU != null){
				SelrelinGdx.log.d("log",
						"build mainmenu texture but exist");
				return;
			}

			
			final MoaibotTexturePackLoader texturePackLoader = new MoaibotTexturePackLoader();
			final MoaibotTexturePack texturePack = texturePackLoader.loadFromAsset("main.xml");
			TEXTURE_MAINMENU=texturePack.getTexture();
			

			//main menu
			MoaibotTextureRegionLibrary library=texturePack.getTextureRegionLibrary();
			logoBg = library.get(10);
			logoChinese = library.get(11);
			logoCn = library.get(12);
			logoEnglish = library.get(13);
			mainBar = library.get(14);
			
			logoGirl = library.get(8);
			cloud = library.get(7);
			mainNews = library.get(15);
			mainBtn=library.getTiled(1, 2, 1);
			mainMoaiCityBtn=library.getTiled(2, 2, 1);
			logoEyes=library.getTiled(9, 2, 1);
			btnFb=library.getTiled(0, 2, 1);
			btnMusic=library.getTiled(3, 2, 1);
			
			btnSound=library.getTiled(5, 2, 1);
			btnUpgrade=library.getTiled(6, 2, 1);
			btnPocketUpgrade = library.getTiled(4, 2, 1);
			twmOnlyFree = library.get(16);
			
		} catch (Exception ex) {
			SelrelinGdx.log.d("log", "main menu texture load error:%1$s", ex.getMessage());
		}
	}
				
	/**
	 * Same guard and flow, reading theme.xml; themeThumb is cut 4 by 3 into twelve tiles.
	 */
	public static void buildThemeTexture(){
		try{
			if (TEXTURE_THEME != null){
				SelrelinGdx.log.d("log",
						"build theme texture but exist");
				return;
			}

			
			final MoaibotTexturePackLoader texturePackLoader = new MoaibotTexturePackLoader();
			final MoaibotTexturePack texturePack = texturePackLoader.loadFromAsset("theme.xml");
			TEXTURE_THEME=texturePack.getTexture();
			

			//theme
			MoaibotTextureRegionLibrary library=texturePack.getTextureRegionLibrary();
			themeThumb = library.getTiled(7, 4, 3);
			themeBtn = library.getTiled(1, 3, 1);
			themeBtnOk = library.getTiled(6, 2, 1);
			themeArrow = library.getTiled(0, 3, 1);
			themeLine = library.get(3);
			themeBg = library.getTiled(8, 3, 3);
			themeDialogBg = library.getTiled(2, 3, 3);
			themeMoney = library.get(4);
			themeMoneyBg = library.get(5);	
			
		} catch (Exception ex) {
			SelrelinGdx.log.d("log", "theme texture load error:%1$s", ex.getMessage());
		}
	}
	
	/**
	 * Same guard and flow, reading game.xml; dessert is cut 6 by 6 into thirty-six tiles, the
	 * largest grid in this class.
	 */
	public static void buildMainGameTexture(){
		try{
			if (TEXTURE_GAME != null){
				SelrelinGdx.log.d("log",
						"build game texture but exist");
				return;
			}

			
			final MoaibotTexturePackLoader texturePackLoader = new MoaibotTexturePackLoader();
			final MoaibotTexturePack texturePack = texturePackLoader.loadFromAsset("game.xml");
			TEXTURE_GAME=texturePack.getTexture();
			
			//game
			MoaibotTextureRegionLibrary library=texturePack.getTextureRegionLibrary();
			
			
			
			dessert=library.getTiled(1,6,6);
			trashCanBox=library.getTiled(8,2,1);
			handTip=library.get(5);
			handLeftTip=library.get(6);
			moneyTip=library.getTiled(10, 1, 1);
			money=library.getTiled(9, 1, 1);
			
			heart=library.getTiled(7, 3, 1);
			eyes=library.getTiled(4, 5, 1);
			faceAngry=library.get(0);
			drinkAnim=library.getTiled(3, 4, 1);
			coffeeAnim=library.getTiled(2, 4, 1);
			timeUp=library.get(11);
			
			

		} catch (Exception ex) {
			SelrelinGdx.log.d("log", "game texture load error:%1$s", ex.getMessage());
		}
	}
	
	/**
	 * Must follow buildFont; each atlas is loaded into the texture manager before its font goes to
	 * the font manager, and a null atlas skips both steps for that font.
	 */
	public static void loadFont(Engine engine){
		if(TEXTURE_FONT_GAME!=null){
			engine.getTextureManager().loadTextures(TEXTURE_FONT_GAME);
			engine.getFontManager().loadFonts(FONT_GAME);
		}
		
		if(TEXTURE_FONT_GAME_MENU!=null){
			engine.getTextureManager().loadTextures(TEXTURE_FONT_GAME_MENU);
			engine.getFontManager().loadFonts(FONT_GAME_MENU);
		}
	}

	
	/**
	 * Selects one tray by id from 0 to 3; a value outside that range throws
	 * ArrayIndexOutOfBoundsException. It must follow buildIrontrays or both fields become null.
	 * The previously selected texture is not unloaded here, so unload it first if it was loaded.
	 */
	public static void assignIronTray(int iron_tray_id){
		TEXTURE_IRONTRAY=TEXTURE_IRONTRAYS[iron_tray_id];
		ironTray=ironTrays[iron_tray_id];
	}
	
	/**
	 * Same as assignIronTray for tables: id 0 to 3, must follow buildTables, and no unload of the
	 * prior choice.
	 */
	public static void assignTable(int table_id){
		TEXTURE_TABLE=TEXTURE_TABLES[table_id];
		table=tables[table_id];
	}
	
	/**
	 * Loads only the currently assigned tray texture; calling before assignIronTray does nothing.
	 */
	public static void loadIronTrayTexture(Engine engine){
		if(TEXTURE_IRONTRAY!=null){
			engine.getTextureManager().loadTexture(TEXTURE_IRONTRAY);
		}
	}
	
	public static void unloadIronTrayTexture(Engine engine){
		if(TEXTURE_IRONTRAY!=null){
			engine.getTextureManager().unloadTexture(TEXTURE_IRONTRAY);
		}
	}
	
	/**
	 * Reports false when no tray is assigned; otherwise asks the texture whether it is loaded to
	 * hardware.
	 */
	public static boolean isIronTrayLoaded(){
		return TEXTURE_IRONTRAY==null?false:TEXTURE_IRONTRAY.isLoadedToHardware();
	}
	
	/**
	 * Loads only the table chosen by assignTable; before that it is a no-op.
	 */
	public static void loadTableTexture(Engine engine){
		if(TEXTURE_TABLE!=null){
			engine.getTextureManager().loadTexture(TEXTURE_TABLE);
		}
	}
	
	public static void unloadTableTexture(Engine engine){
		if(TEXTURE_TABLE!=null){
			engine.getTextureManager().unloadTexture(TEXTURE_TABLE);
		}
	}
	
	/**
	 * False with no table assigned, otherwise the hardware-loaded state of the chosen texture.
	 */
	public static boolean isTableLoaded(){
		return TEXTURE_TABLE==null?false:TEXTURE_TABLE.isLoadedToHardware();
	}
	
	/**
	 * Each screen load and unload method acts only when its build method has set the texture, so
	 * calling it before building or after clean does nothing.
	 */
	public static void loadThemeTexture(Engine engine){
		if(TEXTURE_THEME!=null){
			engine.getTextureManager().loadTexture(TEXTURE_THEME);
		}
	}
	
	public static void unloadThemeTexture(Engine engine){
		if(TEXTURE_THEME!=null){
			engine.getTextureManager().unloadTexture(TEXTURE_THEME);
		}
	}
	
	/**
	 * False before buildThemeTexture or after clean, otherwise whether the theme texture is on
	 * hardware.
	 */
	public static boolean isThemeLoaded(){
		return TEXTURE_THEME==null?false:TEXTURE_THEME.isLoadedToHardware();
	}
	
	public static void loadMapTexture(Engine engine){
		if(TEXTURE_MAP!=null){
			engine.getTextureManager().loadTexture(TEXTURE_MAP);
		}
	}
	
	public static void unloadMapTexture(Engine engine){
		if(TEXTURE_MAP!=null){
			engine.getTextureManager().unloadTexture(TEXTURE_MAP);
		}
	}
	
	public static boolean isMapLoaded(){
		return TEXTURE_MAP==null?false:TEXTURE_MAP.isLoadedToHardware();
	}
	
	public static void loadMainMenuTexture(Engine engine){
		if(TEXTURE_MAINMENU!=null){
			engine.getTextureManager().loadTexture(TEXTURE_MAINMENU);
		}
	}
	
	public static void unloadMainMenuTexture(Engine engine){
		if(TEXTURE_MAINMENU!=null){
			engine.getTextureManager().unloadTexture(TEXTURE_MAINMENU);
		}
	}
	
	public static boolean isMainMenuLoaded(){
		return TEXTURE_MAINMENU==null?false:TEXTURE_MAINMENU.isLoadedToHardware();
	}
	
	/**
	 * The common texture has load and unload methods but no is-loaded check in this class.
	 */
	public static void loadCommonTexture(Engine engine){
		if(TEXTURE_COMMON!=null){
			engine.getTextureManager().loadTexture(TEXTURE_COMMON);
		}
	}
	
	public static void unloadCommonTexture(Engine engine){
		if(TEXTURE_COMMON!=null){
			engine.getTextureManager().unloadTexture(TEXTURE_COMMON);
		}
	}
	
	public static void loadMainGameTexture(Engine engine){
		if(TEXTURE_GAME!=null){
			engine.getTextureManager().loadTexture(TEXTURE_GAME);
		}
	}
	
	public static void unloadMainGameTexture(Engine engine){
		if(TEXTURE_GAME!=null){
			engine.getTextureManager().unloadTexture(TEXTURE_GAME);
		}
	}
	
	/**
	 * False before buildMainGameTexture or after clean, otherwise the hardware-loaded state.
	 */
	public static boolean isMainGameLoaded(){
		return TEXTURE_GAME==null?false:TEXTURE_GAME.isLoadedToHardware();
	}
	

	public static void loadSmallGameTexture(Engine engine){
		if(TEXTURE_SMALLGAME!=null){
			engine.getTextureManager().loadTexture(TEXTURE_SMALLGAME);
		}
	}
	
	public static void unloadSmallGameTexture(Engine engine){
		if(TEXTURE_SMALLGAME!=null){
			engine.getTextureManager().unloadTexture(TEXTURE_SMALLGAME);
		}
	}
	
	public static boolean isSmallGameLoaded(){
		return TEXTURE_SMALLGAME==null?false:TEXTURE_SMALLGAME.isLoadedToHardware();
	}

	/**
	 * Unloads each screen texture and then drops the references, so the next build call for any of
	 * them reads its asset again. Fonts, tray and table textures and all region fields keep their
	 * current values.
	 */
	public static void clean(Engine mEngine) {
		unloadCommonTexture(mEngine);
		unloadMainGameTexture(mEngine);
		unloadMainMenuTexture(mEngine);
		unloadMapTexture(mEngine);
		unloadSmallGameTexture(mEngine);
		unloadThemeTexture(mEngine);
		unloadCommonTexture(mEngine);

		// Nulling must follow the unload calls, since each unload method skips a null texture.
		TEXTURE_MAP = null;
		TEXTURE_MAINMENU = null;
		TEXTURE_MAINMENU = null;
		TEXTURE_COMMON = null;
		TEXTURE_GAME = null;
		TEXTURE_SMALLGAME = null;
		TEXTURE_THEME = null;
	}
	
}
