/*
 * Builds a tinted, semi-transparent message box around a wrapped text label and animates it. The
 * constructor sets up the box, then show3 slides it up from below the active scene. It stays for
 * the given time, then slides back down and removes itself. The actions report back through
 * p_onActionComplete to chain these steps.
 */
package com.valritor.connect3;

class c_Toast extends c_Sprite implements c_IActionCallback {
	public final c_Toast m_Toast_new(String t_msgText,c_BitmapFont t_font,int[] t_textColor,int[] t_bgColor,float t_bgAlpha) {
		super.m_Sprite_new3();
		// Only black and white square images exist, so any other background color tints the white
		// square.
		if(c_ArrayUtil.m_areEqual(t_bgColor,c_UIGraphics.m_COLOR_BLACK)){
			p_setImage(bb_director.g_imagePool.p_getCached("nuts_square_black_16.png","",1,c_Image.m_DefaultFlags),true,true);
		}else{
			p_setImage(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags),true,true);
			if(!c_ArrayUtil.m_areEqual(t_bgColor,c_UIGraphics.m_COLOR_WHITE)){
				p_setColor2(t_bgColor);
			}
		}
		p_setAlpha(t_bgAlpha,true);
		// The label scale makes the text height 3.5% of the device height, and lines wrap at 80%
		// of the device width.
		c_Label t_msg=new c_Label().m_Label_new(t_msgText,t_font,bb_app.g_DeviceHeight()*0.035f/(t_font.p_GetFontHeight()),2,false,false,bb_app.g_DeviceWidth()*.80f,0.0f,"");
		p_setSize(t_msg.p_width()*1.1f,t_msg.p_height()+t_msg.p_width()*.1f,true,true);
		t_msg.p_setPosition((p_width())*.5f,(p_height())*.53f);
		if(!c_ArrayUtil.m_areEqual(t_textColor,c_UIGraphics.m_COLOR_WHITE)){
			t_msg.p_setColor2(t_textColor);
		}
		p_addChild(t_msg);
		// With a bottom-centre anchor, the y position marks the toast's lower edge.
		p_setAnchorPoint(0.5f,1.0f);
		return this;
	}
	public final c_Toast m_Toast_new2() {
		super.m_Sprite_new3();
		return this;
	}
	public final void p_show3(float t_durationSec) {
		c_Scene t_sc=bb_director.g_activeScene;
		if(t_sc!=null){
			p_setPosition((t_sc.p_width())*.5f,t_sc.p_height()+p_height()*1.5f);
			t_sc.p_addChild2(this,99999999);
			// The extra 500 ms covers the slide-in tween; for example, 2 seconds gives a 2500 ms
			// timer.
			p_addAction(new c_TimerAction().m_TimerAction_new((int)(t_durationSec*1000.0f+500.0f),0,this,false));
			// This tween has a null callback, so only the timer and the slide-out reach
			// p_onActionComplete.
			p_addAction(new c_MoveToWithTweenAction().m_MoveToWithTweenAction_new(p_x(),(t_sc.p_height())*0.9f,500,null,23));
		}
	}
	@Override public final void p_onActionComplete(c_Action t_action,c_Node2d t_node2d) {
		c_TimerAction t_timerAction=bb_std_lang.as(c_TimerAction.class,t_action);
		if(t_timerAction!=null){
			p_addAction(new c_MoveToWithTweenAction().m_MoveToWithTweenAction_new(p_x(),bb_app.g_DeviceHeight()+p_height()*1.5f,500,this,22));
		}else{
			// A non-timer completion can only be the slide-out, which passed this as its callback.
			p_parent2().p_removeChild(this);
		}
	}
}
