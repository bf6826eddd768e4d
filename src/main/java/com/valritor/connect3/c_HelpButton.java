package com.valritor.connect3;

class c_HelpButton extends c_Node2d implements c_IActionCallback,c_IUserInputReceiver{
	float m_stdWidth=.0f;
	float m_stdHeight=.0f;
	c_Sprite m_bg=null;
	c_TimerAction m_pulseTimer=null;
	c_ScaleAction m_pulseAction=null;
	boolean m_isLocked=false;
	boolean m_isRound=false;//Set if the button is round, as we want to detect the correct touch bound
	//Constructor
	/**
	 * The background is resized inside the padding; any padding wider than half the size gives a
	 * negative size.
	 */
	public final c_HelpButton m_HelpButton_new(c_Image t_img,float t_stdWidth,float t_stdHeight,float t_padding,int[] t_bgColor,int[] t_txtColor,boolean t_isRound){
		super.m_Node2d_new();
		p_setSize(t_stdWidth,t_stdHeight,true,true);
		m_stdWidth=t_stdWidth;
		m_stdHeight=t_stdHeight;
		m_isRound=t_isRound;
		m_bg=new c_Sprite().m_Sprite_new(t_img);
		// The colour is applied only with exactly 3 components. Any other length keeps the image's
		// own colours.
		if(bb_std_lang.length(t_bgColor)==3){
			m_bg.p_setColor2(t_bgColor);
		}
		m_bg.p_setSize(p_width()-t_padding*2.0f,p_height()-t_padding*2.0f,true,true);
		m_bg.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		p_addChild(m_bg);
		// Language ids below 7 draw "?" as text; the others use a question mark image.
		if(bb_director.g_uiLanguageId<7){
			//Now add the help text to the image
			c_Label t_helpText=new c_Label().m_Label_new("?",bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,"");
			t_helpText.p_resizeBy2(m_bg.p_height()/t_helpText.p_height(),true,true);
			t_helpText.p_setPosition(m_bg.p_width()*0.53f,m_bg.p_height()*0.53f);//Nudge the question mark down a bit
			m_bg.p_addChild(t_helpText);
			if(bb_std_lang.length(t_txtColor)==3){
				t_helpText.p_setColor2(t_txtColor);
			}
		}else{
			c_Sprite t_helpText2=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("images/question.png","",1,c_Image.m_DefaultFlags));
			t_helpText2.p_resizeBy2(m_bg.p_height()*0.5f/t_helpText2.p_height(),true,true);
			t_helpText2.p_setPosition(m_bg.p_width()*0.5f,m_bg.p_height()*0.5f);
			m_bg.p_addChild(t_helpText2);
			if(bb_std_lang.length(t_txtColor)==3){
				t_helpText2.p_setColor2(t_txtColor);
			}
		}
		//Repeating timer that triggers the pulse animation
		m_pulseTimer=new c_TimerAction().m_TimerAction_new(10000,0,this,true);
		p_addAction(m_pulseTimer);
		m_pulseAction=new c_ScaleAction().m_ScaleAction_new(1.0f,250,null,0);
		return this;
	}
	public final c_HelpButton m_HelpButton_new2(){
		super.m_Node2d_new();
		return this;
	}
	@Override
	public final boolean p_receiveInput(){
		//Use this button to receive the input request and check if it belongs to me
		//Only respond to the touch requests that really belongs to me
		//Don't steal the request from other objects
		if(!m_isLocked && bb_input.g_TouchHit(0)!=0){
			if(m_isRound){
				//Calculate the correct touch position (make it relative to the scene)
				c_Point t_centerPos=p_toScene(p_width()*0.5f,p_height()*0.5f);
				// Touch points are in scene coordinates, so the centre is converted first. A hit
				// is within half the background height of it.
				if(bb_utilities.g_distanceBetween(bb_input.g_TouchX(0),bb_input.g_TouchY(0),t_centerPos.m_x,t_centerPos.m_y)<=m_bg.p_height()*0.5f){
					//Help button pushed
					return true;
				}
			}else{
				if(m_bg.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
					//Help button pushed
					return true;
				}
			}
		}
		return false;
	}
	@Override
	public final void p_onActionComplete(c_Action t_action,c_Node2d t_node2d){
		// Only timer ticks start a pulse, and a locked button never pulses.
		if(t_action==m_pulseTimer){
			if(!m_isLocked){
				p_resizeBy2(m_stdHeight*0.2f/p_height(),true,true);
				m_pulseAction.p_init4(5.0f,250,null,23);
				// The running pulse is not added twice; instead it restarts from the new init4
				// values.
				if(!p_hasAction(m_pulseAction)){
					p_addAction(m_pulseAction);
				}
			}
		}
	}
}
