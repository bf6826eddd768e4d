/*
 * Builds one row of the level list for a given level index. The row holds a background node at 90%
 * of the row height. On it sit a palette-coloured circle with a thumbnail on the left, a five-step
 * progress bar driven by the level's done count, a level label above the bar, and an arrow on the
 * right, or a lock for locked levels. A level is locked when its status is 0 and complete when its
 * done count is at least 5. The scene reads both flags when a tile is tapped.
 */
package com.valritor.connect3;

class c_LevelTile extends c_Node2d{
	int m_index=0;
	boolean m_isLocked=false;
	c_Node2d m_bg=null;
	boolean m_isComplete=false;
	c_Label m_levelLabel=null;
	public final c_LevelTile m_LevelTile_new(int t_index,float t_width,float t_height,int[] t_color){
		super.m_Node2d_new();
		m_index=t_index;
		p_setSize(t_width,t_height,true,true);
		m_isLocked=c_Data.m_getLevelStatus2(t_index)==0;
		m_bg=new c_Node2d().m_Node2d_new();
		m_bg.p_setSize(t_width,0.9f*t_height,true,true);
		m_bg.p_setPosition(0.5f*t_width,0.5f*t_height);
		p_addChild(m_bg);
		c_Sprite t_colorTileSpr=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_circle_white_256.png","",1,c_Image.m_DefaultFlags));
		t_colorTileSpr.p_setColor2(t_color);
		t_colorTileSpr.p_setSize(m_bg.p_height()*0.85f,m_bg.p_height()*0.85f,true,true);
		t_colorTileSpr.p_setPosition(m_bg.p_height()*0.5f,m_bg.p_height()*0.5f);
		m_bg.p_addChild(t_colorTileSpr);
		// Thumbnails repeat every 23 levels: index 0 loads tt1, index 22 loads tt23, and index 23
		// loads tt1 again.
		c_Sprite t_thumbSprite=new c_Sprite().m_Sprite_new(bb_graphics.g_LoadImage("images/tt"+String.valueOf(t_index%23+1)+".png",1,c_Image.m_DefaultFlags));
		t_thumbSprite.p_setSize(t_colorTileSpr.p_width()*0.65f,t_colorTileSpr.p_height()*0.65f,true,true);
		t_thumbSprite.p_setPosition(t_colorTileSpr.p_x(),t_colorTileSpr.p_y());
		m_bg.p_addChild(t_thumbSprite);
		int t_doneCount=c_Data.m_getDoneCount(t_index);
		m_isComplete=t_doneCount>=5;
		// The margin is a tenth of the background height. The bar spans what is left after the
		// circle's square and the margin: a width of 900 and a height of 108 give 900-108-10.8 =
		// 781.2.
		float t_marginX=0.05f*m_bg.p_height()*2.0f;
		float t_availableWidth=m_bg.p_width()-m_bg.p_height()-t_marginX;
		// The bar height is 2% of the background height, truncated to whole units but never below
		// 1, so a height of 30 gives 0.6, then 0, then 1.
		float t_barHeight=(float)(bb_math.g_Max((int)(m_bg.p_height()*0.02f),1));
		float t_barMarginX=m_bg.p_height();
		float t_barMarginY=m_bg.p_height()*0.1f;
		// The filled part is done/5 of the bar: 2 done out of 781.2 gives 312.48. At 0 done, no
		// filled sprite is created.
		float t_barDoneWidth=(float)t_doneCount/5.0f*t_availableWidth;
		if(t_barDoneWidth>0.0f){
			c_Sprite t_barDoneSpr=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
			t_barDoneSpr.p_setSize(t_barDoneWidth,t_barHeight,true,true);
			t_barDoneSpr.p_setAnchorPoint(0.0f,1.0f);
			t_barDoneSpr.p_setPosition(t_barMarginX,m_bg.p_height()-t_barMarginY);
			if(c_ImageManager.m_isNightMode){
				t_barDoneSpr.p_setColor2(c_UIGraphics.m_COLOR_GREY_192);
			}else{
				t_barDoneSpr.p_setColor2(c_UIGraphics.m_COLOR_GREY_160);
			}
			m_bg.p_addChild(t_barDoneSpr);
		}
		// The unfilled remainder starts where the filled part ends. Together the two sprites run
		// from x equal to the background height across the available width.
		c_Sprite t_barLeftSpr=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_black_16.png","",1,c_Image.m_DefaultFlags));
		t_barLeftSpr.p_setSize(t_availableWidth-t_barDoneWidth,t_barHeight,true,true);
		t_barLeftSpr.p_setAnchorPoint(0.0f,1.0f);
		t_barLeftSpr.p_setPosition(t_barMarginX+t_barDoneWidth,m_bg.p_height()-t_barMarginY);
		if(c_ImageManager.m_isNightMode){
			t_barLeftSpr.p_setAlpha(0.5f,true);
		}else{
			t_barLeftSpr.p_setAlpha(0.1f,true);
		}
		m_bg.p_addChild(t_barLeftSpr);
		float t_labelMargin=t_barMarginY;
		// The label and the button are both centred vertically between the top margin and the top
		// of the bar.
		float t_actionHeight=t_barLeftSpr.p_top()-t_labelMargin;
		float t_labelY=t_labelMargin+0.5f*(t_actionHeight);
		m_levelLabel=new c_Label().m_Label_new(c_UIText.m_level[bb_director.g_uiLanguageId]+" "+String.valueOf(t_index+1),bb_.g_thinFont,1.0f,1,false,false,0.0f,0.0f,"");
		m_levelLabel.p_resizeBy2(0.5f*t_actionHeight*bb_textmanager.g_FONT_HEIGHT_MULTIPLIER/m_levelLabel.p_height(),true,true);
		m_levelLabel.p_setAnchorPoint(0.0f,0.4f);
		m_levelLabel.p_setPosition(t_barMarginX,t_labelY);
		// Each theme uses two greys for the label: grey 128 locked and 192 unlocked at night, grey
		// 192 locked and 96 unlocked by day.
		if(c_ImageManager.m_isNightMode){
			if(m_isLocked){
				m_levelLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_128);
			}else{
				m_levelLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_192);
			}
		}else{
			if(m_isLocked){
				m_levelLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_192);
			}else{
				m_levelLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_96);
			}
		}
		m_bg.p_addChild(m_levelLabel);
		String t_buttonImagePath="images/arrow_right.png";
		float t_buttonScale=0.4f;
		int[] t_buttonColor=c_UIGraphics.m_COLOR_GREY_128;
		if(c_ImageManager.m_isNightMode){
			t_buttonColor=c_UIGraphics.m_COLOR_GREY_192;
		}
		// Locked tiles swap the arrow for a smaller lock icon, 0.25 instead of 0.4 of the
		// background height, coloured grey 192 in both themes.
		if(m_isLocked){
			t_buttonImagePath="images/lock.png";
			t_buttonScale=0.25f;
			t_buttonColor=c_UIGraphics.m_COLOR_GREY_192;
		}
		float t_buttonY=t_labelMargin+0.5f*(t_actionHeight);
		c_Sprite t_buttonSprite=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached(t_buttonImagePath,"",1,c_Image.m_DefaultFlags));
		t_buttonSprite.p_resizeBy2(m_bg.p_height()*t_buttonScale/t_buttonSprite.p_height(),true,true);
		t_buttonSprite.p_setAnchorPoint(1.0f,0.5f);
		// Because the icon is anchored at its right-middle, its right edge lines up with the right
		// end of the bar.
		t_buttonSprite.p_setPosition(t_barLeftSpr.p_right(),t_buttonY);
		t_buttonSprite.p_setColor2(t_buttonColor);
		m_bg.p_addChild(t_buttonSprite);
		return this;
	}
	/**
	 * Bare constructor that sets up the node only, with no size, children or level data, leaving
	 * index 0 and both flags false.
	 */
	public final c_LevelTile m_LevelTile_new2(){
		super.m_Node2d_new();
		return this;
	}
}
