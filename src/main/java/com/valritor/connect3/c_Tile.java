/*
 * A puzzle letter tile made of a background sprite and a letter label. Its status drives its look:
 * 3 hides it, 1 and 2 dim it to alpha 0.25, and 0 shows it at full alpha. Tapping a status-0 tile
 * asks the puzzle scene to add its letter and sets status 1, and tapping a status-1 tile removes
 * it and goes back to 0. p_animate chains an optional delay, a contract scale and an expand scale;
 * p_onActionComplete drives each step and finally restores the size and notifies the caller.
 */
package com.valritor.connect3;

class c_Tile extends c_Node2d implements c_IUserInputReceiver,c_IActionCallback{
	public final void p_updateColors(){
		if(this.m_status==1 || this.m_status==2){
			if(c_ImageManager.m_isNightMode){
				this.m_bg.p_setColor2(c_UIGraphics.m_COLOR_GREY_128);
			}else{
				this.m_bg.p_setColor2(c_UIGraphics.m_COLOR_GREY_96);
			}
			this.p_setAlpha(0.25f,true);
		}else{
			if(c_ImageManager.m_isNightMode){
				this.m_bg.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
			}else{
				this.m_bg.p_setColor2(c_ImageManager.m_COLOR_D_BLUE);
			}
			this.p_setAlpha(1.0f,true);
		}
	}
	c_IPuzzleScene m_puzzleScene;
	float m_stdHeight;
	float m_stdWidth;
	c_Sprite m_bg;
	c_Label m_letterLabel;
	int m_status;
	public final void p_setStatus(int t_st){
		this.m_status=t_st;
		this.p_visible2(this.m_status!=3);
		this.p_updateColors();
	}
	/**
	 * The standard size is kept so that p_onActionComplete can restore it after animating. The
	 * label is first sized with a sample glyph chosen by language id, at the smallest of 8% device
	 * height, 95% tile width and 90% tile height, and then cleared. The tile starts hidden in
	 * status 3, and its actions are built once and reused.
	 */
	public final c_Tile m_Tile_new(float t_w,float t_h,float t_padding,c_IPuzzleScene t_puzzleScene){
		super.m_Node2d_new();
		this.p_setSize(t_w,t_h,true,true);
		this.m_stdWidth=this.p_width();
		this.m_stdHeight=this.p_height();
		this.m_puzzleScene=t_puzzleScene;
		this.m_bg=(new c_Sprite()).m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
		this.m_bg.p_setSize(this.p_width() - t_padding * 2.0f,this.p_height() - t_padding * 2.0f,true,true);
		this.m_bg.p_setPosition(this.p_width() * 0.5f,this.p_height() * 0.5f);
		this.p_addChild(this.m_bg);
		String t_calibrationText;
		if(bb_director.g_uiLanguageId==2){
			t_calibrationText="\u0428";
		}else{
			if(bb_director.g_uiLanguageId<7){
				t_calibrationText="W";
			}else{
				t_calibrationText="\u4e09";
			}
		}
		this.m_letterLabel=(new c_Label()).m_Label_new(t_calibrationText,bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,"");
		float t_lettersScale=bb_math.g_Min2((float)bb_app.g_DeviceHeight() * 0.08f / this.m_letterLabel.p_height(),this.p_width() * 0.95f / this.m_letterLabel.p_width());
		t_lettersScale=bb_math.g_Min2(t_lettersScale,this.p_height() * 0.9f / this.m_letterLabel.p_height());
		this.m_letterLabel.p_resizeBy2(t_lettersScale,true,true);
		this.m_letterLabel.p_setPosition(this.p_width() * 0.5f,this.p_height() * 0.53f);
		this.p_addChild(this.m_letterLabel);
		if(c_ImageManager.m_isNightMode){
			this.m_letterLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_224);
		}
		this.m_letter="";
		this.m_letterLabel.p_setText("","");
		this.p_setStatus(3);
		this.m_delayAction=(new c_TimerAction()).m_TimerAction_new(0,0,this,false);
		this.m_contractAction=(new c_ScaleAction()).m_ScaleAction_new2(1.0f,0.05f,200,null,0);
		this.m_expandAction=(new c_ScaleAction()).m_ScaleAction_new2(1.0f,20.0f,200,null,0);
		return this;
	}
	public final c_Tile m_Tile_new2(){
		super.m_Node2d_new();
		return this;
	}
	String m_letter="";
	public final void p_setLetter(String t_ch){
		this.m_letter=t_ch;
		// A space is shown as character 9251 instead of a blank, while m_letter keeps the space.
		if(t_ch.compareTo(" ")==0){
			this.m_letterLabel.p_setText(String.valueOf((char)9251),"");
		}else{
			this.m_letterLabel.p_setText(t_ch,"");
		}
	}
	/**
	 * Status 2 never consumes a tap, and the puzzle scene can refuse an add or remove.
	 */
	public final boolean p_receiveInput(){
		boolean t_consumed=false;
		if(bb_input.g_TouchHit(0)!=0 && this.m_status!=3 && this.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
			int t_14=this.m_status;
			if(t_14==0){
				if(this.m_puzzleScene.p_canAddLetters(this.m_letter)){
					t_consumed=true;
					this.p_setStatus(1);
					bb_director.g_soundManager.p_playSound(0,-1,1.0f);
					this.m_puzzleScene.p_addLetters(this.m_letter);
					this.p_updateColors();
				}
			}else{
				if(t_14==1){
					if(this.m_puzzleScene.p_canRemoveLetters(this.m_letter)){
						t_consumed=true;
						this.p_setStatus(0);
						bb_director.g_soundManager.p_playSound(0,-1,1.0f);
						this.m_puzzleScene.p_removeLetters(this.m_letter,this);
						this.p_updateColors();
					}
					
				}else{
					t_consumed=false;
				}
			}
		}
		return t_consumed;
	}
	public final void p_swapContentWith(c_Tile t_tile){
		String t_meLetter=this.m_letter;
		int t_meStatus=this.m_status;
		boolean t_meVisible=this.p_visible();
		this.p_setLetter(t_tile.m_letter);
		this.p_setStatus(t_tile.m_status);
		// Visibility is copied after p_setStatus, which had set it from the status, so the copied
		// value wins.
		this.p_visible2(t_tile.p_visible());
		t_tile.p_setLetter(t_meLetter);
		t_tile.p_setStatus(t_meStatus);
		t_tile.p_visible2(t_meVisible);
	}
	boolean m_isInAnimation;
	c_TimerAction m_delayAction;
	c_ScaleAction m_contractAction;
	c_ScaleAction m_expandAction;
	c_IActionCallback m_animationCallback;
	/**
	 * Any running actions are dropped first. The contract action is re-initialised with this tile
	 * as its callback, and a positive delay adds a timer that chains into it.
	 */
	public final void p_animate(int t_delay,c_IActionCallback t_callback){
		if(!this.m_isInAnimation){
			this.p_removeAllActions();
			this.m_animationCallback=t_callback;
			this.m_contractAction.p_init3(1.0f,0.05f,200,this,0);
			if(t_delay>0){
				this.m_delayAction.p_reset();
				this.m_delayAction.p_delay(t_delay);
				this.m_delayAction.p_setNextAction(this.m_contractAction,this);
				this.p_addAction(this.m_delayAction);
			}else{
				this.p_addAction(this.m_contractAction);
			}
		}
	}
	public final void p_onActionComplete(c_Action t_action,c_Node2d t_node2d){
		if(t_action==this.m_contractAction){
			this.m_expandAction.p_init3(1.0f,20.0f,200,this,0);
			this.p_addAction(this.m_expandAction);
		}else{
			if(t_action==this.m_expandAction){
				// Restores the size recorded at construction before passing the finished expand
				// action on.
				this.p_setSize(this.m_stdWidth,this.m_stdHeight,true,true);
				if(this.m_animationCallback!=null){
					this.m_animationCallback.p_onActionComplete(t_action,this);
				}
			}
		}
	}
	boolean m_isShuffled;
}
