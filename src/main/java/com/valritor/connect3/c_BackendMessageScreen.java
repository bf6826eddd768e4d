package com.valritor.connect3;

//A simple screen to display messages.
class c_BackendMessageScreen extends c_BackendUIScreen{
	c_Label m_msgLabel = null;
	/**
	 * The message is centred in the container and wrapped to the container's width. The true flag
	 * gives the base screen an OK button.
	 */
	public final c_BackendMessageScreen m_BackendMessageScreen_new(String t_msg,boolean t_isDarkTheme,c_IBackendUICallback t_callback){
		super.m_BackendUIScreen_new(t_isDarkTheme,true,t_callback);
		// The text scale makes the small font 4% of the screen height.
		this.m_msgLabel=new c_Label().m_Label_new(t_msg,bb_uigraphics.g_smallFont,p_height()*0.04f/bb_uigraphics.g_smallFont.p_GetFontHeight(),2,false,false,m_innerContainer.p_width(),0.0f,"");
		if(!t_isDarkTheme){
			m_msgLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		}
		m_msgLabel.p_setPosition(m_innerContainer.p_width()*0.5f,m_innerContainer.p_height()*0.5f);
		m_innerContainer.p_addChild(m_msgLabel);
		return this;
	}
	public final c_BackendMessageScreen m_BackendMessageScreen_new2(){
		super.m_BackendUIScreen_new2();
		return this;
	}
}
