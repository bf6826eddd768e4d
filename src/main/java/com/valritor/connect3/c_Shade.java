/*
 * A black square sprite used as a shade that is shown and hidden. When built with fading it starts
 * transparent, fades toward 0.85 when shown and toward 0 when hidden, and becomes invisible once
 * the fade-out ends.
 */
package com.valritor.connect3;

class c_Shade extends c_Sprite implements c_IActionCallback{
	
	boolean m_withFade=false;
	public c_Shade m_Shade_new(boolean t_withFade){
		super.m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_black_16.png","",1,c_Image.m_DefaultFlags));
		this.m_withFade=t_withFade;
		if(t_withFade){
			this.p_setAlpha(0.0f,true);
		}
		return this;
	}
	public c_Shade m_Shade_new2(){
		super.m_Sprite_new3();
		return this;
	}
	public void p_show(boolean t_on){
		// Clears any running fade first, so a fade-out still in progress cannot hide the shade
		// after it has been shown again.
		this.p_removeAllActions();
		if(t_on){
			this.p_visible2(true);
			if(this.m_withFade){
				this.p_addAction(new c_FadeAction().m_FadeAction_new(0.85f,0.25f,null));
			}
		}else{
			if(this.m_withFade){
				this.p_addAction(new c_FadeAction().m_FadeAction_new(0.0f,0.25f,this));
			}else{
				this.p_visible2(false);
			}
		}
	}
	/**
	 * Only the fade-out passes this object as its callback, so a completion here always means the
	 * shade should hide.
	 */
	public void p_onActionComplete(c_Action t_action,c_Node2d t_node2d){
		this.p_visible2(false);
	}
}
