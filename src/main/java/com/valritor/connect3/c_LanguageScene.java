/*
 * Shows one button per active language, placing the language that matches the device locale first,
 * then stores the tapped choice. Buttons are collected in m_buttons and stacked in a centered
 * column. A tap on a new language locks input, saves it, and through p_changeFontsAndExit reloads
 * fonts and opens the title scene. Some languages first get a loading label and a short timer,
 * whose callback p_onActionComplete finishes the switch.
 */
package com.valritor.connect3;

class c_LanguageScene extends c_Scene implements c_IActionCallback
{
	float m_btnHeight;
	float m_btnWidth;
	c_BitmapFont m_languageNamesFont;
	/**
	 * Starts at -1 so the first button takes palette entry 0; later buttons cycle through the
	 * palette.
	 */
	int m_bgColorIndex;
	c_ArrayList6 m_buttons;
	boolean m_isLocked;
	public c_LanguageScene()
	{
		m_btnHeight = .0f;
		m_btnWidth = .0f;
		m_languageNamesFont = null;
		m_bgColorIndex = -1;
		m_buttons = new c_ArrayList6().m_ArrayList_new();
		m_isLocked = false;
	}
	public final void p_addLanguageButton(int t_langId)
	{
		m_bgColorIndex = bb_utilities.g_wrapNumber(m_bgColorIndex + 1, 0, bb_std_lang.length(c_ImageManager.m_PALETTE) - 1);
		c_SimpleButton t_button = new c_SimpleButton().m_SimpleButton_new(m_btnWidth, m_btnHeight, c_UIText.m_language[t_langId].toUpperCase(), m_languageNamesFont, c_UIGraphics.m_COLOR_WHITE, c_ImageManager.m_PALETTE[m_bgColorIndex]);
		// The language index is kept as text in the button id and parsed back in p_receiveInput.
		t_button.m_id = String.valueOf(t_langId);
		m_buttons.p_Add7(t_button);
		p_addChild(t_button);
	}
	public final c_LanguageScene m_LanguageScene_new()
	{
		super.m_Scene_new();
		c_Sprite t_bg = new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png", "", 1, c_Image.m_DefaultFlags));
		if(c_ImageManager.m_isNightMode){
			t_bg.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		}
		t_bg.p_setSize(p_width(), p_height(), true, true);
		t_bg.p_setAnchorPoint(0.0f, 0.0f);
		p_addChild(t_bg);
		int t_langCount = 0;
		int t_preferredLanguageId = -1;
		String t_deviceLanguage = nuts.userLanguage();
		if(t_deviceLanguage.length() != 0){
			// Only the first two letters, lowercased, are compared with g_langCodesLong.
			t_deviceLanguage = bb_std_lang.slice(t_deviceLanguage, 0, 2).toLowerCase();
		}
		for(int t_i = 0; t_i < bb_std_lang.length(c_Data.m_langActive); t_i = t_i + 1){
			if(c_Data.m_langActive[t_i] == 1){
				t_langCount += 1;
				if(bb_director.g_langCodesLong[t_i].compareTo(t_deviceLanguage) == 0){
					t_preferredLanguageId = t_i;
				}
			}
		}
		// Height is the smaller of an even share of the screen (spacing 1.25) and 6.6% of the
		// screen. Example: screen height 1000 with 10 languages gives min(80, 66) = 66, and width
		// min(0.8 × screen width, 264).
		m_btnHeight = bb_math.g_Min2(p_height() / t_langCount / 1.25f, p_height() * 0.055f * 1.2f);
		m_btnWidth = bb_math.g_Min2(p_width() * 0.8f, m_btnHeight / 0.25f);
		m_languageNamesFont = c_BitmapFont.m_Load("fonts/noto/noto_medium_white_44_language_names.txt", false);
		if(t_preferredLanguageId >= 0){
			p_addLanguageButton(t_preferredLanguageId);
		}
		for(int t_i2 = 0; t_i2 < bb_std_lang.length(c_Data.m_langActive); t_i2 = t_i2 + 1){
			// Adds a button for each other language flagged with any non-zero value, while the
			// count above uses only value 1.
			if(c_Data.m_langActive[t_i2] != 0 && t_i2 != t_preferredLanguageId){
				p_addLanguageButton(t_i2);
			}
		}
		int t_btnCount = m_buttons.p_Size();
		// Offsets run symmetrically around the screen center; with 3 buttons, mid is 1, so the
		// buttons sit at -1, 0 and +1 times 1.25 button heights.
		float t_mid = (t_btnCount - 1) * 0.5f;
		for(int t_i3 = 0; t_i3 < t_btnCount; t_i3 = t_i3 + 1){
			c_SimpleButton t_button = m_buttons.p_Get2(t_i3);
			t_button.p_setPosition(p_width() * 0.5f, p_height() * 0.5f + (t_i3 - t_mid) * t_button.p_height() * 1.25f);
		}
		return this;
	}
	public final void p_changeFontsAndExit(boolean t_withMessage)
	{
		if(t_withMessage){
			for(int t_btnIndex = 0; t_btnIndex < m_buttons.p_Size(); t_btnIndex = t_btnIndex + 1){
				c_SimpleButton t_btn = m_buttons.p_Get2(t_btnIndex);
				t_btn.p_visible2(false);
			}
			// The scale makes the font's line height 5% of the screen, and the text wraps at 80%
			// of the screen width.
			c_Label t_waitLabel = new c_Label().m_Label_new(c_UIText.m_loading[bb_director.g_uiLanguageId],
			m_languageNamesFont, p_height() * 0.05f / m_languageNamesFont.p_GetFontHeight(), 2, false, false, 0.8f * p_width(), 0.0f, bb_director.g_uiLanguageCode(false));
			t_waitLabel.p_setPosition(p_width() * 0.5f, p_height() * 0.45f);
			p_addChild(t_waitLabel);
			if(!c_ImageManager.m_isNightMode){
				t_waitLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_96);
			}
			// Fonts are reloaded only when this 250 timer completes with the scene as callback,
			// giving the loading label time on screen first.
			p_addAction(new c_TimerAction().m_TimerAction_new(250,0,this,false));
		}else{
			// Reload fonts for new language and enter the title screen.
			bb_std_lang.as(c_GameActivity.class, bb_director.g_activity).p_loadFonts();
			bb_director.g_replaceScene(new c_TitleScene().m_TitleScene_new(), true, true);
		}
	}
	/**
	 * Returns true when the input was handled. The back button exits the app even while the scene
	 * is locked.
	 */
	public final boolean p_receiveInput()
	{
		if(bb_director.g_activity.p_isBackPressed(false)){
			bb_director.g_activity.p_exitApp();
			return true;
		}else{
			if(m_isLocked){
				return false;
			}
			if(bb_input.g_TouchHit(0)!=0){
				for(int i_btnIndex = 0; i_btnIndex < m_buttons.p_Size(); i_btnIndex = i_btnIndex + 1){
					c_SimpleButton i_btn = m_buttons.p_Get2(i_btnIndex);
					if(i_btn.p_containsPoint(bb_input.g_TouchX(0), bb_input.g_TouchY(0))){
						bb_director.g_soundManager.p_playSound(0, -1, 1.0f);
						if(i_btn.m_id.compareTo(String.valueOf(bb_director.g_uiLanguageId)) != 0){
							// The lock stops later taps while the font reload is pending.
							m_isLocked = true;
							c_Data.m_setLanguage(Integer.parseInt(i_btn.m_id.trim()));
							c_Data.m_saveData();
							// Languages from id 7 on show a loading message first.
							p_changeFontsAndExit(bb_director.g_uiLanguageId >= 7);
							return true;
						}
						// Tapping the language already in use goes straight to the title without
						// saving.
						bb_director.g_replaceScene(new c_TitleScene().m_TitleScene_new(), true, true);
						return true;
					}
				}
			}
		}
		return false;
	}
	public final void p_onActionComplete(c_Action t_action,c_Node2d t_node2d)
	{
		p_changeFontsAndExit(false);
	}
}
