/*
 * A popup with a rating invitation text and two buttons, rate (index 0) and close (index 1).
 * Touching either one closes the popup and reports its index to the callback.
 */
package com.valritor.connect3;

class c_RateUsDialog extends c_Popup{
	public final boolean p_receiveInput() {
		boolean t_result = true;
		do {
			if(super.p_receiveInput()) {
				break;
			}
			if(bb_input.g_TouchHit(0) != 0) {
				for(int t_i = 0; t_i < bb_std_lang.length(this.m_buttons); t_i = t_i + 1) {
					// The loop position is reported as the button index, so 0 means rate and 1
					// means close, following the order set in the constructor.
					if(this.m_buttons[t_i].p_containsPoint(bb_input.g_TouchX(0), bb_input.g_TouchY(0))) {
						bb_director.g_soundManager.p_playSound(0, -1, 1.0f);
						p_show(false);
						this.m_callback.p_onButtonPressed(this, t_i);
						return t_result;
					}
				}
			}
			t_result = false;
		} while(!(true));
		return t_result;
	}
	public final c_RateUsDialog m_RateUsDialog_new(float t_width, float t_height, String t_headerTxt, c_IDialogCallback t_callback) {
		super.m_Popup_new(t_width, t_height, t_headerTxt, t_callback);
		float t_deviceHeight = ((float)bb_app.g_DeviceHeight());
		int t_fontHeight = bb_.g_thinFont.p_GetFontHeight();
		// The text scale makes the font height about 3.5% of the device height; for a device
		// height of 1000 and a font height of 20, the scale is 35 × multiplier / 20.
		float t_txtScale = t_deviceHeight * 0.035f * bb_textmanager.g_FONT_HEIGHT_MULTIPLIER / ((float)t_fontHeight);
		String t_helpText = c_UIText.m_rateInvitationStart[bb_director.g_uiLanguageId];
		// Mode 0 offers coins for rating; any other mode uses the free wording and replaces the
		// header with the rate title.
		if(bb_.g_ratingInvitationMode == 0) {
			t_helpText = t_helpText + c_UIText.m_rateInvitationWithCoins[bb_director.g_uiLanguageId];
		} else {
			t_helpText = t_helpText + c_UIText.m_rateInvitationFree[bb_director.g_uiLanguageId];
			this.m_headerLabel.p_setText(c_UIText.m_rate[bb_director.g_uiLanguageId], "");
		}
		this.m_helpLabel = new c_Label().m_Label_new(t_helpText, bb_.g_thinFont, t_txtScale, 2, false, false, 0.9f * t_width, 0.0f, "");
		this.m_helpLabel.p_setPosition(0.5f * t_width, 0.4f * t_height);
		this.m_helpLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		p_addChild(this.m_helpLabel);
		float[] t_h = new float[]{0.69f, 0.85f};
		String[] t_txt = new String[]{c_UIText.m_rate[bb_director.g_uiLanguageId], c_UIText.m_close[bb_director.g_uiLanguageId]};
		int[][] t_color = new int[][]{c_ImageManager.m_COLOR_D_RED, c_UIGraphics.m_COLOR_GREY_192};
		for(int t_i = 0; t_i < bb_std_lang.length(this.m_buttons); t_i = t_i + 1) {
			this.m_buttons[t_i] = new c_SimpleButton().m_SimpleButton_new(100.0f, 25.0f, t_txt[t_i], bb_.g_thinFont, bb_std_lang.emptyIntArray, t_color[t_i]);
			// Each button targets 5.5% of the device height, 55 units on a 1000-unit screen, but
			// shrinks if that would make it wider than 80% of the popup.
			this.m_buttons[t_i].p_resizeBy2(bb_math.g_Min2(t_deviceHeight * 0.055f / this.m_buttons[t_i].p_height(), (t_width * 0.8f) / this.m_buttons[t_i].p_width()), true, true);
			this.m_buttons[t_i].p_setPosition(0.5f * t_width, t_h[t_i] * t_height);
			p_addChild(this.m_buttons[t_i]);
		}
		return this;
	}
	public final c_RateUsDialog m_RateUsDialog_new2() {
		super.m_Popup_new2();
		return this;
	}
	c_SimpleButton[] m_buttons;
	c_Label m_helpLabel;
	public c_RateUsDialog(){
		// Exactly two slots, one for each entry in the constructor's position, text and colour
		// tables.
		m_buttons = new c_SimpleButton[2];
		m_helpLabel = null;
	}
}
