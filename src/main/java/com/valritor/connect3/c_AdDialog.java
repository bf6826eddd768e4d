/*
 * Popup showing ad text with an install button and a remind-later label. The base popup gets input
 * first. Otherwise a new touch on either control plays sound 0, hides the popup and reports to the
 * callback: index 0 for install, 1 for remind.
 */
package com.valritor.connect3;

class c_AdDialog extends c_Popup {
    c_SimpleButton m_downloadButton = null;
    c_Label m_remindButton = null;

    @Override
    public final boolean p_receiveInput() {
        // If the base popup consumes the input, the two buttons are not checked.
        if (super.p_receiveInput()) {
            return true;
        }
        if (bb_input.g_TouchHit(0) != 0) {
            if (this.m_downloadButton.p_containsPoint(bb_input.g_TouchX(0), bb_input.g_TouchY(0))) {
                bb_director.g_soundManager.p_playSound(0, -1, 1.0f);
                p_show(false);
                this.m_callback.p_onButtonPressed(this, 0);
                return true;
            } else if (this.m_remindButton.p_containsPoint(bb_input.g_TouchX(0), bb_input.g_TouchY(0))) {
                bb_director.g_soundManager.p_playSound(0, -1, 1.0f);
                p_show(false);
                this.m_callback.p_onButtonPressed(this, 1);
                return true;
            }
        }
        return false;
    }

    public final c_AdDialog m_AdDialog_new(float t_width, float t_height, String t_headerTxt, String t_adText, c_IDialogCallback t_callback) {
        super.m_Popup_new(t_width, t_height, t_headerTxt, t_callback);
        // Text height is 3.5% of the device height times the font height multiplier, turned into a
        // scale for the thin font.
        float t_txtScale = ((bb_app.g_DeviceHeight() * 0.035f) * bb_textmanager.g_FONT_HEIGHT_MULTIPLIER) / bb_.g_thinFont.p_GetFontHeight();
        c_Label t_textLabel = new c_Label().m_Label_new(t_adText, bb_.g_thinFont, t_txtScale, 2, false, false, t_width * 0.9f, 0.0f, "");
        t_textLabel.p_setPosition(0.5f * t_width, 0.42f * t_height);
        t_textLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
        p_addChild(t_textLabel);
        // The 100×25 size only fixes the button's aspect ratio before it is resized.
        this.m_downloadButton = new c_SimpleButton().m_SimpleButton_new(100.0f, 25.0f, c_UIText.m_install[bb_director.g_uiLanguageId], bb_.g_thinFont, bb_std_lang.emptyIntArray, c_ImageManager.m_COLOR_D_RED);
        // Button height is 5.5% of the device height, limited so that its width stays within 0.8
        // of the popup width.
        this.m_downloadButton.p_resizeBy2(bb_math.g_Min2((bb_app.g_DeviceHeight() * 0.055f) / this.m_downloadButton.p_height(), (0.8f * t_width) / this.m_downloadButton.p_width()), true, true);
        this.m_downloadButton.p_setPosition(0.5f * t_width, 0.73f * t_height);
        p_addChild(this.m_downloadButton);
        // Uses the same scale as the body text, so both read at one size.
        this.m_remindButton = new c_Label().m_Label_new(c_UIText.m_remind[bb_director.g_uiLanguageId], bb_.g_thinFont, t_txtScale, 2, false, false, 0.9f * t_width, 0.0f, "");
        this.m_remindButton.p_setPosition(0.5f * t_width, 0.9f * t_height);
        this.m_remindButton.p_setColor2(c_UIGraphics.m_COLOR_GREY_128);
        p_addChild(this.m_remindButton);
        return this;
    }

    /**
     * This constructor skips layout, so both buttons stay null, and p_receiveInput dereferences
     * them.
     */
    public final c_AdDialog m_AdDialog_new2() {
        super.m_Popup_new2();
        return this;
    }
}
