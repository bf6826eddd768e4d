package com.valritor.connect3;

/**
 * A number followed by a coin. The width follows the number, and both parts are laid out from the
 * right edge, so with a right anchor a longer number grows to the left.
 */
class c_CoinCounter extends c_Node2d{
	c_Sprite m_coin=null;
	c_Label m_label=null;
	public final c_CoinCounter m_CoinCounter_new(float t_height){
		super.m_Node2d_new();
		this.p_setSize(t_height,t_height,true,true);
		// The coin is a gold disc with a lighter face.
		this.m_coin=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_circle_white_256.png","",1,c_Image.m_DefaultFlags));
		this.m_coin.p_setColor2(c_ImageManager.m_COLOR_D_YELLOW_2);
		// The coin fills 80% of the height, and its face is 75% of the coin, centred on it.
		this.m_coin.p_setSize(t_height*0.8f,t_height*0.8f,true,true);
		c_Sprite t_face=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_circle_white_256.png","",1,c_Image.m_DefaultFlags));
		t_face.p_setColor2(c_ImageManager.m_COLOR_D_YELLOW);
		t_face.p_setSize(this.m_coin.p_width()*0.75f,this.m_coin.p_height()*0.75f,true,true);
		t_face.p_setPosition(this.m_coin.p_width()*0.5f,this.m_coin.p_height()*0.5f);
		this.m_coin.p_addChild(t_face);
		this.p_addChild(this.m_coin);
		this.m_label=new c_Label().m_Label_new("0",bb_.g_thinFont,1.0f,1,false,false,0.0f,0.0f,"");
		// Scales the label so its height is t_height times the font multiplier.
		this.m_label.p_resizeBy2(t_height*bb_textmanager.g_FONT_HEIGHT_MULTIPLIER/this.m_label.p_height(),true,true);
		this.m_label.p_setAnchorPoint(1.0f,0.5f);
		if(c_ImageManager.m_isNightMode){
			this.m_label.p_setColor2(c_UIGraphics.m_COLOR_GREY_224);
		}else{
			this.m_label.p_setColor2(c_UIGraphics.m_COLOR_GREY_128);
		}
		this.p_addChild(this.m_label);
		// Performs the first layout.
		this.p_value(0);
		return this;
	}
	public final void p_value(int t_value){
		this.m_label.p_setText(String.valueOf(t_value),"");
		// A height of 50 gives a coin 40 wide and a gap of 10. A label 30 wide makes the counter
		// 80 wide, with the label ending at 30 and the coin centred at 60.
		float t_gap=this.m_coin.p_width()*0.25f;
		float t_width=this.m_label.p_width()+t_gap+this.m_coin.p_width();
		// The parts are placed by hand below, so the new width must not move or scale them.
		this.p_setSize(t_width,this.p_height(),false,false);
		this.m_coin.p_setPosition(t_width-this.m_coin.p_width()*0.5f,this.p_height()*0.5f);
		this.m_label.p_setPosition(t_width-this.m_coin.p_width()-t_gap,this.p_height()*0.5f);
	}
}
