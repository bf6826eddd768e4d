/*
 * A modal panel with a white background, a grey shadow drawn behind it, and a header strip that
 * holds a title and a cross exit button. p_show drives a scale animation and toggles the dialog
 * shade through the callback. Hiding ends in p_onActionComplete, which makes the node invisible
 * and restores its design size. While the popup is hidden, input is locked. Closing it by key,
 * back button or cross reports button -1 to the callback; subclasses add their own buttons and
 * call p_receiveInput on this class first.
 */
package com.valritor.connect3;

class c_Popup extends c_Node2d implements c_IUserInputReceiver, c_IActionCallback{
	public final c_Popup m_Popup_new(float t_width, float t_height, String t_headerTxt, c_IDialogCallback t_callback) {
		super.m_Node2d_new();
		this.m_callback = t_callback;
		p_setSize(t_width, t_height, true, true);
		this.m_standardWidth = t_width;
		this.m_standardHeight = t_height;
		// The background and the shadow stretch the same 16-pixel white square image, so the
		// panel's look depends only on the sizes and colours set here.
		this.m_bg = new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png", "", 1, c_Image.m_DefaultFlags));
		this.m_bg.p_setSize(t_width, t_height, true, true);
		this.m_bg.p_setPosition(0.5f * t_width, 0.5f * t_height);
		p_addChild(this.m_bg);
		c_Sprite t_shadow = new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png", "", 1, c_Image.m_DefaultFlags));
		t_shadow.p_setSize(2.0f + t_width, 2.0f + t_height, true, true);
		t_shadow.p_setPosition(0.5f * t_width, 0.5f * t_height);
		t_shadow.p_setAlpha(0.5f, true);
		t_shadow.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		// Layer -1 places the shadow behind the background, and its extra 2 units of width and
		// height leave a 1-unit grey rim around the panel.
		p_addChild2(t_shadow, -1);
		this.m_headerBg = new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png", "", 1, c_Image.m_DefaultFlags));
		this.m_headerBg.p_setColor2(c_UIGraphics.m_COLOR_GREY_248);
		this.m_headerBg.p_setSize(0.98f * t_width, t_width * 0.1f, true, true);
		this.m_headerBg.p_setAnchorPoint(0.5f, 0.0f);
		this.m_headerBg.p_setPosition(0.5f * t_width, t_width * 0.01f);
		p_addChild(this.m_headerBg);
		this.m_headerLabel = new c_Label().m_Label_new(t_headerTxt, bb_.g_thinFont, 1.0f, 1, false, false, 0.0f, 0.0f, "");
		// The title scale is the smaller of a height fit (80% of the header height) and a width
		// fit that leaves 1.2 header heights free for the exit button. For example, a width of 400
		// gives a header of 392 by 40, so the title may use 392 - 48 = 344 units of width.
		this.m_headerLabel.p_resizeBy2(bb_math.g_Min2((this.m_headerBg.p_height() * 0.8f * bb_textmanager.g_FONT_HEIGHT_MULTIPLIER) / this.m_headerLabel.p_height(), (this.m_headerBg.p_width() - this.m_headerBg.p_height() * 1.2f) / this.m_headerLabel.p_width()), true, true);
		this.m_headerLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		this.m_headerLabel.p_setAnchorPoint(0.0f, 0.5f);
		this.m_headerLabel.p_setPosition(this.m_headerBg.p_height() * 0.1f, this.m_headerBg.p_height() * 0.5f);
		this.m_headerBg.p_addChild(this.m_headerLabel);
		this.m_exitButton = new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("images/cross.png", "", 1, c_Image.m_DefaultFlags));
		this.m_exitButton.p_setColor2(c_UIGraphics.m_COLOR_GREY_96);
		this.m_exitButton.p_resizeBy2((this.m_headerBg.p_height() * 0.6f) / this.m_exitButton.p_height(), true, true);
		this.m_exitButton.p_setPosition(this.m_headerBg.p_width() - this.m_headerBg.p_height() * 0.5f, this.m_headerBg.p_height() * 0.5f);
		this.m_headerBg.p_addChild(this.m_exitButton);
		return this;
	}
	public final c_Popup m_Popup_new2() {
		super.m_Node2d_new();
		return this;
	}
	public final void p_show(boolean t_on) {
		// Any running scale animation is removed first, so that a show followed quickly by a hide
		// never leaves two animations fighting over the scale.
		if(this.m_scaleAction != null) {
			p_removeAction(this.m_scaleAction);
		}
		// Locking takes effect as soon as hiding starts, so input during the closing animation is
		// ignored.
		this.m_isLocked = !t_on;
		if(t_on) {
			p_visible2(true);
			// The popup is first shrunk to 0.1 and then animated with a factor of 10, which brings
			// it back to full size (0.1 × 10 = 1).
			p_resizeBy2(0.1f, true, true);
			// No completion callback is passed here, so only the hiding animation ever reaches
			// p_onActionComplete.
			this.m_scaleAction = new c_ScaleAction().m_ScaleAction_new(10.0f, 250, null, 23);
			p_addAction(this.m_scaleAction);
			if(this.m_callback != null) {
				this.m_callback.p_showDialogShade(true);
			}
		} else {
			this.m_scaleAction = new c_ScaleAction().m_ScaleAction_new(0.1f, 250, this, 22);
			p_addAction(this.m_scaleAction);
			if(this.m_callback != null) {
				this.m_callback.p_showDialogShade(false);
			}
		}
	}
	public final void p_exitPopup() {
		// The sound plays and the hide starts before the callback runs, so the callback sees a
		// popup that is already locked.
		bb_director.g_soundManager.p_playSound(0, -1, 1.0f);
		p_show(false);
		if(this.m_callback != null) {
			this.m_callback.p_onButtonPressed(this, -1);
		}
	}
	public boolean p_receiveInput() {
		boolean t_result = true;
		// The loop runs exactly once and works as a block that `break` can leave; the result is
		// true when the input was consumed by this popup.
		do {
			if(this.m_isLocked) {
				break;
			}
			// Escape key, joystick back button or system back button closes the popup
			if(bb_input.g_KeyHit(27) != 0 || bb_input.g_JoyHit(6, 0) != 0 || bb_director.g_activity.p_isBackPressed(false)) {
				p_exitPopup();
				break;
			}
			if(bb_input.g_TouchHit(0) != 0 && this.m_exitButton.p_containsPoint2(bb_input.g_TouchX(0), bb_input.g_TouchY(0), this.m_exitButton.p_width() * 0.25f, this.m_exitButton.p_height() * 0.25f)) {
				p_exitPopup();
				break;
			}
			t_result = false;
		} while(!(true));
		return t_result;
	}
	public final void p_onActionComplete(c_Action t_action, c_Node2d t_node2d) {
		// The identity check skips completions of animations that p_show has already replaced.
		if(t_action == this.m_scaleAction) {
			p_visible2(false);
			// The standard size is restored after hiding, so the next show starts its 0.1 shrink
			// from the full design size.
			p_setSize(this.m_standardWidth, this.m_standardHeight, true, true);
		}
	}
	c_IDialogCallback m_callback;
	float m_standardWidth;
	float m_standardHeight;
	c_Sprite m_bg;
	c_Sprite m_headerBg;
	c_Label m_headerLabel;
	c_Sprite m_exitButton;
	boolean m_isLocked;
	c_ScaleAction m_scaleAction;
	public c_Popup(){
		m_callback = null;
		m_standardWidth = 0.0f;
		m_standardHeight = 0.0f;
		m_bg = null;
		m_headerBg = null;
		m_headerLabel = null;
		m_exitButton = null;
		m_isLocked = false;
		m_scaleAction = null;
	}
}
