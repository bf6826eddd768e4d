/*
 * Builds a login or sign-up form: an email field and a password field, each with an error label
 * below it, and a send button that a spinner replaces while a request is pending; in login mode
 * there is also a password-reset link. Touches move focus between the fields or start a request on
 * the shared parse client. Before each request the screen registers itself as a delegate, and it
 * unregisters in p_clearAfterResponse or p_hide. p_onParseSuccess branches on the request's
 * endpoint to show a follow-up screen, report result 1 and hide. p_onParseError maps each error
 * code or message to an error label or a toast.
 */
package com.valritor.connect3;

//Login and signup screen.
class c_BackendLoginScreen extends c_BackendUIScreen implements c_IParseCallback{
	/**
	 * Selects sign-up mode: it changes the title and button text, sends a sign-up instead of a
	 * login, and leaves out the reset link.
	 */
	boolean m_isNewUser = false;
	c_TextInputField m_emailInput = null;
	c_Label m_emailErrorLabel = null;
	c_TextInputField m_passInput = null;
	c_Label m_passErrorLabel = null;
	c_RoundedButton m_sendButton = null;
	c_Spinner m_spinner = null;
	c_Label m_resetButton = null;
	/**
	 * The field that receives key input; it is null after a touch lands outside both fields.
	 */
	c_TextInputField m_inputInFocus = null;
	/**
	 * Elements are stacked top-down, each one placed at the previous element's bottom, so
	 * inserting an element means re-chaining the positions after it. Sizes are fractions of the
	 * screen height.
	 */
	public final c_BackendLoginScreen m_BackendLoginScreen_new(boolean t_isNewUser,boolean t_isDarkTheme,c_IBackendUICallback t_callback){
		super.m_BackendUIScreen_new(t_isDarkTheme,false,t_callback);
		this.m_isNewUser=t_isNewUser;
		//Title
		String t_titleText=c_UIText.m_logIn[bb_director.g_uiLanguageId];
		if(t_isNewUser){
			t_titleText=c_UIText.m_signUp[bb_director.g_uiLanguageId];
		}
		c_Label t_title=new c_Label().m_Label_new(t_titleText,bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,"");
		if(!t_isDarkTheme){
			t_title.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		}
		// Scales the title so its height is 7% of the screen height; for example, on a 1000-high
		// screen a 50-high label gets factor 70/50 = 1.4.
		t_title.p_resizeBy2(p_height()*0.07f/t_title.p_height(),true,true);
		t_title.p_setAnchorPoint(0.0f,0.0f);
		t_title.p_setPosition(-t_title.p_height()*0.25f,0.0f);
		m_innerContainer.p_addChild(t_title);
		//Email
		int[] t_captionColor=c_UIGraphics.m_COLOR_GREY_96;
		int[] t_fieldBgColor=c_UIGraphics.m_COLOR_GREY_248;
		int[] t_fieldFrameColor=c_UIGraphics.m_COLOR_GREY_96;
		if(t_isDarkTheme){
			//Dark theme.
			t_captionColor=c_UIGraphics.m_COLOR_WHITE;
			t_fieldBgColor=c_UIGraphics.m_COLOR_GREY_64;
			t_fieldFrameColor=c_UIGraphics.m_COLOR_WHITE;
		}
		float t_captionHeight=p_height()*0.04f;
		float t_fieldBgHeight=p_height()*0.06f;
		float t_errorHeight=p_height()*0.03f;
		c_Label t_emailCaption=new c_Label().m_Label_new(c_UIText.m_email[bb_director.g_uiLanguageId],bb_uigraphics.g_smallFont,1.0f,1,false,false,0.0f,0.0f,"");
		t_emailCaption.p_setColor2(t_captionColor);
		t_emailCaption.p_resizeBy2(t_captionHeight/t_emailCaption.p_height(),true,true);
		t_emailCaption.p_setAnchorPoint(0.0f,0.0f);
		t_emailCaption.p_setPosition(0.0f,t_title.p_bottom());
		m_innerContainer.p_addChild(t_emailCaption);
		m_emailInput=new c_TextInputField().m_TextInputField_new((int)m_innerContainer.p_width(),(int)t_fieldBgHeight,t_fieldBgColor,t_fieldFrameColor,"",bb_uigraphics.g_smallFont,t_fieldFrameColor,1,0.7f,false);
		m_emailInput.p_setAnchorPoint(0.0f,0.0f);
		m_emailInput.p_setPosition(0.0f,t_emailCaption.p_bottom());
		m_innerContainer.p_addChild(m_emailInput);
		// Typing is limited to digits, ASCII letters and the listed symbols, with a cap of 254
		// characters.
		m_emailInput.m_keyFilter=new c_KeyFilter().m_KeyFilter_new();
		m_emailInput.m_keyFilter.p_addRange2("0","9");
		m_emailInput.m_keyFilter.p_addRange2("a","z");
		m_emailInput.m_keyFilter.p_addRange2("A","Z");
		m_emailInput.m_keyFilter.p_addChars("!#$%&'*+-/=?^_`{|}.@~");
		m_emailInput.m_maxTextLength=254;
		// Starts empty; p_onParseError fills it, and p_clearAfterResponse empties it again.
		m_emailErrorLabel=new c_Label().m_Label_new("",bb_uigraphics.g_smallFont,1.0f,1,false,false,0.0f,0.0f,"");
		m_emailErrorLabel.p_setColor2(c_UIGraphics.m_COLOR_W_RED);
		m_emailErrorLabel.p_resizeBy2(t_errorHeight/m_emailErrorLabel.p_height(),true,true);
		m_emailErrorLabel.p_setAnchorPoint(0.0f,0.0f);
		m_emailErrorLabel.p_setPosition(0.0f,m_emailInput.p_bottom());
		m_innerContainer.p_addChild(m_emailErrorLabel);
		//Pass
		c_Label t_passCaption=new c_Label().m_Label_new(c_UIText.m_password[bb_director.g_uiLanguageId],bb_uigraphics.g_smallFont,1.0f,1,false,false,0.0f,0.0f,"");
		t_passCaption.p_setColor2(t_captionColor);
		t_passCaption.p_resizeBy2(t_captionHeight/t_passCaption.p_height(),true,true);
		t_passCaption.p_setAnchorPoint(0.0f,0.0f);
		t_passCaption.p_setPosition(0.0f,m_emailErrorLabel.p_bottom());
		m_innerContainer.p_addChild(t_passCaption);
		m_passInput=new c_TextInputField().m_TextInputField_new((int)m_innerContainer.p_width(),(int)t_fieldBgHeight,t_fieldBgColor,t_fieldFrameColor,"",bb_uigraphics.g_smallFont,t_fieldFrameColor,1,0.7f,true);
		m_passInput.p_setAnchorPoint(0.0f,0.0f);
		m_passInput.p_setPosition(0.0f,t_passCaption.p_bottom());
		m_innerContainer.p_addChild(m_passInput);
		m_passInput.m_keyFilter=new c_KeyFilter().m_KeyFilter_new();
		m_passInput.m_keyFilter.p_addRange2("0","9");
		m_passInput.m_keyFilter.p_addRange2("a","z");
		m_passInput.m_keyFilter.p_addRange2("A","Z");
		m_passInput.m_keyFilter.p_addChars("!@#$%^&*()_+`-=<>?,./:;'{}|[]\\\"~");
		m_passInput.m_maxTextLength=254;
		m_passErrorLabel=new c_Label().m_Label_new("",bb_uigraphics.g_smallFont,1.0f,1,false,false,0.0f,0.0f,"");
		m_passErrorLabel.p_setColor2(c_UIGraphics.m_COLOR_W_RED);
		m_passErrorLabel.p_resizeBy2(t_errorHeight/m_passErrorLabel.p_height(),true,true);
		m_passErrorLabel.p_setAnchorPoint(0.0f,0.0f);
		m_passErrorLabel.p_setPosition(0.0f,m_passInput.p_bottom());
		m_innerContainer.p_addChild(m_passErrorLabel);
		//Send button
		float t_btnHeight=p_height()*0.07f;
		// The button is five times as wide as it is tall, capped at the container width; for
		// example, height 70 and container width 300 give min(300, 350) = 300.
		float t_btnWidth=bb_math.g_Min2(m_innerContainer.p_width(),5.0f*t_btnHeight);
		m_sendButton=new c_RoundedButton().m_RoundedButton_new(t_btnWidth,t_btnHeight,t_titleText,bb_uigraphics.g_smallFont,c_UIGraphics.m_COLOR_WHITE,c_UIGraphics.m_COLOR_W_GREEN,bb_std_lang.emptyIntArray,0.2f);
		m_sendButton.p_setPosition(m_innerContainer.p_width()*0.5f,m_passErrorLabel.p_bottom()+m_sendButton.p_height());
		m_innerContainer.p_addChild(m_sendButton);
		// Placed exactly on the send button and hidden; p_setWaiting swaps the two.
		m_spinner=new c_Spinner().m_Spinner_new(t_btnHeight,-360.0f);
		if(t_isDarkTheme){
			m_spinner.p_setColor2(c_UIGraphics.m_COLOR_GREY_224);
		}else{
			m_spinner.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		}
		m_spinner.p_setPosition(m_sendButton.p_x(),m_sendButton.p_y());
		m_innerContainer.p_addChild(m_spinner);
		m_spinner.p_visible2(false);
		//'Request password reset' button
		if(!t_isNewUser){
			m_resetButton=new c_Label().m_Label_new(c_UIText.m_requestPasswordReset[bb_director.g_uiLanguageId],bb_uigraphics.g_smallFont,p_height()*0.04f/bb_uigraphics.g_smallFont.p_GetFontHeight(),2,false,false,m_innerContainer.p_width(),0.0f,"");
			m_resetButton.p_setColor2(c_UIGraphics.m_COLOR_W_ORANGE);
			m_resetButton.p_setAnchorPoint(0.5f,0.0f);
			m_resetButton.p_setPosition(m_innerContainer.p_width()*0.5f,m_sendButton.p_bottom()+m_sendButton.p_height()*0.75f);
			m_innerContainer.p_addChild(m_resetButton);
		}
		return this;
	}
	public final c_BackendLoginScreen m_BackendLoginScreen_new2(){
		super.m_BackendUIScreen_new2();
		return this;
	}
	/**
	 * Pass null to clear focus from both fields.
	 */
	public final void p_setFocusTo2(c_TextInputField t_input){
		m_inputInFocus=t_input;
		m_emailInput.p_setFocus(t_input==m_emailInput);
		m_passInput.p_setFocus(t_input==m_passInput);
	}
	/**
	 * Also sets m_isLocked to match the waiting state.
	 */
	public final void p_setWaiting(boolean t_on){
		if((m_resetButton)!=null){
			m_resetButton.p_visible2(!t_on);
		}
		m_sendButton.p_visible2((t_on)?false:true);
		m_spinner.p_visible2(t_on);
		m_isLocked=t_on;
	}
	@Override
	public final boolean p_receiveInput(){
		// Returns true when this screen consumed the input.
		boolean t_handled=true;
		// The base screen sees input first; this screen handles touches and keys only when the
		// base does not.
		if(!super.p_receiveInput()){
			if(bb_input.g_TouchHit(0)!=0){
				// A touch on a field focuses it and passes that same touch on to the field.
				if(m_emailInput.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
					p_setFocusTo2(m_emailInput);
					return m_emailInput.p_receiveInput();
				}else if(m_passInput.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
					p_setFocusTo2(m_passInput);
					return m_passInput.p_receiveInput();
				}else{
					// Any other touch clears focus and closes the keyboard before the buttons are
					// checked.
					p_setFocusTo2(null);
					bb_input.g_DisableKeyboard();
					if(m_sendButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
						p_setWaiting(true);
						// The delegate is added before the request so the response reaches the
						// callbacks below. The field text is sent unchecked; validation problems
						// come back through p_onParseError.
						bb_parse.g_parseClient.p_addParseDelegate(this);
						if(m_isNewUser){
							bb_parse.g_parseClient.p_signupAsRegularUser(m_emailInput.p_text(),m_passInput.p_text());
						}else{
							bb_parse.g_parseClient.p_loginAsRegularUser(m_emailInput.p_text(),m_passInput.p_text());
						}
						return t_handled;
					}else if((m_resetButton)!=null && m_resetButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
						p_setWaiting(true);
						bb_parse.g_parseClient.p_addParseDelegate(this);
						// A reset request uses only the email text.
						bb_parse.g_parseClient.p_resetPassword(m_emailInput.p_text());
						return t_handled;
					}
				}
			}
			// Key 9 moves focus from email to password, or back from password to email while key
			// 16 is held. It never wraps, and the key is reported as unhandled.
			if(bb_input.g_KeyHit(9)!=0){
				if(bb_input.g_KeyDown(16)!=0){
					if(m_inputInFocus==m_passInput){
						p_setFocusTo2(m_emailInput);
					}
				}else{
					if(m_inputInFocus==m_emailInput){
						p_setFocusTo2(m_passInput);
					}
				}
				t_handled=false;
			}else{
				// Other keys go to the focused field; with no field focused, nothing is handled.
				t_handled=(m_inputInFocus!=null)?m_inputInFocus.p_receiveInput():false;
			}
		}
		return t_handled;
	}
	@Override
	public final void p_hide(boolean t_withAnimation){
		// Unregisters first so that a response arriving later no longer reaches this screen.
		bb_parse.g_parseClient.p_removeParseDelegate(this);
		p_setWaiting(false);
		super.p_hide(t_withAnimation);
	}
	/**
	 * Every response branch calls this first: it empties both error labels, unregisters the
	 * delegate and unlocks the screen.
	 */
	public final void p_clearAfterResponse(){
		m_emailErrorLabel.p_setText("","");
		m_passErrorLabel.p_setText("","");
		bb_parse.g_parseClient.p_removeParseDelegate(this);
		p_setWaiting(false);
	}
	@Override
	public final void p_onParseSuccess(c_ParseRequest t_request,c_JSONObject t_response){
		// Branches on the request's endpoint; POST /users is a sign-up. Responses for any other
		// endpoint are ignored.
		if(t_request.m_apiPoint.compareTo("/users")==0 && t_request.m_verb.compareTo("POST")==0){
			//Successful sign up/register
			p_clearAfterResponse();
			// The email comes from the response, with the typed email passed as the fallback
			// value.
			String t_email=t_response.p_GetItem2("email",m_emailInput.p_text());
			String t_msg=bb_utilities.g_formatString(c_UIText.m_registrationMessage[bb_director.g_uiLanguageId],new String[]{
				t_email
			});
			c_BackendMessageScreen t_msgScreen=new c_BackendMessageScreen().m_BackendMessageScreen_new(t_msg,m_isDarkTheme,m_callback);
			t_msgScreen.p_show2(p_scene(),false);
			// Marks the verify-email reminder as already given, since the registration message has
			// just been shown.
			bb_parse.g_parseClient.m_hasRemindedToVerifyEmail=true;
			if(m_callback!=null){
				m_callback.p_onBackendUIResult(this,1);
			}
			p_hide(false);
		}else if(t_request.m_apiPoint.compareTo("/requestPasswordReset")==0){
			p_clearAfterResponse();
			String t_email=m_emailInput.p_text();
			String t_msg=bb_utilities.g_formatString(c_UIText.m_passwordResetMessage[bb_director.g_uiLanguageId],new String[]{
				t_email
			});
			c_BackendMessageScreen t_msgScreen=new c_BackendMessageScreen().m_BackendMessageScreen_new(t_msg,m_isDarkTheme,m_callback);
			t_msgScreen.p_show2(p_scene(),false);
			if(m_callback!=null){
				m_callback.p_onBackendUIResult(this,1);
			}
			p_hide(false);
		}else if(t_request.m_apiPoint.compareTo("/login")==0){
			p_clearAfterResponse();
			// After a login the current user is checked; an unverified email brings up the verify
			// screen, and result 1 is reported either way.
			if(!bb_parse.g_parseClient.m_me.p_isEmailVerified()){
				c_BackendVerifyEmailScreen t_verifyScreen=new c_BackendVerifyEmailScreen().m_BackendVerifyEmailScreen_new(m_isDarkTheme,m_callback);
				t_verifyScreen.p_show2(p_scene(),false);
			}
			if(m_callback!=null){
				m_callback.p_onBackendUIResult(this,1);
			}
			p_hide(false);
		}
	}
	@Override
	public final void p_onParseError(c_ParseRequest t_request,int t_code,String t_message){
		// The checks run in order, so the "Invalid email" message wins over any code, and "Invalid
		// password" is tested only after codes 200–205; for example, code 101 with the message
		// "Invalid password" shows the too-short text. Each branch clears first, so the new error
		// text survives.
		if(t_message.compareTo("Invalid email")==0 || t_code==200 || t_code==205 || t_code==204){
			p_clearAfterResponse();
			m_emailErrorLabel.p_setText(c_UIText.m_invalidEmail[bb_director.g_uiLanguageId],"");
		}else if(t_code==202 || t_code==203){
			p_clearAfterResponse();
			m_emailErrorLabel.p_setText(c_UIText.m_emailTaken[bb_director.g_uiLanguageId],"");
		}else if(t_code==201){
			p_clearAfterResponse();
			m_passErrorLabel.p_setText(c_UIText.m_passwordRequired[bb_director.g_uiLanguageId],"");
		}else if(t_message.compareTo("Invalid password")==0){
			p_clearAfterResponse();
			m_passErrorLabel.p_setText(c_UIText.m_passwordIsTooShort[bb_director.g_uiLanguageId],"");
		}else if(t_code==101){
			//Invalid email or pass
			p_clearAfterResponse();
			m_passErrorLabel.p_setText(c_UIText.m_invalidCredentials[bb_director.g_uiLanguageId],"");
		}else{
			p_clearAfterResponse();
			// Any other error is shown as a toast for 3 seconds, and only when the server sent a
			// message.
			if(t_message.length()!=0){
				// The toast call shows it for 3 seconds.
				new c_Toast().m_Toast_new(t_message,bb_uigraphics.g_smallFont,c_UIGraphics.m_COLOR_WHITE,c_UIGraphics.m_COLOR_W_RED,0.9f).p_show3(3);
			}
		}
	}
}
