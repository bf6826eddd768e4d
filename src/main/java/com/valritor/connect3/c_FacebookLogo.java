/*
 * Draws a background sprite with a letter sprite as its child, tints one of them with
 * m_COLOR_FACEBOOK_BLUE and clears the tint on the other. The constructor creates the letter
 * before calling p_updateColors2, which uses it.
 */
package com.valritor.connect3;

class c_FacebookLogo extends c_Sprite{
	static int[] m_COLOR_FACEBOOK_BLUE;
	c_Sprite m_letter=null;
	public final void p_updateColors2(boolean t_forDarkBg){
		if(t_forDarkBg){
			this.p_clearColor();
			this.m_letter.p_setColor2(m_COLOR_FACEBOOK_BLUE);
		}else{
			this.p_setColor2(m_COLOR_FACEBOOK_BLUE);
			this.m_letter.p_clearColor();
		}
	}
	public final c_FacebookLogo m_FacebookLogo_new(boolean t_forDarkBg){
		super.m_Sprite_new(bb_director.g_imagePool.p_getCached("facebook_logo_bg_white.png","",1,c_Image.m_DefaultFlags));
		this.m_letter=(new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("facebook_logo_f_white.png","",1,c_Image.m_DefaultFlags)));
		this.m_letter.p_setAnchorPoint(0.0f,0.0f);
		this.p_addChild(this.m_letter);
		this.p_updateColors2(t_forDarkBg);
		return this;
	}
	public final c_FacebookLogo m_FacebookLogo_new2(){
		super.m_Sprite_new3();
		return this;
	}
}
