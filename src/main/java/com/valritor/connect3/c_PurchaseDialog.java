/*
 * A popup that lists one coin-pack button per entry in c_Data.m_skuCoins, stacked vertically and
 * centred in the area below the header. Touching an enabled button closes the popup and reports
 * that button's index through the callback.
 */
package com.valritor.connect3;

class c_PurchaseDialog extends c_Popup{
	public final c_PurchaseDialog m_PurchaseDialog_new(float t_width, float t_height, String t_headerTxt, c_IDialogCallback t_callback) {
		super.m_Popup_new(t_width, t_height, t_headerTxt, t_callback);
		this.m_buttons = new c_MenuButtonWithCoins[bb_std_lang.length(c_Data.m_skuCoins)];
		float t_availHeight = t_height - this.m_headerBg.p_bottom();
		float t_buttonWidth = t_width * 0.95f;
		float t_buttonHeight = t_buttonWidth * 0.2f;
		float t_stepY = t_buttonHeight * 1.1f;
		// The stack has n-1 gaps of 1.1 button heights plus one button, and the top is centred in
		// the free height. For example, width 400, height 600 and header bottom 50 give buttons
		// 380 by 76 with a step of 83.6; five buttons span 410.4, so the first sits at 50 + (550 -
		// 410.4) / 2 = 119.8.
		float t_buttonY = this.m_headerBg.p_bottom() + (t_availHeight - (float)(bb_std_lang.length(this.m_buttons) - 1) * 1.1f * t_buttonHeight - t_buttonHeight) * 0.5f;
		String[] t_prices = bb_std_lang.stringArray(bb_std_lang.length(c_Data.m_skuPrice));
		for(int t_i = 0; t_i < bb_std_lang.length(t_prices); t_i = t_i + 1) {
			c_Product t_product = bb_.g_purchaseManager.p_getProduct(c_Data.m_getSku(t_i));
			// The store's price string is preferred when the product is known and has a price;
			// otherwise the stored fallback price is shown with a "$" prefix.
			if(t_product != null && t_product.p_Price().length() > 0) {
				t_prices[t_i] = t_product.p_Price();
			} else {
				t_prices[t_i] = "$" + c_Data.m_skuPrice[t_i];
			}
		}
		// Buttons take their colours from this table by index, so it needs at least as many
		// entries as there are buttons.
		int[][] t_buttonColors = new int[][]{c_ImageManager.m_COLOR_D_YELLOW, c_ImageManager.m_COLOR_D_RED, c_ImageManager.m_COLOR_D_GREEN, c_ImageManager.m_COLOR_D_BLUE, c_ImageManager.m_COLOR_D_PURPLE};
		for(int t_i2 = 0; t_i2 < bb_std_lang.length(this.m_buttons); t_i2 = t_i2 + 1) {
			this.m_buttons[t_i2] = new c_MenuButtonWithCoins().m_MenuButtonWithCoins_new(t_i2, t_buttonWidth, t_buttonHeight, t_buttonColors[t_i2], c_TextManager.m_pbBigText[bb_director.g_uiLanguageId][t_i2], c_UIText.m_pbPricePrefix[bb_director.g_uiLanguageId] + " " + t_prices[t_i2], c_Data.m_skuCoins[t_i2], true, "", c_TextManager.m_pricePointInfo[bb_director.g_uiLanguageId][t_i2]);
			this.m_buttons[t_i2].p_setAnchorPoint(0.5f, 0.0f);
			this.m_buttons[t_i2].p_setPosition(0.5f * t_width, t_buttonY);
			t_buttonY = t_buttonY + t_stepY;
			p_addChild(this.m_buttons[t_i2]);
		}
		return this;
	}
	public final c_PurchaseDialog m_PurchaseDialog_new2() {
		super.m_Popup_new2();
		return this;
	}
	public final boolean p_receiveInput() {
		boolean t_result = true;
		do {
			// Back and close handling from the base popup take precedence over the purchase
			// buttons.
			if(super.p_receiveInput()) {
				break;
			}
			if(bb_input.g_TouchHit(0) != 0) {
				for(int t_i = 0; t_i < bb_std_lang.length(this.m_buttons); t_i = t_i + 1) {
					if(this.m_buttons[t_i].m_isEnabled && this.m_buttons[t_i].p_containsPoint(bb_input.g_TouchX(0), bb_input.g_TouchY(0))) {
						bb_director.g_soundManager.p_playSound(0, -1, 1.0f);
						p_show(false);
						// The button's own index is reported, not the loop position, and disabled
						// buttons never respond.
						this.m_callback.p_onButtonPressed(this, this.m_buttons[t_i].m_index);
						return t_result;
					}
				}
			}
			t_result = false;
		} while(!(true));
		return t_result;
	}
	c_MenuButtonWithCoins[] m_buttons;
	public c_PurchaseDialog(){
		m_buttons = new c_MenuButtonWithCoins[0];
	}
}
