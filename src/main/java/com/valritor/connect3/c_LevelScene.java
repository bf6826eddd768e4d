/*
 * Builds the level-selection screen and routes its input. The constructor lays out a full-screen
 * background, a header bar with a back arrow and a translated title, and a vertical carousel with
 * one tile per level. It then scrolls the carousel toward the first locked level. Input goes to
 * the base scene first, then the back keys, then the carousel, then a tap on the back arrow; both
 * exit paths load the title scene. Taps on unlocked tiles arrive through p_onCarouselTileTap,
 * which opens a puzzle scene for that level.
 */
package com.valritor.connect3;

class c_LevelScene extends c_Scene implements c_ICarouselCallback{
	c_Node2d m_exitButton=null;
	c_Carousel m_levelList=null;
	/**
	 * Moves the list only when the tile's bottom edge lies past the scene height, lowering the
	 * scroll position by the overflow. With a scene height of 800 and a tile bottom at 950, the
	 * position drops by 150. Tiles already in view are left alone.
	 */
	public final void p_scrollToTile(c_LevelTile t_tile){
		//scroll to specified item
		c_Point t_pos=t_tile.p_toScene(t_tile.p_left(),t_tile.p_bottom());
		if(t_pos.m_y>p_height()){
			m_levelList.p_setScrollPosition(m_levelList.p_getScrollPosition()-(t_pos.m_y-p_height()));
		}
	}
	public final c_LevelScene m_LevelScene_new(){
		super.m_Scene_new();
		//background
		c_Sprite t_bg=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
		if(c_ImageManager.m_isNightMode){
			t_bg.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		}
		t_bg.p_setSize(p_width(),p_height(),true,true);
		t_bg.p_setAnchorPoint(0.0f,0.0f);
		p_addChild(t_bg);
		//header
		float t_headerHeight=p_height()*0.065f;
		c_Sprite t_headerBgSprite=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
		if(c_ImageManager.m_isNightMode){
			t_headerBgSprite.p_setColor2(c_UIGraphics.m_COLOR_GREY_48);
		}else{
			t_headerBgSprite.p_setColor2(c_ImageManager.m_COLOR_D_BLUE);
		}
		t_headerBgSprite.p_setSize(p_width(),t_headerHeight,true,true);
		t_headerBgSprite.p_setAnchorPoint(0.0f,0.0f);
		t_headerBgSprite.p_setPosition(0.0f,0.0f);
		p_addChild2(t_headerBgSprite,1);
		m_exitButton=new c_Node2d().m_Node2d_new();
		m_exitButton.p_setSize(t_headerHeight,t_headerHeight,true,true);
		m_exitButton.p_setAnchorPoint(0.0f,0.0f);
		t_headerBgSprite.p_addChild(m_exitButton);
		c_Sprite t_backArrow=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("images/arrow_left.png","",1,c_Image.m_DefaultFlags));
		t_backArrow.p_resizeBy2(m_exitButton.p_height()*0.7f/t_backArrow.p_height(),true,true);
		t_backArrow.p_setPosition(m_exitButton.p_width()*0.5f,m_exitButton.p_height()*0.5f);
		m_exitButton.p_addChild(t_backArrow);
		c_Label t_headerlabel=new c_Label().m_Label_new(c_UIText.m_chooseLevel[bb_director.g_uiLanguageId],bb_.g_thinFont,1.0f,1,false,false,0.0f,0.0f,"");
		t_headerlabel.p_resizeBy2(0.7f*t_headerHeight*bb_textmanager.g_FONT_HEIGHT_MULTIPLIER/t_headerlabel.p_height(),true,true);
		t_headerlabel.p_setPosition(t_headerBgSprite.p_width()*0.5f,t_headerBgSprite.p_height()*0.5f);
		t_headerBgSprite.p_addChild(t_headerlabel);
		// The list starts 1.12 header heights down, leaving a gap of 0.12 header heights, and
		// fills the rest of the scene: for a 1000-high scene that is y 72.8 and height 927.2.
		m_levelList=new c_Carousel().m_Carousel_new(0,this,p_width()*0.9f,p_height()-1.12f*t_headerHeight,true);
		m_levelList.p_setAnchorPoint(0.5f,0.0f);
		m_levelList.p_setPosition(p_width()*0.5f,1.12f*t_headerHeight);
		p_addChild(m_levelList);
		int t_firstLockedLevel=-1;
		int t_colorIndex=0;
		for(int t_i=0;t_i<c_Data.m_getLevelCount();t_i=t_i+1){
			// The colour index is kept within the palette bounds, so tiles cycle through the
			// palette colours in order.
			t_colorIndex=bb_utilities.g_wrapNumber(t_colorIndex,0,bb_std_lang.length(c_ImageManager.m_PALETTE)-1);
			c_LevelTile t_cell=new c_LevelTile().m_LevelTile_new(t_i,m_levelList.p_width(),p_height()*0.12f,c_ImageManager.m_PALETTE[t_colorIndex]);
			m_levelList.p_addTile(t_cell);
			t_colorIndex=bb_utilities.g_wrapNumber(t_colorIndex+1,0,bb_std_lang.length(c_ImageManager.m_PALETTE)-1);
			// Only the first level with status 0, the state the tile treats as locked, triggers a
			// scroll. Until such a level is found, the last level is scrolled to if its done count
			// is under 5.
			if(t_firstLockedLevel<0){
				if(c_Data.m_getLevelStatus2(t_i)==0){
					t_firstLockedLevel=t_i;
					p_scrollToTile(t_cell);
				}else{
					if(t_i==c_Data.m_getLevelCount()-1 && c_Data.m_getDoneCount(t_i)<5){
						p_scrollToTile(t_cell);
					}
				}
			}
		}
		return this;
	}
	public final void p_exitScene(){
		bb_director.g_replaceScene(new c_TitleScene().m_TitleScene_new(),true,true);
	}
	public final boolean p_receiveInput(){
		// A base-scene handler that consumes the input stops everything below it.
		if(super.p_receiveInput()){
			return true;
		}
		// Escape, JoyHit(6,0) or the platform back press exits. Passing false to p_isBackPressed
		// also clears the back flag.
		if(bb_input.g_KeyHit(27)!=0 || bb_input.g_JoyHit(6,0)!=0 || bb_director.g_activity.p_isBackPressed(false)){
			p_exitScene();
			return true;
		}
		if(m_levelList.p_receiveInput()){
			return true;
		}
		// Only a fresh touch inside the back button's bounds counts, and it plays sound 0 before
		// leaving.
		if(bb_input.g_TouchHit(0)!=0 && m_exitButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
			bb_director.g_soundManager.p_playSound(0,-1,1.0f);
			p_exitScene();
		}
		return false;
	}
	public final void p_onCarouselTileTap(int t_carouselId,c_Node2d t_tile,float t_touchX,float t_touchY){
		// Every carousel tile here is a c_LevelTile, so the cast succeeds.
		c_LevelTile t_levelTile=bb_std_lang.as(c_LevelTile.class,t_tile);
		// Locked tiles ignore taps. For an unlocked tile, the puzzle scene first replaces this one
		// and is then initialised with the level index and whether the level is complete.
		if(!t_levelTile.m_isLocked){
			bb_director.g_soundManager.p_playSound(0,-1,1.0f);
			c_PuzzleScene t_puzzleScene=new c_PuzzleScene().m_PuzzleScene_new();
			bb_director.g_replaceScene(t_puzzleScene,true,true);
			if(t_levelTile.m_isComplete){
				t_puzzleScene.p_initWith2(t_levelTile.m_index,true);
			}else{
				t_puzzleScene.p_initWith2(t_levelTile.m_index,false);
			}
		}
	}
}
