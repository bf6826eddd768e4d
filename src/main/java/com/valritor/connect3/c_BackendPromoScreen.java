/*
 * Shows a promotion text, the benefit and a claim button. Tapping the button marks the promo id as
 * redeemed in the shared game data, saves that data, registers this screen as a parse delegate and
 * swaps the button for a spinner. A PUT or POST to /classes for the game class is treated as that
 * save finishing. On success the screen reports result 1 and hides. On failure it shows a toast,
 * reports result 2 and stays open with the button restored.
 */
package com.valritor.connect3;

//A simple screen to display promotions.
class c_BackendPromoScreen extends c_BackendUIScreen implements c_IParseCallback{
	/**
	 * The id given to p_markRedeemed when the user claims.
	 */
	String m_promoId="";
	c_RoundedButton m_claimButton = null;
	c_Spinner m_spinner = null;
	public final c_BackendPromoScreen m_BackendPromoScreen_new(boolean t_isDarkTheme,String t_benefitText,String t_promoId,c_IBackendUICallback t_callback){
		super.m_BackendUIScreen_new(t_isDarkTheme,false,t_callback);
		this.m_promoId=t_promoId;
		c_Label t_msgLabel=new c_Label().m_Label_new(c_UIText.m_backendPromoText[bb_director.g_uiLanguageId],bb_uigraphics.g_smallFont,p_height()*0.04f/bb_uigraphics.g_smallFont.p_GetFontHeight(),2,false,false,m_innerContainer.p_width(),0.0f,"");
		if(!t_isDarkTheme){
			t_msgLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		}
		t_msgLabel.p_setPosition(m_innerContainer.p_width()*0.5f,m_innerContainer.p_height()*0.4f);
		m_innerContainer.p_addChild(t_msgLabel);
		c_Label t_benefitLabel=new c_Label().m_Label_new(t_benefitText,bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,"");
		t_benefitLabel.p_resizeBy2(p_height()*0.05f/t_benefitLabel.p_height(),true,true);
		if(!t_isDarkTheme){
			t_benefitLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		}
		t_benefitLabel.p_setPosition(m_innerContainer.p_width()*0.5f,t_msgLabel.p_bottom()+t_benefitLabel.p_height()*0.5f);
		m_innerContainer.p_addChild(t_benefitLabel);
		float t_btnHeight=p_height()*0.07f;
		// The button is at most seven times its height wide, capped at the container width.
		float t_btnWidth=bb_math.g_Min2(m_innerContainer.p_width(),7.0f*t_btnHeight);
		m_claimButton=new c_RoundedButton().m_RoundedButton_new(t_btnWidth,t_btnHeight,c_UIText.m_receive[bb_director.g_uiLanguageId],bb_uigraphics.g_smallFont,c_UIGraphics.m_COLOR_WHITE,c_UIGraphics.m_COLOR_W_GREEN,bb_std_lang.emptyIntArray,0.2f);
		m_claimButton.p_setPosition(m_innerContainer.p_width()*0.5f,m_innerContainer.p_height()*0.75f);
		m_innerContainer.p_addChild(m_claimButton);
		// Sits on the claim button, hidden until p_setWaiting(true).
		m_spinner=new c_Spinner().m_Spinner_new(t_btnHeight,-360.0f);
		if(t_isDarkTheme){
			m_spinner.p_setColor2(c_UIGraphics.m_COLOR_GREY_224);
		}else{
			m_spinner.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		}
		m_spinner.p_setPosition(m_claimButton.p_x(),m_claimButton.p_y());
		m_innerContainer.p_addChild(m_spinner);
		m_spinner.p_visible2(false);
		return this;
	}
	public final c_BackendPromoScreen m_BackendPromoScreen_new2(){
		super.m_BackendUIScreen_new2();
		return this;
	}
	public final void p_setWaiting(boolean t_on){
		m_claimButton.p_visible2(t_on?false:true);
		m_spinner.p_visible2(t_on);
		m_isLocked=t_on;
	}
	@Override
	public final boolean p_receiveInput(){
		boolean t_handled=true;
		// The base screen gets input first.
		if(!super.p_receiveInput()){
			// Only a touch inside the claim button counts; any other input is reported as
			// unhandled.
			if(bb_input.g_TouchHit(0)!=0 && m_claimButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
				p_setWaiting(true);
				// Registered before the save so its response reaches the callbacks below.
				bb_parse.g_parseClient.p_addParseDelegate(this);
				bb_parse.g_parseClient.m_myGameData.p_markRedeemed(m_promoId);
				bb_parse.g_parseClient.m_myGameData.p_save();
			}else{
				t_handled=false;
			}
		}
		return t_handled;
	}
	@Override
	public final void p_hide(boolean t_withAnimation){
		bb_parse.g_parseClient.p_removeParseDelegate(this);
		p_setWaiting(false);
		super.p_hide(t_withAnimation);
	}
	public final void p_clearAfterResponse(){
		bb_parse.g_parseClient.p_removeParseDelegate(this);
		p_setWaiting(false);
	}
	@Override
	public final void p_onParseSuccess(c_ParseRequest t_request,c_JSONObject t_response){
		// A PUT or POST on /classes whose class name is the game class counts as the save
		// finishing; other responses are ignored.
		if(t_request.m_apiPoint.compareTo("/classes")==0 && (t_request.m_verb.compareTo("PUT")==0 || t_request.m_verb.compareTo("POST")==0) && t_request.m_className.compareTo(bb_parse.g_parseClient.p_gameClassName())==0){
			//Game data saved
			p_clearAfterResponse();
			if(m_callback!=null){
				m_callback.p_onBackendUIResult(this,1);
			}
			p_hide(false);
		}
	}
	@Override
	public final void p_onParseError(c_ParseRequest t_request,int t_code,String t_message){
		if(t_request.m_apiPoint.compareTo("/classes")==0 && (t_request.m_verb.compareTo("PUT")==0 || t_request.m_verb.compareTo("POST")==0) && t_request.m_className.compareTo(bb_parse.g_parseClient.p_gameClassName())==0){
			//Game data save error
			String t_toastText=(t_message.length()==0)?c_UIText.m_error[bb_director.g_uiLanguageId]:t_message;
			new c_Toast().m_Toast_new(t_toastText,bb_uigraphics.g_smallFont,c_UIGraphics.m_COLOR_WHITE,c_UIGraphics.m_COLOR_W_RED,0.9f).p_show3(3);
			// The screen stays open with the button back and the lock off, so the user can tap
			// again.
			p_clearAfterResponse();
			if(m_callback!=null){
				m_callback.p_onBackendUIResult(this,2);
			}
		}
	}
}
