package com.valritor.connect3;

/**
 * Coloured dialog button: a big and a small line of text on the left, coins on the right. For a
 * hint the coins are its cost; for a purchase they are the coins bought, with an info line below.
 */
class c_MenuButtonWithCoins extends c_Node2d{
	int m_index=0;
	boolean m_isEnabled=true;
	c_CoinCounter m_coinCounter=null;
	public final c_MenuButtonWithCoins m_MenuButtonWithCoins_new(int t_index,float t_width,float t_height,int[] t_color,String t_bigText,String t_smallText,int t_coins,boolean t_isPurchase,String t_costText,String t_infoText){
		super.m_Node2d_new();
		this.m_index=t_index;
		this.p_setSize(t_width,t_height,true,true);
		// Corners round with a radius of 15% of the height.
		c_RoundedRectangle t_bg=new c_RoundedRectangle().m_RoundedRectangle_new(t_width,t_height,t_height*0.15f,t_color,false);
		t_bg.p_setPosition(t_width*0.5f,t_height*0.5f);
		this.p_addChild(t_bg);
		float t_right=t_width*0.96f;
		// The coins sit a little higher when an info line goes below them.
		float t_coinsY=t_height*0.5f;
		if(t_infoText.length()>0){
			t_coinsY=t_height*0.4f;
			c_Label t_infoLabel=new c_Label().m_Label_new(t_infoText,bb_.g_thinFont,1.0f,1,false,false,0.0f,0.0f,"");
			// The smaller of the height fit and the width fit wins, so the info line fits both 20%
			// of the height and 30% of the width.
			t_infoLabel.p_resizeBy2(bb_math.g_Min2(t_height*0.2f*bb_textmanager.g_FONT_HEIGHT_MULTIPLIER/t_infoLabel.p_height(),t_width*0.3f/t_infoLabel.p_width()),true,true);
			t_infoLabel.p_setAnchorPoint(1.0f,0.5f);
			t_infoLabel.p_setPosition(t_right,t_height*0.78f);
			this.p_addChild(t_infoLabel);
		}
		this.m_coinCounter=new c_CoinCounter().m_CoinCounter_new(t_height*0.4f);
		this.m_coinCounter.m_label.p_clearColor();
		this.m_coinCounter.p_setAnchorPoint(1.0f,0.5f);
		this.m_coinCounter.p_setPosition(t_right,t_coinsY);
		this.p_addChild(this.m_coinCounter);
		// The texts keep clear of the right third, where the coins are.
		float t_textLeft=t_width*0.05f;
		float t_maxTextWidth=t_width*0.62f;
		float t_bigTextY=t_height*0.33f;
		// With no small line, the big text is centred vertically.
		if(t_smallText.length()==0){
			t_bigTextY=t_height*0.5f;
		}
		c_Label t_bigLabel=new c_Label().m_Label_new(t_bigText,bb_.g_thinFont,1.0f,1,false,false,0.0f,0.0f,"");
		// Scaled to fit both 40% of the height and 62% of the width, whichever is tighter.
		t_bigLabel.p_resizeBy2(bb_math.g_Min2(t_height*0.4f*bb_textmanager.g_FONT_HEIGHT_MULTIPLIER/t_bigLabel.p_height(),t_maxTextWidth/t_bigLabel.p_width()),true,true);
		t_bigLabel.p_setAnchorPoint(0.0f,0.5f);
		t_bigLabel.p_setPosition(t_textLeft,t_bigTextY);
		this.p_addChild(t_bigLabel);
		if(t_smallText.length()>0){
			c_Label t_smallLabel=new c_Label().m_Label_new(t_smallText,bb_.g_thinFont,1.0f,1,false,false,0.0f,0.0f,"");
			// Same rule as the big text, but at 25% of the height.
			t_smallLabel.p_resizeBy2(bb_math.g_Min2(t_height*0.25f*bb_textmanager.g_FONT_HEIGHT_MULTIPLIER/t_smallLabel.p_height(),t_maxTextWidth/t_smallLabel.p_width()),true,true);
			t_smallLabel.p_setAnchorPoint(0.0f,0.5f);
			t_smallLabel.p_setPosition(t_textLeft,t_height*0.72f);
			this.p_addChild(t_smallLabel);
		}
		// Coins bought are never compared with the player's coins.
		this.p_setCostText(t_coins,!t_isPurchase,t_costText);
		return this;
	}
	/**
	 * A zero cost shows nothing. With t_checkCoins a cost above the player's coins is dimmed,
	 * though the button stays enabled. Every caller passes t_text "".
	 */
	public final void p_setCostText(int t_cost,boolean t_checkCoins,String t_text){
		this.m_coinCounter.p_visible2(t_cost>0);
		// The value is set even when the counter is hidden.
		this.m_coinCounter.p_value(t_cost);
		if(t_checkCoins && c_Data.m_getCoinCount()<t_cost){
			this.m_coinCounter.p_setAlpha(0.5f,true);
		}else{
			this.m_coinCounter.p_setAlpha(1.0f,true);
		}
	}
}
