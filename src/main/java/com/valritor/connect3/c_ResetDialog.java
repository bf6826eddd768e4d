/*
 * Builds a popup with a grey warning label and two stacked buttons, red Reset above green Cancel,
 * and passes a touch on either button to the popup's callback. Positions are fractions of the
 * dialog size and of the device height. p_receiveInput lets the base popup handle input first and
 * tests the buttons only when it declines.
 */
package com.valritor.connect3;

class c_ResetDialog extends c_Popup{
	c_SimpleButton[] m_buttons=new c_SimpleButton[2];
	
	public c_ResetDialog m_ResetDialog_new(float t_width,float t_height,
		String t_headerTxt,c_IDialogCallback t_callback){
		super.m_Popup_new(t_width,t_height,t_headerTxt,t_callback);
		
		//label (instruction)
		float t_txtScale=(((bb_app.g_DeviceHeight()*.035f)*bb_textmanager.g_FONT_HEIGHT_MULTIPLIER)/bb_.g_thinFont.p_GetFontHeight());
		c_Label t_txt=(new c_Label().m_Label_new(c_UIText.m_eraseWarning[bb_director.g_uiLanguageId],bb_.g_thinFont,t_txtScale,2,false,false,t_width*.9f,0.0f,""));
		t_txt.p_setPosition(t_width*.5f,t_height*.32f);
		t_txt.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		this.p_addChild(t_txt);
		
		//buttons:		
		this.m_buttons[0]=(new c_SimpleButton().m_SimpleButton_new(100.0f,25.0f,c_UIText.m_reset[bb_director.g_uiLanguageId],bb_.g_thinFont,bb_std_lang.emptyIntArray,c_ImageManager.m_COLOR_D_RED));
		this.m_buttons[1]=(new c_SimpleButton().m_SimpleButton_new(100.0f,25.0f,c_UIText.m_cancel[bb_director.g_uiLanguageId],bb_.g_thinFont,bb_std_lang.emptyIntArray,c_ImageManager.m_COLOR_D_GREEN));
		// Scales the button to 5.5% of the device height unless that would make it wider than 80%
		// of the dialog, so both limits hold.
		this.m_buttons[0].p_resizeBy2(bb_math.g_Min2(bb_app.g_DeviceHeight()*.055f/this.m_buttons[0].p_height(),t_width*.8f/this.m_buttons[0].p_width()),true,true);
		this.m_buttons[0].p_setPosition(t_width*.5f,t_height*.62f);
		this.p_addChild(this.m_buttons[0]);
		this.m_buttons[1].p_resizeBy2(bb_math.g_Min2(bb_app.g_DeviceHeight()*.055f/this.m_buttons[1].p_height(),t_width*.8f/this.m_buttons[1].p_width()),true,true);
		this.m_buttons[1].p_setPosition(t_width*.5f,t_height*.82f);
		this.p_addChild(this.m_buttons[1]);
		return this;
	}
	public c_ResetDialog m_ResetDialog_new2(){
		super.m_Popup_new2();
		return this;
	}
	public boolean p_receiveInput(){
		if(!super.p_receiveInput()){
			if(bb_input.g_TouchHit(0)!=0){
				for(int t_i=0;t_i<bb_std_lang.length(this.m_buttons);t_i=t_i+1){
					if(this.m_buttons[t_i].p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
						bb_director.g_soundManager.p_playSound(0,-1,1.0f);
						this.p_show(false);
						// The index passed is the button's slot, 0 for Reset and 1 for Cancel, and
						// the popup is already hidden when the callback runs.
						this.m_callback.p_onButtonPressed(this,t_i);
						return true;
					}
				}
			}
			return false;
		}
		return true;
	}
}
