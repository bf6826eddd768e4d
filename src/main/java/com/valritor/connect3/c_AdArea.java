/*
 * Panel showing one promoted app: an icon spot, a bold title, a one-line description and an
 * install button. The constructor lays out every part relative to the panel height and hides the
 * panel. p_init2 asks the global ad manager for the next ad, fills the labels, starts an async
 * icon load and plays a scale-up animation. Tapping install opens the store page for the ad's app
 * id and moves on to the next ad. A loaded image is used only if its path still matches the latest
 * requested icon URL.
 */
package com.valritor.connect3;

class c_AdArea extends c_Node2d implements c_IOnLoadImageComplete, c_IUserInputReceiver {
    c_RoundedRectangle m_iconPlaceholder = null;
    float m_textLeft = 0.0f;
    float m_maxTextWidth = 0.0f;
    c_Label m_titleLabel = null;
    c_Label m_descLabel = null;
    c_SimpleButton m_installButton = null;
    c_Sprite m_icon = null;
    /**
     * Latest requested icon address. p_OnLoadImageComplete compares against it to ignore loads
     * left over from earlier ads.
     */
    String m_iconURL = "";

    public final void p_updateColors() {
        if (c_ImageManager.m_isNightMode) {
            this.m_iconPlaceholder.p_setColor2(c_UIGraphics.m_COLOR_GREY_96);
            this.m_titleLabel.p_setColor2(c_UIGraphics.m_COLOR_WHITE);
            this.m_descLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_224);
            return;
        }
        this.m_iconPlaceholder.p_setColor2(c_UIGraphics.m_COLOR_GREY_224);
        this.m_titleLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_128);
        this.m_descLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_128);
    }

    public final c_AdArea m_AdArea_new(float t_width, float t_height) {
        super.m_Node2d_new();
        p_setSize(t_width, t_height, true, true);
        // Square placeholder half the panel height wide, with corner radius 11% of the height. For
        // example, height 200 gives 100×100 with radius 22.
        this.m_iconPlaceholder = new c_RoundedRectangle().m_RoundedRectangle_new(0.5f * t_height, 0.5f * t_height, 0.11f * t_height, c_UIGraphics.m_COLOR_GREY_224, false);
        this.m_iconPlaceholder.p_setAnchorPoint(1.0f, 0.0f);
        // Anchor (1,0) puts the right edge at 0.55×height, which leaves a 0.05×height margin on
        // the left.
        this.m_iconPlaceholder.p_setPosition(0.55f * t_height, 0.0f);
        p_addChild(this.m_iconPlaceholder);
        c_Sprite t_arrow = new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("images/arrow_left.png", "", 1, c_Image.m_DefaultFlags));
        t_arrow.p_resizeBy2((0.45f * this.m_iconPlaceholder.p_height()) / t_arrow.p_height(), true, true);
        t_arrow.m_mirrorY = true;
        t_arrow.p_setPosition(this.m_iconPlaceholder.p_width() * 0.55f, this.m_iconPlaceholder.p_height() * 0.5f);
        this.m_iconPlaceholder.p_addChild(t_arrow);
        // Text starts 10% past the placeholder's right edge. Height 200 gives 0.55×200×1.1 = 121.
        this.m_textLeft = 0.55f * t_height * 1.1f;
        this.m_maxTextWidth = t_width - this.m_textLeft;
        this.m_titleLabel = new c_Label().m_Label_new("", bb_uigraphics.g_boldFont, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        // The title is scaled to 16% of the panel height unless that would make it wider than the
        // text area; the smaller factor wins.
        this.m_titleLabel.p_resizeBy2(bb_math.g_Min2((0.16f * t_height) / this.m_titleLabel.p_height(), this.m_maxTextWidth / this.m_titleLabel.p_width()), true, true);
        this.m_titleLabel.p_setAnchorPoint(0.0f, 0.0f);
        this.m_titleLabel.p_setPosition(this.m_textLeft, 0.02f * t_height);
        p_addChild(this.m_titleLabel);
        this.m_descLabel = new c_Label().m_Label_new("", bb_.g_thinFont, (this.m_titleLabel.p_height() * 0.8f) / bb_.g_thinFont.p_GetFontHeight(), 1, false, false, this.m_maxTextWidth, 0.0f, "");
        // Each pass shrinks the description font by 5% until its height fits between the title
        // bottom and 1.1× the placeholder bottom.
        while (this.m_descLabel.p_height() > (this.m_iconPlaceholder.p_bottom() * 1.1f) - this.m_titleLabel.p_bottom()) {
            this.m_descLabel.p_setFontScale2(this.m_descLabel.p_getFontScaleX() * 0.95f);
        }
        this.m_descLabel.p_setAnchorPoint(0.0f, 0.0f);
        this.m_descLabel.p_setPosition(this.m_textLeft, this.m_titleLabel.p_bottom());
        p_addChild(this.m_descLabel);
        float t_btnHeight = bb_app.g_DeviceHeight() * 0.055f;
        // The button height is 5.5% of the device height and its width is four times that height.
        this.m_installButton = new c_SimpleButton().m_SimpleButton_new(t_btnHeight / 0.25f, t_btnHeight, c_UIText.m_install[bb_director.g_uiLanguageId], bb_.g_thinFont, bb_std_lang.emptyIntArray, c_ImageManager.m_COLOR_D_RED);
        this.m_installButton.p_setAnchorPoint(0.5f, 1.0f);
        this.m_installButton.p_setPosition(0.5f * t_width, t_height);
        p_addChild(this.m_installButton);
        p_updateColors();
        // Stays hidden until p_init2 finds an ad.
        p_visible2(false);
        return this;
    }

    public final c_AdArea m_AdArea_new2() {
        super.m_Node2d_new();
        return this;
    }

    public final boolean p_init2() {
        if (bb_.g_adManager.p_chooseNextAd()) {
            // The placeholder is shown again because a previous icon load may have hidden it.
            this.m_iconPlaceholder.p_visible2(true);
            this.m_titleLabel.p_setText(bb_.g_adManager.p_adTitle(), "");
            this.m_titleLabel.p_resizeBy2(bb_math.g_Min2((p_height() * 0.16f) / this.m_titleLabel.p_height(), this.m_maxTextWidth / this.m_titleLabel.p_width()), true, true);
            // Only the first line of the ad text is shown, with whitespace trimmed.
            String t_adText = bb_std_lang.split(bb_.g_adManager.p_adText(), "\n")[0].trim();
            this.m_descLabel.p_setText(t_adText, "");
            this.m_descLabel.p_setFontScale2((this.m_titleLabel.p_height() * 0.8f) / bb_.g_thinFont.p_GetFontHeight());
            while (this.m_descLabel.p_height() > (this.m_iconPlaceholder.p_bottom() * 1.1f) - this.m_titleLabel.p_bottom()) {
                this.m_descLabel.p_setFontScale2(this.m_descLabel.p_getFontScaleX() * 0.95f);
            }
            if (this.m_icon != null) {
                p_removeChild(this.m_icon);
            }
            String t_iconURL = bb_.g_adManager.p_iconUrl();
            this.m_iconURL = t_iconURL;
            // An empty URL skips loading, so the placeholder stays in view.
            if (t_iconURL.length() > 0) {
                bb_asyncloaders.g_LoadImageAsync(t_iconURL, 1, c_Image.m_DefaultFlags, this);
            }
            p_visible2(true);
            // Shrinks to 10% so that the scale action, with factor 10 over 500 ms, grows the panel
            // back to full size.
            p_resizeBy2(0.1f, true, true);
            p_addAction(new c_ScaleAction().m_ScaleAction_new(10.0f, 500, null, 23));
            return true;
        }
        // With no ad available, the panel is hidden and any old icon is dropped.
        p_visible2(false);
        if (this.m_icon != null) {
            p_removeChild(this.m_icon);
        }
        return false;
    }

    @Override
    public final boolean p_receiveInput() {
        // Acts only on a new touch inside the install button while the panel is visible; any other
        // input is left for other receivers.
        if (!p_visible() || bb_input.g_TouchHit(0) == 0 || !this.m_installButton.p_containsPoint(bb_input.g_TouchX(0), bb_input.g_TouchY(0))) {
            return false;
        }
        // The touch is consumed even when the app id is empty. In that case nothing opens and the
        // same ad stays.
        if (bb_.g_adManager.p_appId().length() > 0) {
            bb_.g_adManager.p_setAdClicked();
            // The store address is the second entry of g_marketUriBase followed by the app id.
            bb_utilities.g_launchBrowser(bb_.g_marketUriBase[1] + bb_.g_adManager.p_appId());
            // Loads the next ad right after the click has been recorded.
            p_init2();
        }
        return true;
    }

    @Override
    public final void p_OnLoadImageComplete(c_Image t_image, String t_path, c_IAsyncEventSource t_source) {
        // Ignores failed loads and icons for an ad that has since been replaced.
        if (t_path.compareTo(this.m_iconURL) != 0 || t_image == null) {
            return;
        }
        if (this.m_icon != null) {
            p_removeChild(this.m_icon);
        }
        this.m_icon = new c_Sprite().m_Sprite_new(t_image);
        // The icon takes the placeholder's size and center, and the placeholder is then hidden
        // behind it.
        this.m_icon.p_setSize(this.m_iconPlaceholder.p_width(), this.m_iconPlaceholder.p_height(), true, true);
        this.m_icon.p_setPosition(this.m_iconPlaceholder.p_centerX(), this.m_iconPlaceholder.p_centerY());
        p_addChild(this.m_icon);
        this.m_iconPlaceholder.p_visible2(false);
    }
}
