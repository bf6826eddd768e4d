/*
 * A popup showing a header and a message above an OK button. Tapping the button plays a sound,
 * hides the popup and reports button 0 to the callback.
 */
package com.valritor.connect3;

class c_TextPopup extends c_Popup{
	c_Label m_textLabel;
	public final void p_setMsg(String t_header,String t_text){
		this.m_textLabel.p_setText(t_text,"");
		this.m_headerLabel.p_setText(t_header,"");
	}
	c_SimpleButton m_okButton;
	public final c_TextPopup m_TextPopup_new(float t_width,float t_height,String t_headerTxt,String t_msgTxt,c_IDialogCallback t_callback,float t_relTextHeight){
		super.m_Popup_new(t_width,t_height,t_headerTxt,t_callback);
		// Maps a fraction of device height onto the font height: device 1000, fraction 0.03 and
		// font height 20 give 1.5. Language id 2 shrinks this by 10%, and ids 7 and up apply the
		// shared multiplier.
		float t_txtScale=(float)bb_app.g_DeviceHeight() * t_relTextHeight / (float)bb_.g_thinFont.p_GetFontHeight();
		if(bb_director.g_uiLanguageId==2){
			t_txtScale*=0.9f;
		}else{
			if(bb_director.g_uiLanguageId>=7){
				t_txtScale*=bb_textmanager.g_FONT_HEIGHT_MULTIPLIER;
			}
		}
		this.m_textLabel=(new c_Label()).m_Label_new(t_msgTxt,bb_.g_thinFont,t_txtScale,2,false,false,t_width * 0.9f,0.0f,"");
		this.m_textLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		this.p_addChild(this.m_textLabel);
		this.m_okButton=(new c_SimpleButton()).m_SimpleButton_new(100.0f,25.0f,c_UIText.m_ok[bb_director.g_uiLanguageId].toUpperCase(),bb_.g_thinFont,bb_std_lang.emptyIntArray,c_ImageManager.m_COLOR_D_RED);
		// Takes the smaller factor, so the button is 5.5% of device height unless that would
		// exceed 80% of the popup width.
		this.m_okButton.p_resizeBy2(bb_math.g_Min2((float)bb_app.g_DeviceHeight() * 0.055f / this.m_okButton.p_height(),t_width * 0.8f / this.m_okButton.p_width()),true,true);
		this.m_okButton.p_setPosition(t_width * 0.5f,t_height - this.m_okButton.p_height() * 1.25f);
		this.p_addChild(this.m_okButton);
		// Centres the message between the header bottom and the button top, so the button must be
		// placed first.
		this.m_textLabel.p_setPosition(t_width * 0.5f,this.m_headerBg.p_bottom() + (this.m_okButton.p_top() - this.m_headerBg.p_bottom()) * 0.5f);
		return this;
	}
	public final c_TextPopup m_TextPopup_new2(){
		super.m_Popup_new2();
		return this;
	}
	/**
	 * The base popup gets first chance at input. The loop body runs once, and break is an early
	 * exit.
	 */
	public final boolean p_receiveInput(){
		boolean t_1=false;
		do{
			if(super.p_receiveInput()){
				t_1=true;
				break;
			}
			if(bb_input.g_TouchHit(0)!=0 && this.m_okButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
				t_1=true;
				bb_director.g_soundManager.p_playSound(0,-1,1.0f);
				this.p_show(false);
				if(this.m_callback!=null){
					this.m_callback.p_onButtonPressed(this,0);
				}
				break;
			}
		}while(!(true));
		return t_1;
	}
}
