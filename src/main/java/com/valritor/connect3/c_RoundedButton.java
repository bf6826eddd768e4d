/*
 * Builds a button from a rounded background, an optional rounded shadow set a little lower, and a
 * centred label fitted inside. Colours are RGB triples, and the shadow and the text colour apply
 * only when exactly three values are given.
 */
package com.valritor.connect3;

class c_RoundedButton extends c_Node2d{
	
	c_RoundedRectangle m_bg=null;
	c_Label m_lbl=null;
	public c_RoundedButton m_RoundedButton_new(float t_width,float t_height,String t_text,
		c_BitmapFont t_font,int[] t_textColor,int[] t_bgColor,int[] t_shadowColor,
		float t_cornerRadiusToHeight){
		super.m_Node2d_new();
		this.p_setSize(t_width,t_height,true,true);
		// The shadow is added before the background and is centred 5% of the height lower than it.
		if(bb_std_lang.length(t_shadowColor)==3){
			c_RoundedRectangle t_shadow=(new c_RoundedRectangle().m_RoundedRectangle_new(t_width,t_height,t_height*t_cornerRadiusToHeight,t_shadowColor,false));
			t_shadow.p_setPosition(t_width*.5f,t_height*.55f);
			this.p_addChild(t_shadow);
		}
		this.m_bg=(new c_RoundedRectangle().m_RoundedRectangle_new(t_width,t_height,t_height*t_cornerRadiusToHeight,t_bgColor,false));
		this.m_bg.p_setPosition(t_width*.5f,t_height*.5f);
		this.p_addChild(this.m_bg);
		//label:
		this.m_lbl=(new c_Label().m_Label_new(t_text,t_font,1.0f,1,false,false,0.0f,0.0f,""));
		// Fits the label, measured at scale 1, into 80% of the height and 90% of the width,
		// whichever is tighter.
		float t_lblScale=bb_math.g_Min2(t_height*.8f/this.m_lbl.p_height(),t_width*.9f/this.m_lbl.p_width());
		this.m_lbl.p_resizeBy2(t_lblScale,true,true);
		this.m_lbl.p_setPosition(t_width*.5f,t_height*.54f);
		// For white text the colour is not set, so the label keeps its default colour.
		if(bb_std_lang.length(t_textColor)==3 && !c_ArrayUtil.m_areEqual(t_textColor,c_UIGraphics.m_COLOR_WHITE)){
			this.m_lbl.p_setColor2(t_textColor);
		}
		this.p_addChild(this.m_lbl);
		return this;
	}
	public c_RoundedButton m_RoundedButton_new2(){
		super.m_Node2d_new();
		return this;
	}
}
