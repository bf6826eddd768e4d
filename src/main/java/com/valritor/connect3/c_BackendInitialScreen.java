/*
 * Account entry screen. The constructor lays out a title, a bulleted list of benefits, fbButton
 * with a hidden spinner in the same spot, a label, and side-by-side log-in and sign-up buttons
 * inside m_innerContainer. A touch on sign-up or log-in opens a c_BackendLoginScreen and hides
 * this one. A touch on fbButton switches to waiting, registers this screen as a Facebook delegate
 * and starts the login; the delegate callbacks then report success, toast errors and undo the
 * waiting state.
 */
package com.valritor.connect3;

class c_BackendInitialScreen extends c_BackendUIScreen implements c_IFacebookAPIListener{
	public c_BackendInitialScreen() {
		super();
	}
	
	c_FacebookButton m_fbButton = null;
	c_Spinner m_spinner = null;
	c_RoundedButton m_loginButton = null;
	c_RoundedButton m_signupButton = null;
	public final c_BackendInitialScreen m_BackendInitialScreen_new(boolean t_isDarkTheme,c_IBackendUICallback t_callback) {
		super.m_BackendUIScreen_new(t_isDarkTheme,false,t_callback);
		c_Node2d t_textContainer=new c_Node2d().m_Node2d_new();
		// Width comes from the inner container; the height starts at 1 and is reset to the running
		// text height after each benefit line.
		t_textContainer.p_setSize(m_innerContainer.p_width(),1.0f,true,true);
		t_textContainer.p_setAnchorPoint(0.0f,0.0f);
		m_innerContainer.p_addChild(t_textContainer);
		c_Label t_title=new c_Label().m_Label_new(c_UIText.m_joinTheClub[bb_director.g_uiLanguageId],bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,"");
		if(!t_isDarkTheme){
			t_title.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		}
		// Uses the smaller of two scale factors, one giving a title 7% of this screen's height and
		// one fitting the container width; if they are 0.8 and 0.6, 0.6 is used.
		t_title.p_resizeBy2(bb_math.g_Min2(p_height()*0.07f/t_title.p_height(),t_textContainer.p_width()/t_title.p_width()),true,true);
		t_title.p_setAnchorPoint(0.0f,0.0f);
		t_title.p_setPosition(0.0f,0.0f);
		t_textContainer.p_addChild(t_title);
		// Benefit lines are indented by a tenth of the container width, leaving room for the
		// bullet drawn to the left of each line.
		float t_textX=m_innerContainer.p_width()*0.1f;
		float t_textY=t_title.p_height();
		for(int t_i=0;t_i<bb_std_lang.length(c_UIText.m_loginBenefits[bb_director.g_uiLanguageId]);t_i=t_i+1){
			c_Label t_textLabel=new c_Label().m_Label_new(c_UIText.m_loginBenefits[bb_director.g_uiLanguageId][t_i],bb_uigraphics.g_smallFont,p_height()*0.04f/bb_uigraphics.g_smallFont.p_GetFontHeight(),1,false,false,t_textContainer.p_width()-t_textX,0.0f,"");
			if(!t_isDarkTheme){
				t_textLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
			}
			t_textLabel.p_setAnchorPoint(0.0f,0.0f);
			t_textLabel.p_setPosition(t_textX,t_textY);
			t_textContainer.p_addChild(t_textLabel);
			c_Sprite t_bullet=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
			if(!t_isDarkTheme){
				t_bullet.p_setColor2(c_UIGraphics.m_COLOR_GREY_96);
			}
			t_bullet.p_setSize(p_height()*0.01f,p_height()*0.01f,true,true);
			t_bullet.p_setAnchorPoint(1.0f,0.5f);
			// The bullet's right edge sits one bullet width left of the label, and its centre sits
			// 2% of the screen height below the line's top, half of one 4%-tall line.
			t_bullet.p_setPosition(t_textLabel.p_left()-t_bullet.p_width(),p_height()*0.02f+t_textY);
			t_textContainer.p_addChild(t_bullet);
			t_textY+=t_textLabel.p_height();
			t_textContainer.p_setSize(t_textContainer.p_width(),t_textY,false,false);
		}
		m_fbButton=new c_FacebookButton().m_FacebookButton_new(p_height()*0.1f,t_isDarkTheme,c_UIText.m_loginWith[bb_director.g_uiLanguageId]);
		m_fbButton.p_setPosition(m_innerContainer.p_width()*0.5f,t_textContainer.p_height()+m_fbButton.p_height());
		m_innerContainer.p_addChild(m_fbButton);
		m_spinner=new c_Spinner().m_Spinner_new(m_fbButton.p_height()*0.65f,-360.0f);
		if(t_isDarkTheme){
			m_spinner.p_setColor2(c_UIGraphics.m_COLOR_GREY_224);
		}else{
			m_spinner.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		}
		// The spinner shares the button's position so p_setWaiting can swap one for the other in
		// place.
		m_spinner.p_setPosition(m_fbButton.p_x(),m_fbButton.p_y());
		m_innerContainer.p_addChild(m_spinner);
		m_spinner.p_visible2(false);
		c_Label t_orLabel=new c_Label().m_Label_new(c_UIText.m_useSGGAccount[bb_director.g_uiLanguageId],bb_uigraphics.g_smallFont,p_height()*0.03f/bb_uigraphics.g_smallFont.p_GetFontHeight(),2,false,false,0.0f,0.0f,"");
		t_orLabel.p_setAnchorPoint(0.5f,0.0f);
		if(!t_isDarkTheme){
			t_orLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_96);
		}
		t_orLabel.p_setPosition(m_innerContainer.p_width()*0.5f,m_fbButton.p_bottom()+m_fbButton.p_height()*0.5f);
		m_innerContainer.p_addChild(t_orLabel);
		m_loginButton=new c_RoundedButton().m_RoundedButton_new(m_innerContainer.p_width()*0.45f,p_height()*0.07f,c_UIText.m_logIn[bb_director.g_uiLanguageId],bb_uigraphics.g_smallFont,c_UIGraphics.m_COLOR_WHITE,c_UIGraphics.m_COLOR_GREY_160,bb_std_lang.emptyIntArray,0.2f);
		m_signupButton=new c_RoundedButton().m_RoundedButton_new(m_innerContainer.p_width()*0.45f,p_height()*0.07f,c_UIText.m_signUp[bb_director.g_uiLanguageId],bb_uigraphics.g_smallFont,c_UIGraphics.m_COLOR_WHITE,c_UIGraphics.m_COLOR_GREY_160,bb_std_lang.emptyIntArray,0.2f);
		m_loginButton.p_setAnchorPoint(0.0f,0.0f);
		m_loginButton.p_setPosition(0.0f,t_orLabel.p_bottom()+m_loginButton.p_height()*0.25f);
		m_innerContainer.p_addChild(m_loginButton);
		m_signupButton.p_setAnchorPoint(1.0f,0.0f);
		m_signupButton.p_setPosition(m_innerContainer.p_width(),m_loginButton.p_y());
		m_innerContainer.p_addChild(m_signupButton);
		// The container's height is cut to end at the log-in button's bottom, and the container is
		// then placed at the middle of the screen.
		m_innerContainer.p_setSize(m_innerContainer.p_width(),m_loginButton.p_bottom(),false,false);
		m_innerContainer.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		return this;
	}
	public final c_BackendInitialScreen m_BackendInitialScreen_new2() {
		super.m_BackendUIScreen_new2();
		return this;
	}
	/**
	 * Waiting hides fbButton, shows the spinner and sets m_isLocked; passing false reverses all
	 * three.
	 */
	public final void p_setWaiting(boolean t_on) {
		m_fbButton.p_visible2(!t_on);
		m_spinner.p_visible2(t_on);
		m_isLocked=t_on;
	}
	public final void p_hide(boolean t_animated) {
		// Every hide, including those from the sign-up and log-in paths, drops the delegate
		// registration and the waiting state.
		bb_parse.g_parseClient.p_removeFacebookDelegate(this);
		p_setWaiting(false);
		super.p_hide(t_animated);
	}
	public final boolean p_receiveInput() {
		boolean t_handled = true;
		// Only input the base class did not handle is examined, and only touch 0. A touch that
		// misses all three buttons, or no touch at all, returns false.
		if(!super.p_receiveInput()){
			if(bb_input.g_TouchHit(0)!=0){
				if(m_fbButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
					p_setWaiting(true);
					// The delegate is registered before the login starts, so the response
					// callbacks below have a listener.
					bb_parse.g_parseClient.p_addFacebookDelegate(this);
					bb_parse.g_parseClient.m_fbClient.p_login(bb_std_lang.emptyStringArray);
					return t_handled;
				}
				if(m_signupButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
					// The first argument is true here and false for the log-in button; the theme
					// and callback carry over to the new screen.
					c_BackendLoginScreen t_signupScreen=new c_BackendLoginScreen().m_BackendLoginScreen_new(true,m_isDarkTheme,m_callback);
					t_signupScreen.p_show2(p_scene(),false);
					p_hide(false);
					return t_handled;
				}else{
					if(m_loginButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
						c_BackendLoginScreen t_loginScreen=new c_BackendLoginScreen().m_BackendLoginScreen_new(false,m_isDarkTheme,m_callback);
						t_loginScreen.p_show2(p_scene(),false);
						p_hide(false);
						return t_handled;
					}
				}
			}
			t_handled=false;
		}
		return t_handled;
	}
	public final void p_clearAfterResponse() {
		bb_parse.g_parseClient.p_removeFacebookDelegate(this);
		p_setWaiting(false);
	}
	public final void p_onFacebookResponse(int t_reqId,int t_reqType,String t_apiPoint,String t_httpMethod,String t_response) {
		// Only request type 1 counts as success: it reports result 1 to the callback, if there is
		// one, then clears waiting and hides with animation. Other types are ignored.
		if(t_reqType==1){
			if(m_callback!=null){
				m_callback.p_onBackendUIResult(this,1);
			}
			p_clearAfterResponse();
			p_hide(true);
		}
	}
	public final void p_onFacebookError(int t_reqId,int t_reqType,String t_apiPoint,String t_httpMethod,String t_msg) {
		// Errors for request types 0 and 1 are handled; an empty message skips the toast but still
		// clears the waiting state.
		if(t_reqType==1 || t_reqType==0){
			if(t_msg.length()!=0){
				c_Toast t_toast=new c_Toast().m_Toast_new(t_msg,bb_uigraphics.g_smallFont,c_UIGraphics.m_COLOR_WHITE,c_UIGraphics.m_COLOR_W_RED,0.9f);
				t_toast.p_show3(3.0f);
			}
			p_clearAfterResponse();
		}
	}
	public final void p_onFacebookCancel(int t_reqId,int t_reqType,String t_apiPoint,String t_httpMethod) {
		// A cancel only restores the button and never calls the callback.
		if(t_reqType==1 || t_reqType==0){
			p_clearAfterResponse();
		}
	}
}
