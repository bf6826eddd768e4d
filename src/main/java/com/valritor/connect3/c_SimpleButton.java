/*
 * Builds a flat rectangular button from a square sprite stretched to the button size and a centred
 * label scaled to fit, each optionally tinted.
 */
package com.valritor.connect3;

class c_SimpleButton extends c_Node2d{
	
	public c_SimpleButton m_SimpleButton_new(float t_width,float t_height,String t_text,
		c_BitmapFont t_font,int[] t_color,int[] t_bgColor){
		super.m_Node2d_new();
		this.p_setSize(t_width,t_height,true,true);
		c_Sprite t_bg=(new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags)));
		t_bg.p_setSize(t_width,t_height,true,true);
		t_bg.p_setPosition(t_width*.5f,t_height*.5f);
		// An empty colour array leaves the tint unset; c_ResetDialog, for example, passes an empty
		// array for its text colour.
		if(bb_std_lang.length(t_bgColor)>0){
			t_bg.p_setColor2(t_bgColor);
		}
		this.p_addChild(t_bg);
		c_Label t_lbl=(new c_Label().m_Label_new(t_text,t_font,1.0f,1,false,false,0.0f,0.0f,""));
		// Fits the label into 70% of the height and 90% of the width, whichever limit is smaller.
		float t_lblScale=bb_math.g_Min2(t_height*.7f/t_lbl.p_height(),t_width*.9f/t_lbl.p_width());
		t_lbl.p_resizeBy2(t_lblScale,true,true);
		t_lbl.p_setPosition(t_width*.5f,t_height*.5f);
		if(bb_std_lang.length(t_color)>0){
			t_lbl.p_setColor2(t_color);
		}
		this.p_addChild(t_lbl);
		return this;
	}
	String m_id="";
	public c_SimpleButton m_SimpleButton_new2(){
		super.m_Node2d_new();
		return this;
	}
}
