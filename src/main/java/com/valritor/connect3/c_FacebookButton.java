/*
 * Lays out a button of the given height: a square logo at the left, then an action label and a
 * facebook text sprite that share one left edge just past it. p_updateColors2 switches all three
 * parts between untinted and tinted colours, and p_actionText replaces the label text and rescales
 * it.
 */
package com.valritor.connect3;

class c_FacebookButton extends c_Node2d{
	c_FacebookLogo m_fbLogo=null;
	c_Label m_actionLabel=null;
	c_Sprite m_facebookLabel=null;
	public final void p_updateColors2(boolean t_forDarkBg){
		if(t_forDarkBg){
			this.m_facebookLabel.p_clearColor();
			this.m_actionLabel.p_clearColor();
		}else{
			this.m_facebookLabel.p_setColor2(c_FacebookLogo.m_COLOR_FACEBOOK_BLUE);
			this.m_actionLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		}
		this.m_fbLogo.p_updateColors2(t_forDarkBg);
	}
	public final void p_actionText(String t_s){
		this.m_actionLabel.p_setText(t_s,"");
		// Scales the label to at most half the button height and no wider than the text sprite;
		// for example, height 40, a label 10 tall and 200 wide, and a sprite 80 wide give min(2,
		// 0.4) = 0.4.
		this.m_actionLabel.p_resizeBy2(bb_math.g_Min2(this.p_height()*0.5f/this.m_actionLabel.p_height(),this.m_facebookLabel.p_width()/this.m_actionLabel.p_width()),true,true);
	}
	public final c_FacebookButton m_FacebookButton_new(float t_height,boolean t_forDarkBg,String t_actionLabelText){
		super.m_Node2d_new();
		// A width of 1 is a placeholder until the parts are laid out below.
		this.p_setSize(1.0f,t_height,true,true);
		this.m_fbLogo=(new c_FacebookLogo().m_FacebookLogo_new(t_forDarkBg));
		this.m_fbLogo.p_setSize(t_height,t_height,true,true);
		this.m_fbLogo.p_setAnchorPoint(0.0f,0.0f);
		this.p_addChild(this.m_fbLogo);
		this.m_actionLabel=(new c_Label().m_Label_new("",bb_uigraphics.g_smallFont,1.0f,1,false,false,0.0f,0.0f,""));
		this.m_facebookLabel=(new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("facebook_logo_text_white.png","",1,c_Image.m_DefaultFlags)));
		this.m_actionLabel.p_resizeBy2(this.p_height()*0.5f/this.m_actionLabel.p_height(),true,true);
		this.m_facebookLabel.p_resizeBy2(this.p_height()*0.55f/this.m_facebookLabel.p_height(),true,true);
		// The label is anchored at (0,1) and the text sprite at (0,0), and both are placed at 40%
		// of the height, so they sit on either side of that line.
		this.m_actionLabel.p_setAnchorPoint(0.0f,1.0f);
		this.m_facebookLabel.p_setAnchorPoint(0.0f,0.0f);
		this.m_actionLabel.p_setPosition(this.m_fbLogo.p_right()+this.m_fbLogo.p_width()*0.2f,this.p_height()*0.4f);
		this.m_facebookLabel.p_setPosition(this.m_actionLabel.p_left(),this.p_height()*0.4f);
		this.p_addChild(this.m_actionLabel);
		this.p_addChild(this.m_facebookLabel);
		// The width is taken before p_actionText rescales the label. p_actionText keeps the label
		// no wider than the text sprite, and the two share a left edge, so the sprite's right edge
		// still bounds the label.
		this.p_setSize(bb_math.g_Max2(this.m_actionLabel.p_right(),this.m_facebookLabel.p_right()),this.p_height(),false,false);
		this.p_updateColors2(t_forDarkBg);
		this.p_actionText(t_actionLabelText);
		return this;
	}
	public final c_FacebookButton m_FacebookButton_new2(){
		super.m_Node2d_new();
		return this;
	}
}
