/*
 * Builds the top bar of a puzzle screen: a level label, a solved-count label just below it, a
 * square exit button at the left edge holding an arrow, and a coin counter at the right. The
 * constructor lays everything out and picks colors by night mode, and p_init8 then fills the label
 * texts. p_updateSolvedCount and p_updateCoinCount refresh the labels later, reusing the puzzle
 * count that p_init8 stored. Touch is polled in p_receiveInput, where an exit tap plays a sound
 * and calls back into the scene passed to the constructor.
 */
package com.valritor.connect3;

class c_HeaderArea extends c_Node2d implements c_IUserInputReceiver{
	/**
	 * Scene told to exit when the arrow button is tapped.
	 */
	c_IPuzzleScene m_puzzleScene=null;
	c_Label m_levelLabel=null;
	c_Label m_wordLabel=null;
	c_Node2d m_exitButton=null;
	c_CoinCounter m_coinCounter=null;
	int m_puzzleCount=0;
	//Constructor
	public final c_HeaderArea m_HeaderArea_new(float t_width,float t_height,c_IPuzzleScene t_puzzleScene){
		super.m_Node2d_new();
		p_setSize(t_width,t_height,true,true);
		m_puzzleScene=t_puzzleScene;
		c_Sprite t_bg=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
		if(c_ImageManager.m_isNightMode){
			t_bg.p_setColor2(c_UIGraphics.m_COLOR_GREY_48);
		}
		t_bg.p_setSize(t_width,t_height,true,true);
		t_bg.p_setAnchorPoint(0.0f,0.0f);
		p_addChild(t_bg);
		m_levelLabel=new c_Label().m_Label_new("",bb_.g_thinFont,1.0f,1,false,false,0.0f,0.0f,"");
		// The factor scales the label to half the bar height times the font multiplier; e.g. bar
		// 100, multiplier 1 and label 20 tall give a factor of 2.5.
		m_levelLabel.p_resizeBy2(t_height*0.5f*bb_textmanager.g_FONT_HEIGHT_MULTIPLIER/m_levelLabel.p_height(),true,true);
		m_levelLabel.p_setAnchorPoint(0.5f,0.0f);
		m_levelLabel.p_setPosition(t_width*0.5f,t_height*0.03f);
		if(c_ImageManager.m_isNightMode){
			m_levelLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_224);
		}else{
			m_levelLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_128);
		}
		p_addChild(m_levelLabel);
		m_wordLabel=new c_Label().m_Label_new("",bb_.g_thinFont,1.0f,1,false,false,0.0f,0.0f,"");
		m_wordLabel.p_resizeBy2(t_height*0.45f/m_wordLabel.p_height(),true,true);
		m_wordLabel.p_setAnchorPoint(0.5f,0.0f);
		// Tucks the word label up under the level label, overlapping it by a fifth of its height.
		m_wordLabel.p_setPosition(t_width*0.5f,m_levelLabel.p_bottom()-m_levelLabel.p_height()*0.2f);
		if(c_ImageManager.m_isNightMode){
			m_wordLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_192);
		}else{
			m_wordLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_160);
		}
		p_addChild(m_wordLabel);
		m_exitButton=new c_Node2d().m_Node2d_new();
		// A square as tall as the bar, anchored at its top-left, so the arrow sits at the left
		// edge.
		m_exitButton.p_setSize(t_height,t_height,true,true);
		m_exitButton.p_setAnchorPoint(0.0f,0.0f);
		p_addChild(m_exitButton);
		c_Sprite t_arrow=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("images/arrow_left.png","",1,c_Image.m_DefaultFlags));
		t_arrow.p_resizeBy2(m_exitButton.p_height()*0.7f/t_arrow.p_height(),true,true);
		t_arrow.p_setPosition(m_exitButton.p_width()*0.5f,m_exitButton.p_height()*0.5f);
		if(c_ImageManager.m_isNightMode){
			t_arrow.p_setColor2(c_UIGraphics.m_COLOR_GREY_224);
		}else{
			t_arrow.p_setColor2(c_UIGraphics.m_COLOR_GREY_96);//Dark grey image
		}
		m_exitButton.p_addChild(t_arrow);
		//Coin counter
		m_coinCounter=new c_CoinCounter().m_CoinCounter_new(t_height*0.7f);
		m_coinCounter.p_setAnchorPoint(1.0f,0.5f);
		// Right-anchored at 98% of the width, so the counter ends just short of the right edge.
		m_coinCounter.p_setPosition(t_width*0.98f,t_height*0.45f);
		m_coinCounter.p_value(c_Data.m_getCoinCount());
		p_addChild(m_coinCounter);
		return this;
	}
	public final c_HeaderArea m_HeaderArea_new2(){
		super.m_Node2d_new();
		return this;
	}
	public final void p_init8(int t_level,int t_solvedCount){
		// The level is stored zero-based and shown one-based, so level 0 reads as 1.
		m_levelLabel.p_setText(c_UIText.m_level[bb_director.g_uiLanguageId].toUpperCase()+" "+String.valueOf(t_level+1),"");
		// The total is fixed at 5 whatever the level, and p_updateSolvedCount reuses it.
		m_puzzleCount=5;
		m_wordLabel.p_setText(c_UIText.m_solved[bb_director.g_uiLanguageId]+" "+String.valueOf(t_solvedCount)+" "+c_UIText.m_of[bb_director.g_uiLanguageId]+" "+String.valueOf(m_puzzleCount),"");
		m_coinCounter.p_value(c_Data.m_getCoinCount());
	}
	public final void p_updateCoinCount(int t_coinCount){
		m_coinCounter.p_value(t_coinCount);
	}
	/**
	 * Returns false even after an exit tap, so other receivers still get the same touch.
	 */
	@Override
	public final boolean p_receiveInput(){
		//Only respond to the touch requests that really belongs to me.
		//Don't steal the request from other objects.
		if(bb_input.g_TouchHit(0)!=0){
			// Hit-tests the first touch point against the button's bounds.
			if(m_exitButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
				//Exit button pushed
				bb_director.g_soundManager.p_playSound(0,-1,1.0f);
				m_puzzleScene.p_exitScene2(true);
			}
		}
		return false;
	}
	/**
	 * Builds the same text as p_init8; until that has run, the total reads as 0.
	 */
	public final void p_updateSolvedCount(int t_solvedCount){
		m_wordLabel.p_setText(c_UIText.m_solved[bb_director.g_uiLanguageId]+" "+String.valueOf(t_solvedCount)+" "+c_UIText.m_of[bb_director.g_uiLanguageId]+" "+String.valueOf(m_puzzleCount),"");
	}
}
