package com.valritor.connect3;

/**
 * Title button that switches between day and night colours. By day it shows a moon, at night a
 * sun: the mode a tap switches to.
 */
class c_ColorModeButton extends c_Node2d implements c_IUserInputReceiver{
	c_Sprite m_disc=null;
	c_Sprite m_cover=null;
	public final c_ColorModeButton m_ColorModeButton_new(){
		super.m_Node2d_new();
		this.p_setSize(64.0f,64.0f,true,true);
		this.m_disc=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_circle_white_256.png","",1,c_Image.m_DefaultFlags));
		this.m_disc.p_setSize(56.0f,56.0f,true,true);
		this.m_disc.p_setPosition(32.0f,32.0f);
		this.p_addChild(this.m_disc);
		// The moon is the disc with its upper right part covered in the day background's white.
		this.m_cover=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_circle_white_256.png","",1,c_Image.m_DefaultFlags));
		this.m_cover.p_setSize(44.0f,44.0f,true,true);
		// The 44 cover is centred at (42, 22) over the 56 disc centred at (32, 32), so it hides
		// the upper right and leaves a crescent.
		this.m_cover.p_setPosition(42.0f,22.0f);
		this.p_addChild(this.m_cover);
		this.p_updateColors();
		return this;
	}
	public final void p_updateColors(){
		if(c_ImageManager.m_isNightMode){
			this.m_disc.p_setColor2(c_ImageManager.m_COLOR_D_YELLOW);
			this.m_cover.p_visible2(false);
		}else{
			this.m_disc.p_setColor2(c_ImageManager.m_COLOR_D_BLUE);
			this.m_cover.p_clearColor();
			// Clearing the colour lets the cover show the image's own white.
			this.m_cover.p_visible2(true);
		}
	}
	/**
	 * The new mode is stored at once ("nightMode" is read at the next start); the title scene then
	 * recolours itself, this button included.
	 */
	public final boolean p_receiveInput(){
		// Only a fresh touch on the visible button counts, so holding the touch does not repeat
		// the switch.
		if(this.p_visible() && bb_input.g_TouchHit(0)!=0 && this.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
			bb_director.g_soundManager.p_playSound(0,-1,1.0f);
			c_ImageManager.m_setNightMode(!c_ImageManager.m_isNightMode);
			bb_director.g_sharedPreferences.p_AddPrim("nightMode",c_ImageManager.m_isNightMode);
			bb_director.g_sharedPreferences.p_commit();
			// The cast requires this button to be placed in a c_TitleScene.
			bb_std_lang.as(c_TitleScene.class,this.p_scene()).p_updateColors();
			return true;
		}
		return false;
	}
}
