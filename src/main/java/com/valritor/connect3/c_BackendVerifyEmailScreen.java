/*
 * Shows an email-verification prompt on the cross-button layout, with a message, a resend button
 * and a spinner at the same spot. Tapping resend registers this screen as a delegate of the global
 * parse client and asks it to resend the email. The success and error callbacks act only on PUT
 * /users responses; each unregisters the screen and swaps the spinner back to the button. On
 * success it opens a message screen with the user's email, reports result 1 and hides itself at
 * once. Showing the screen also marks the client as having reminded the user.
 */
package com.valritor.connect3;

class c_BackendVerifyEmailScreen extends c_BackendUIScreen implements c_IParseCallback{
	c_RoundedButton m_resendButton=null;
	c_Spinner m_spinner=null;
	public c_BackendVerifyEmailScreen(){
	}
	public final c_BackendVerifyEmailScreen m_BackendVerifyEmailScreen_new(boolean t_isDarkTheme,c_IBackendUICallback t_callback){
		super.m_BackendUIScreen_new(t_isDarkTheme,false,t_callback);
		// Scaling by the target height over the font height makes the text 4% of the screen
		// height, whatever size the font is.
		c_Label t_msgLabel=((new c_Label()).m_Label_new(c_UIText.m_emailNotVerified[bb_director.g_uiLanguageId],bb_uigraphics.g_smallFont,p_height()*0.04f/bb_uigraphics.g_smallFont.p_GetFontHeight(),2,false,false,m_innerContainer.p_width(),0.0f,""));
		if(!t_isDarkTheme){
			t_msgLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		}
		t_msgLabel.p_setPosition(m_innerContainer.p_width()*0.5f,m_innerContainer.p_height()*0.4f);
		m_innerContainer.p_addChild(t_msgLabel);
		float t_btnHeight=p_height()*0.07f;
		// The button is at most seven times its height wide. For example, a 1920 px tall screen
		// gives a 134.4 px tall button with a 940.8 px cap, but an 864 px wide container (80% of
		// 1080) wins.
		float t_btnWidth=bb_math.g_Min2(m_innerContainer.p_width(),7.0f*t_btnHeight);
		m_resendButton=(new c_RoundedButton()).m_RoundedButton_new(t_btnWidth,t_btnHeight,c_UIText.m_resendEmail[bb_director.g_uiLanguageId],bb_uigraphics.g_smallFont,c_UIGraphics.m_COLOR_WHITE,c_UIGraphics.m_COLOR_W_GREEN,bb_std_lang.emptyIntArray,0.2f);
		m_resendButton.p_setPosition(m_innerContainer.p_width()*0.5f,m_innerContainer.p_height()*0.75f);
		m_innerContainer.p_addChild(m_resendButton);
		m_spinner=(new c_Spinner()).m_Spinner_new(t_btnHeight,-360.0f);
		if(t_isDarkTheme){
			m_spinner.p_setColor2(c_UIGraphics.m_COLOR_GREY_224);
		}else{
			m_spinner.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		}
		// The spinner sits exactly over the button; p_setWaiting shows one or the other.
		m_spinner.p_setPosition(m_resendButton.p_x(),m_resendButton.p_y());
		m_innerContainer.p_addChild(m_spinner);
		m_spinner.p_visible2(false);
		return this;
	}
	public final c_BackendVerifyEmailScreen m_BackendVerifyEmailScreen_new2(){
		super.m_BackendUIScreen_new2();
		return this;
	}
	public final void p_show2(c_Scene t_onScene,boolean t_withAnimation){
		super.p_show2(t_onScene,t_withAnimation);
		bb_parse.g_parseClient.m_hasRemindedToVerifyEmail=true;
	}
	/**
	 * Waiting also locks the screen, so the base input handler swallows further resend taps while
	 * the exit button still works.
	 */
	public final void p_setWaiting(boolean t_on){
		m_resendButton.p_visible2(!t_on);
		m_spinner.p_visible2(t_on);
		m_isLocked=t_on;
	}
	public final boolean p_receiveInput(){
		if(super.p_receiveInput()){
			return true;
		}else{
			// Reached only when the base handler returned false, meaning the screen is unlocked
			// and no exit happened.
			if(bb_input.g_TouchHit(0)!=0 && m_resendButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
				p_setWaiting(true);
				bb_parse.g_parseClient.p_addParseDelegate(this);
				// A false return means no request was sent, so the delegate is removed at once and
				// the waiting state is undone.
				if(!bb_parse.g_parseClient.p_resendVerificationEmail()){
					bb_parse.g_parseClient.p_removeParseDelegate(this);
					(new c_Toast()).m_Toast_new("user isn't logged in",bb_uigraphics.g_smallFont,c_UIGraphics.m_COLOR_WHITE,c_UIGraphics.m_COLOR_W_RED,0.9f).p_show3(3.0f);
					p_setWaiting(false);
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Unregisters before hiding so a late response cannot act on a hidden screen.
	 */
	public final void p_hide(boolean t_withAnimation){
		bb_parse.g_parseClient.p_removeParseDelegate(this);
		p_setWaiting(false);
		super.p_hide(t_withAnimation);
	}
	public final void p_clearAfterResponse(){
		bb_parse.g_parseClient.p_removeParseDelegate(this);
		p_setWaiting(false);
	}
	public final void p_onParseSuccess(c_ParseRequest t_request,c_JSONObject t_response){
		// The delegate receives every response from the client, so only the resend request's
		// endpoint and verb are handled.
		if(t_request.m_apiPoint.compareTo("/users")==0 && t_request.m_verb.compareTo("PUT")==0){
			p_clearAfterResponse();
			// Takes the email from the response, then from the current user's stored data, and
			// finally falls back to an empty string.
			String t_email=t_response.p_GetItem2("email",bb_parse.g_parseClient.m_me.m_data.p_GetItem2("email",""));
			String t_msg=bb_utilities.g_formatString(c_UIText.m_registrationMessage[bb_director.g_uiLanguageId],new String[]{t_email});
			// The new screen shares this screen's theme and callback. It is shown on the same
			// scene before this screen removes itself without animation.
			c_BackendMessageScreen t_msgScreen=(new c_BackendMessageScreen()).m_BackendMessageScreen_new(t_msg,m_isDarkTheme,m_callback);
			t_msgScreen.p_show2(p_scene(),false);
			if(m_callback!=null){
				m_callback.p_onBackendUIResult(this,1);
			}
			p_hide(false);
		}
	}
	public final void p_onParseError(c_ParseRequest t_request,int t_code,String t_message){
		if(t_request.m_apiPoint.compareTo("/users")==0 && t_request.m_verb.compareTo("PUT")==0){
			// An empty error message shows no toast; the waiting state is still cleared.
			if(t_message.length()!=0){
				(new c_Toast()).m_Toast_new(t_message,bb_uigraphics.g_smallFont,c_UIGraphics.m_COLOR_WHITE,c_UIGraphics.m_COLOR_W_RED,0.9f).p_show3(3.0f);
			}
			p_clearAfterResponse();
		}
	}
}
