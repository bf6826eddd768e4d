/*
 * Builds a device-sized overlay made of a background sprite and a content node that holds an inner
 * container and an exit control. The exit control is either a green OK circle near the bottom or a
 * small cross at the top-right. p_show2 adds the overlay to a scene at depth 1000, registers it as
 * the modal input receiver and can fade the background in. When a fade ends, p_onActionComplete
 * either reveals the content and unlocks input or detaches the overlay. p_receiveInput returns
 * true while locked, so subclasses that call it first stop there.
 */
package com.valritor.connect3;

/**
 * Full-screen overlay that sits above a scene as a modal input receiver, so touches never reach
 * what lies beneath. While m_isLocked is true it swallows all input except exit.
 */
class c_BackendUIScreen extends c_Node2d implements c_IUserInputReceiver, c_IActionCallback{
	c_IBackendUICallback m_callback=null;
	boolean m_isDarkTheme=false;
	c_Sprite m_bg=null;
	c_Node2d m_content=null;
	c_Node2d m_innerContainer=null;
	c_Sprite m_exitButton=null;
	c_FadeAction m_fadeIn=null;
	c_FadeAction m_fadeOut=null;
	boolean m_isShown=false;
	/**
	 * Starts true and is cleared only when the content becomes visible, either by an instant show
	 * or at the end of the fade-in.
	 */
	boolean m_isLocked=true;
	public c_BackendUIScreen(){
	}
	/**
	 * t_withOkButton picks the layout. With the OK button, the inner container runs from the top
	 * down to the button's top edge. Without it, a small cross sits top-right and the container is
	 * centred.
	 */
	public final c_BackendUIScreen m_BackendUIScreen_new(boolean t_isDarkTheme,boolean t_withOkButton,c_IBackendUICallback t_callback){
		super.m_Node2d_new();
		m_callback=t_callback;
		m_isDarkTheme=t_isDarkTheme;
		p_setSize(bb_app.g_DeviceWidth(),bb_app.g_DeviceHeight(),true,true);
		p_setAnchorPoint(.0f,.0f);
		p_visible2(false);
		m_bg=((new c_Sprite()).m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags)));
		m_bg.p_setSize(p_width(),p_height(),true,true);
		m_bg.p_setAnchorPoint(.0f,.0f);
		p_addChild(m_bg);
		if(t_isDarkTheme){
			m_bg.p_setColor2(bb_ui.g_darkBgColor);
		}
		m_content=new c_Node2d().m_Node2d_new();
		m_content.p_setSize(p_width(),p_height(),true,true);
		m_content.p_setAnchorPoint(.0f,.0f);
		p_addChild(m_content);
		m_innerContainer=new c_Node2d().m_Node2d_new();
		m_content.p_addChild(m_innerContainer);
		if(t_withOkButton){
			m_exitButton=(new c_Sprite()).m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_circle_white_256.png","",1,c_Image.m_DefaultFlags));
			m_exitButton.p_setColor2(c_UIGraphics.m_COLOR_W_GREEN);
			// The scale factor is the target height divided by the current height. For example, a
			// 256 px image on a 1920 px tall screen targets 230.4 px, giving a factor of 0.9.
			m_exitButton.p_resizeBy2(p_height()*0.12f/m_exitButton.p_height(),true,true);
			c_Label t_okLabel=((new c_Label()).m_Label_new(c_UIText.m_ok[bb_director.g_uiLanguageId],bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,""));
			t_okLabel.p_resizeBy2(m_exitButton.p_width()*0.8f/t_okLabel.p_width(),true,true);
			// Centres the label horizontally and puts it slightly below the circle's vertical
			// centre.
			t_okLabel.p_setPosition(m_exitButton.p_width()*0.5f,m_exitButton.p_height()*0.53f);
			m_exitButton.p_addChild(t_okLabel);
			m_exitButton.p_setPosition(p_width()*0.5f,p_height()*0.8f);
			m_content.p_addChild(m_exitButton);
			// Ending the container at the button's top keeps content from overlapping it; the
			// anchor (0.5, 0) makes it top-centred.
			m_innerContainer.p_setSize(p_width()*0.8f,m_exitButton.p_top(),true,true);
			m_innerContainer.p_setAnchorPoint(0.5f,0.0f);
			m_innerContainer.p_setPosition(p_width()*0.5f,0.0f);
		}else{
			m_exitButton=(new c_Sprite()).m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_cross.png","",1,c_Image.m_DefaultFlags));
			if(!t_isDarkTheme){
				m_exitButton.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
			}
			m_exitButton.p_resizeBy2(p_height()*0.04f/m_exitButton.p_height(),true,true);
			// Insets the cross by three quarters of its own size from the right and top edges.
			m_exitButton.p_setPosition(p_width()-m_exitButton.p_width()*0.75f,m_exitButton.p_height()*0.75f);
			m_content.p_addChild(m_exitButton);
			m_innerContainer.p_setSize(p_width()*0.8f,p_height()*0.85f,true,true);
			m_innerContainer.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		}
		// Both fades are created once with this screen as their callback and reused; p_init7
		// resets each one before it is added again.
		m_fadeIn=(new c_FadeAction()).m_FadeAction_new(1.0f,0.5f,this);
		m_fadeOut=(new c_FadeAction()).m_FadeAction_new(0.0f,0.5f,this);
		return this;
	}
	public final c_BackendUIScreen m_BackendUIScreen_new2(){
		super.m_Node2d_new();
		return this;
	}
	/**
	 * Does nothing if the screen is already shown. With a null scene only visibility changes, and
	 * no modal registration happens.
	 */
	public void p_show2(c_Scene t_onScene,boolean t_withAnimation){
		if(!m_isShown){
			m_isShown=true;
			if(t_onScene!=null){
				t_onScene.p_addChild2(this,1000);
				t_onScene.p_addAsModalInputReceiver(this,1000);
			}
			p_visible2(true);
			if(t_withAnimation){
				m_isLocked=true;
				m_content.p_visible2(false);
				// The background starts fully transparent and the content stays hidden until the
				// fade-in completes.
				m_bg.p_setAlpha(0.0f,true);
				m_fadeIn.p_init7(1.0f,0.5f,this);
				m_bg.p_addAction(m_fadeIn);
			}else{
				m_content.p_visible2(true);
				m_isLocked=false;
			}
		}
	}
	/**
	 * Locks input and hides the content before any fade starts, so nothing inside responds during
	 * the fade-out.
	 */
	public void p_hide(boolean t_withAnimation){
		if(m_isShown){
			m_isShown=false;
			m_isLocked=true;
			m_content.p_visible2(false);
			if(t_withAnimation){
				m_bg.p_setAlpha(1.0f,true);
				m_fadeOut.p_init7(0.0f,0.5f,this);
				m_bg.p_addAction(m_fadeOut);
			}else{
				p_visible2(false);
				// p_scene() can be null when the screen was shown without a scene.
				if(p_scene()!=null){
					p_scene().p_removeChild(this);
					p_scene().p_removeAsModalInputReceiver(this);
				}
			}
		}
	}
	/**
	 * Reports result 0 to the callback. The fade-out is still running at that point; an exit
	 * during it reports nothing more.
	 */
	public final void p_onExitPressed(){
		// p_hide(true) clears m_isShown at once, so this guard is what stops repeat exits from
		// reporting again.
		if(!m_isShown){
			return;
		}
		p_hide(true);
		if(m_callback!=null){
			m_callback.p_onBackendUIResult(this,0);
		}
	}
	public boolean p_receiveInput(){
		// Exit triggers are checked before touches: key 27, button 6 on joystick 0, or the
		// activity's back press.
		if(bb_input.g_KeyHit(27)!=0 || bb_input.g_JoyHit(6,0)!=0 || bb_director.g_activity.p_isBackPressed(false)){
			p_onExitPressed();
			return true;
		}else{
			if(bb_input.g_TouchHit(0)!=0){
				// The exit button is hit-tested even while locked, so the screen can be dismissed
				// during the fade-in.
				if(m_exitButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
					p_onExitPressed();
					return true;
				}
			}
			// While locked, input is consumed, so subclasses do not react.
			if(m_isLocked){
				return true;
			}
		}
		return false;
	}
	/**
	 * Matches the finished action by identity against the two stored fades and ignores any other
	 * action.
	 */
	public final void p_onActionComplete(c_Action t_action,c_Node2d t_node2d){
		if(t_action==m_fadeIn){
			m_content.p_visible2(true);
			m_isLocked=false;
		}else{
			if(t_action==m_fadeOut){
				p_visible2(false);
				if(p_scene()!=null){
					p_scene().p_removeChild(this);
					p_scene().p_removeAsModalInputReceiver(this);
				}
			}
		}
	}
}
