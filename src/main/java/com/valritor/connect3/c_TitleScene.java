/*
 * Builds and runs the title screen: background, play and reset buttons, a confirmation dialog, and
 * sound, colour-mode and language controls, plus an optional ad area and login button.
 * p_receiveInput sends back and touch input first to whichever dialog or popup is visible, and
 * otherwise to the buttons in a fixed priority. The class also acts as a listener for dialog
 * buttons, purchase results, its retry timer and backend responses, updating popups and button
 * visibility from those callbacks.
 */
package com.valritor.connect3;

class c_TitleScene extends c_Scene implements c_IDialogCallback,c_IPurchaseListener,c_IActionCallback,c_IParseCallback{
	c_Sprite m_bg;
	c_Shade m_dlgShade;
	c_TileButton m_playButton;
	c_SimpleButton m_resetButton;
	c_ResetDialog m_resetDialog;
	c_SoundButton m_soundButton;
	c_Node2d m_languageButton;
	c_Sprite m_globe;
	c_Label m_langLabel;
	c_ColorModeButton m_colorModeButton;
	c_AdArea m_adArea;
	c_FacebookButton m_fbButton;
	boolean m_isResetVisible;
	c_TextPopup m_bonusPopup;
	c_TextPopup m_msgPopup;
	c_TitleScene(){
		m_bg=null;
		m_dlgShade=null;
		m_playButton=null;
		m_resetButton=null;
		m_resetDialog=null;
		m_soundButton=null;
		m_languageButton=null;
		m_globe=null;
		m_langLabel=null;
		m_colorModeButton=null;
		m_adArea=null;
		m_fbButton=null;
		m_isResetVisible=false;
		m_bonusPopup=null;
		m_msgPopup=null;
	}
	/**
	 * When the reset button is visible (at 45% of the height), the play button moves up to 30% of
	 * the height; otherwise it sits at 35%. The reset button is shown only when t_on is set and
	 * m_isResetVisible holds.
	 */
	public final void p_showButtons(boolean t_on){
		m_languageButton.p_visible2(t_on);
		m_soundButton.p_visible2(t_on);
		m_playButton.p_visible2(t_on);
		m_colorModeButton.p_visible2(t_on);
		if(t_on){
			m_resetButton.p_visible2(m_isResetVisible);
		}else{
			m_resetButton.p_visible2(false);
		}
		if(m_isResetVisible){
			m_playButton.p_setPosition(p_width()*0.5f,p_height()*0.3f);
		}else{
			m_playButton.p_setPosition(p_width()*0.5f,p_height()*0.35f);
		}
	}
	/**
	 * Night mode tints the background grey. The login button and ad area are null-checked because
	 * they are created only under some conditions.
	 */
	public final void p_updateColors(){
		if(c_ImageManager.m_isNightMode){
			m_bg.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		}else{
			m_bg.p_clearColor();
		}
		if(m_fbButton!=null){
			m_fbButton.p_updateColors2(c_ImageManager.m_isNightMode);
		}
		m_playButton.p_updateColors();
		m_soundButton.p_updateColors();
		m_colorModeButton.p_updateColors();
		if(m_adArea!=null){
			m_adArea.p_updateColors();
		}
	}
	public final c_TitleScene m_TitleScene_new(){
		super.m_Scene_new();
		m_bg=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
		m_bg.p_setSize(p_width(),p_height(),true,true);
		m_bg.p_setAnchorPoint(0.0f,0.0f);
		p_addChild(m_bg);
		m_dlgShade=new c_Shade().m_Shade_new(true);
		m_dlgShade.p_setSize(p_width(),p_height(),true,true);
		m_dlgShade.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		// Z-order places the shade at 10, below the reset dialog and message popup at 11 and the
		// bonus popup at 12.
		p_addChild2(m_dlgShade,10);
		m_dlgShade.p_visible2(false);
		m_playButton=new c_TileButton().m_TileButton_new(c_UIText.m_play[bb_director.g_uiLanguageId].toLowerCase(),false);
		// The play button's relative height shrinks with longer labels but never drops below 0.1.
		// A 1-letter label gives 0.15, 2 letters give 0.13, and 4 letters give 0.09, which is
		// raised to 0.1. The final scale is the smaller of the height fit and 80% of the width.
		final float t_relPBHeight=bb_math.g_Max2(0.15f-(float)(c_UIText.m_play[bb_director.g_uiLanguageId].length()-1)*0.02f,0.1f);
		final float t_pbScale=bb_math.g_Min2(p_height()*t_relPBHeight/m_playButton.p_height(),p_width()*0.8f/m_playButton.p_width());
		m_playButton.p_resizeBy2(t_pbScale,true,true);
		p_addChild(m_playButton);
		m_resetButton=new c_SimpleButton().m_SimpleButton_new(100.0f,25.0f,c_UIText.m_reset[bb_director.g_uiLanguageId],bb_.g_thinFont,bb_std_lang.emptyIntArray,c_ImageManager.m_COLOR_D_RED);
		final float t_pbScale2=bb_math.g_Min2(p_height()*0.055f/m_resetButton.p_height(),p_width()*0.8f/m_resetButton.p_width());
		m_resetButton.p_resizeBy2(t_pbScale2,true,true);
		m_resetButton.p_setPosition(p_width()*0.5f,p_height()*0.45f);
		p_addChild(m_resetButton);
		m_resetDialog=new c_ResetDialog().m_ResetDialog_new(p_height()*0.35f,p_height()*0.35f,c_UIText.m_reset[bb_director.g_uiLanguageId]+"?",this);
		m_resetDialog.p_setPosition(p_centerX(),p_height()*0.45f);
		m_resetDialog.p_visible2(false);
		p_addChild2(m_resetDialog,11);
		m_soundButton=new c_SoundButton().m_SoundButton_new();
		m_soundButton.p_setAnchorPoint(0.0f,0.5f);
		m_soundButton.p_resizeBy2(p_height()*0.065f/m_soundButton.p_height(),true,true);
		p_addChild(m_soundButton);
		m_languageButton=new c_Node2d().m_Node2d_new();
		m_globe=new c_Sprite().m_Sprite_new(bb_graphics.g_LoadImage("images/globe.png",1,c_Image.m_DefaultFlags));
		m_globe.p_resizeBy2(m_soundButton.p_height()/m_globe.p_height(),true,true);
		m_globe.p_setAnchorPoint(1.0f,0.0f);
		m_langLabel=new c_Label().m_Label_new(c_UIText.m_languageLabel[bb_director.g_uiLanguageId].toLowerCase(),bb_uigraphics.g_smallFont,1.0f,1,false,false,0.0f,0.0f,"");
		m_langLabel.p_setColor2(c_ImageManager.m_COLOR_D_YELLOW);
		m_langLabel.p_resizeBy2(m_globe.p_height()*0.6f/m_langLabel.p_height(),true,true);
		m_langLabel.p_setAnchorPoint(0.0f,0.5f);
		// The language button is wide enough for the label plus the globe with a 10% gap. The
		// globe is anchored by its right edge at the button's right side, and the label is
		// vertically centred at the left.
		m_languageButton.p_setSize(m_langLabel.p_width()+m_globe.p_width()*1.1f,m_globe.p_height(),true,true);
		m_globe.p_setPosition(m_languageButton.p_width(),0.0f);
		m_globe.p_setColor2(c_ImageManager.m_COLOR_D_BLUE);
		m_globe.p_setAlpha(0.8f,true);
		m_languageButton.p_addChild(m_globe);
		m_langLabel.p_setPosition(0.0f,m_languageButton.p_height()*0.5f);
		m_languageButton.p_addChild(m_langLabel);
		m_languageButton.p_setAnchorPoint(1.0f,1.0f);
		// The language button sits at the bottom-right corner, with a margin of 2% of the width.
		m_languageButton.p_setPosition(p_width()*0.98f,p_height()-p_width()*0.02f);
		p_addChild(m_languageButton);
		// Positioned only after the language button, because it lines up with that button's
		// vertical centre.
		m_soundButton.p_setPosition(p_width()*0.02f,m_languageButton.p_centerY());
		m_colorModeButton=new c_ColorModeButton().m_ColorModeButton_new();
		m_colorModeButton.p_setAnchorPoint(0.0f,0.5f);
		m_colorModeButton.p_resizeBy2(p_height()*0.06f/m_colorModeButton.p_height(),true,true);
		m_colorModeButton.p_setPosition(m_soundButton.p_right()+p_width()*0.02f,m_languageButton.p_centerY());
		p_addChild(m_colorModeButton);
		// The ad area is created only when level 1's status is 1. If its initialisation fails, a
		// repeating 500 ms timer keeps retrying through p_onActionComplete.
		if(c_Data.m_getLevelStatus2(1)==1){
			m_adArea=new c_AdArea().m_AdArea_new(p_height()*0.45f,p_height()*0.2f);
			m_adArea.p_setPosition(p_width()*0.5f,p_height()*0.65f);
			p_addChild(m_adArea);
			if(!m_adArea.p_init2()){
				p_addAction(new c_TimerAction().m_TimerAction_new(500,1,this,true));
			}
		}
		// The login button appears only for language ids below 7 and when there is no valid
		// backend session. It is placed above the sound button.
		if(bb_director.g_uiLanguageId<7){
			if(!bb_parse.g_parseClient.p_isValidSession()){
				m_fbButton=new c_FacebookButton().m_FacebookButton_new(p_height()*0.07f,c_ImageManager.m_isNightMode,c_UIText.m_loginWith[bb_director.g_uiLanguageId]);
				m_fbButton.p_setAnchorPoint(0.5f,1.0f);
				m_fbButton.p_setPosition(p_width()*0.5f,m_soundButton.p_top()-m_soundButton.p_height()*0.5f);
				p_addChild(m_fbButton);
			}
		}
		// Computed before p_showButtons, which reads it to decide on the reset button and the play
		// button's height.
		m_isResetVisible=c_Data.m_allLevelsUnlocked();
		p_showButtons(true);
		p_updateColors();
		return this;
	}
	public final void p_onCreate(){
		super.p_onCreate();
		if(bb_parse.g_parseClient!=null){
			// Registering here and unregistering in p_onDestroy keeps backend callbacks tied to
			// the scene's lifetime.
			bb_parse.g_parseClient.p_addParseDelegate(this);
		}
	}
	public final void p_onDestroy(){
		super.p_onDestroy();
		if(bb_parse.g_parseClient!=null){
			bb_parse.g_parseClient.p_removeParseDelegate(this);
		}
	}
	/**
	 * Reuses an existing popup by replacing its text; otherwise it creates a hidden, centred popup
	 * at layer t_z. Callers must keep the returned popup so later calls reuse it.
	 */
	public final c_TextPopup p_showPopup(c_TextPopup t_popup,String t_header,String t_text,int t_z){
		if(t_popup!=null){
			t_popup.p_setMsg(t_header,t_text);
		}else{
			t_popup=new c_TextPopup().m_TextPopup_new(p_height()*0.4f,p_height()*0.3f,t_header,t_text,this,0.035f);
			t_popup.p_setPosition(p_width()*0.5f,p_height()*0.5f);
			t_popup.p_visible2(false);
			p_addChild2(t_popup,t_z);
		}
		t_popup.p_show(true);
		return t_popup;
	}
	public final boolean p_onResume(){
		final c_Date t_alarm=c_Data.m_getBonusAlarm();
		if(t_alarm==null){
			return super.p_onResume();
		}
		final c_Date t_now=new c_Date().m_Date_new2(bb_app.g_GetDate2());
		// Once the alarm time has passed, it schedules the next alarm, grants and saves the coins,
		// and shows the popup only if it is not already visible. The coins are granted either way.
		if(t_now.p_Compare4(t_alarm)>=0){
			c_Data.m_setNextBonusAlarm();
			c_Data.m_addCoins(c_Data.m_PERIODIC_BONUS);
			c_Data.m_saveData();
			if(m_bonusPopup==null || !m_bonusPopup.p_visible()){
				String t_text=c_TextManager.m_notificationTitle[bb_director.g_uiLanguageId]+":\n";
				t_text+=String.valueOf(c_Data.m_PERIODIC_BONUS)+" "+c_UIText.m_coins[bb_director.g_uiLanguageId]+"\n";
				t_text+=c_UIText.m_thankYouForPlaying[bb_director.g_uiLanguageId];
				m_bonusPopup=p_showPopup(m_bonusPopup,c_UIText.m_bonus[bb_director.g_uiLanguageId],t_text,12);
			}
		}
		return super.p_onResume();
	}
	public final boolean p_receiveInput(){
		if(super.p_receiveInput()){
			return true;
		}
		// Back-style input goes to the topmost visible dialog or popup; with none open, a back
		// press exits the app. It returns true even when nothing acted on the input.
		if(bb_input.g_KeyHit(27)!=0 || bb_input.g_JoyHit(6,0)!=0 || bb_director.g_activity.p_isBackPressed(true)){
			if(m_resetDialog!=null && m_resetDialog.p_visible()){
				return m_resetDialog.p_receiveInput();
			}else{
				if(m_bonusPopup!=null && m_bonusPopup.p_visible()){
					return m_bonusPopup.p_receiveInput();
				}else{
					if(m_msgPopup!=null && m_msgPopup.p_visible()){
						return m_msgPopup.p_receiveInput();
					}else{
						if(bb_director.g_activity.p_isBackPressed(false)){
							bb_director.g_activity.p_exitApp();
						}
					}
				}
			}
			return true;
		}else{
			// Touches are checked in order: open dialogs, play, reset, ad area, sound, colour
			// mode, language, then login.
			if(bb_input.g_TouchHit(0)!=0){
				if(m_resetDialog!=null && m_resetDialog.p_visible()){
					return m_resetDialog.p_receiveInput();
				}else{
					if(m_bonusPopup!=null && m_bonusPopup.p_visible()){
						return m_bonusPopup.p_receiveInput();
					}else{
						if(m_msgPopup!=null && m_msgPopup.p_visible()){
							return m_msgPopup.p_receiveInput();
						}else{
							if(m_playButton.p_visible() && m_playButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
								bb_director.g_soundManager.p_playSound(0,-1,1.0f);
								bb_director.g_replaceScene(new c_LevelScene().m_LevelScene_new(),true,true);
								return true;
							}else{
								// A touch on reset opens the dialog but does not return, so the
								// same touch is still offered to the controls below.
								if(m_resetButton!=null && m_resetButton.p_visible() && m_resetButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
									bb_director.g_soundManager.p_playSound(0,-1,1.0f);
									if(m_resetDialog!=null){
										m_resetDialog.p_show(true);
									}
								}
								if((m_adArea!=null && m_adArea.p_receiveInput()) || m_soundButton.p_receiveInput() || m_colorModeButton.p_receiveInput()){
									return true;
								}else{
									if(m_languageButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
										bb_director.g_soundManager.p_playSound(0,-1,1.0f);
										bb_director.g_replaceScene(new c_LanguageScene().m_LanguageScene_new(),true,true);
										return true;
									}else{
										if(m_fbButton!=null && m_fbButton.p_visible() && m_fbButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
											final c_BackendInitialScreen t_dialog=new c_BackendInitialScreen().m_BackendInitialScreen_new(c_ImageManager.m_isNightMode,null);
											t_dialog.p_show2(this,true);
											return true;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}
	public final void p_onButtonPressed(c_Popup t_popup,int t_index){
		if(t_popup==m_resetDialog){
			// Index 0 confirms the reset, erasing saved data and hiding the reset button; any
			// other index just closes the dialog.
			if(t_index==0){
				c_Data.m_eraseData();
				m_isResetVisible=false;
			}
			m_resetDialog.p_show(false);
			p_showButtons(true);
		}
	}
	public final void p_showDialogShade(boolean t_on){
		m_dlgShade.p_show(t_on);
	}
	public final void p_onActionComplete(c_Action t_action,c_Node2d t_node2d){
		// The only timer this scene adds is the ad retry timer, so removing it once initialisation
		// succeeds stops the retries.
		if(m_adArea.p_init2()){
			p_removeAction(t_action);
		}
	}
	public final void p_onPurchaseComplete(int t_result,c_Product t_product,int t_quantity,String t_data){
		int t_status=t_result;
		// Status 0 uses the success header, and 2 and 3 use the cancelled header; each takes the
		// message at its own index. Any other status shows the error header with message 4.
		if(t_status==0){
			m_msgPopup=p_showPopup(m_msgPopup,c_UIText.m_success[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][t_result],11);
		}else{
			if(t_status==3){
				m_msgPopup=p_showPopup(m_msgPopup,c_UIText.m_cancelled[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][t_result],11);
			}else{
				if(t_status==2){
					m_msgPopup=p_showPopup(m_msgPopup,c_UIText.m_cancelled[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][t_result],11);
				}else{
					m_msgPopup=p_showPopup(m_msgPopup,c_UIText.m_error[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][4],11);
				}
			}
		}
	}
	public final void p_onRestorePurchasesComplete(int t_result,c_Product[] t_products){
	}
	public final void p_onParseSuccess(c_ParseRequest t_request,c_JSONObject t_response){
		if(m_fbButton!=null){
			// After any successful backend request, the login button hides once a valid session
			// exists.
			m_fbButton.p_visible2(!bb_parse.g_parseClient.p_isValidSession());
		}
	}
	public final void p_onParseError(c_ParseRequest t_request,int t_code,String t_message){
	}
}
