/*
 * Animates a node's size from its size at activation to a multiple of that size over a set time,
 * with X and Y scaled together or separately. p_onActivated records the starting size, and
 * p_doStep tweens a factor from 1 toward the target and resizes the node. p_isDone applies the
 * exact final factor, starts any chained action and notifies the callback.
 */
package com.valritor.connect3;

class c_ScaleAction extends c_Action{
	float m__finalScaleX=0.0f;
	float m__finalScaleY=0.0f;
	int m__timeMs=0;
	c_IActionCallback m__callbackReceiver=null;
	int m__tween=0;
	boolean m__isLockedAspectRatio=false;
	float m__startWidth=0.0f;
	float m__startHeight=0.0f;
	int m__elapsedTime=0;
	/**
	 * Passed to the node's p_setSize so its children are scaled and repositioned along with it.
	 */
	boolean m__scaleChildren=true;
	boolean m__repositionChildren=true;
	public void p_init3(float t_finalScaleX,float t_finalScaleY,int t_timeMs,
		c_IActionCallback t_receiver,int t_tween){
		this.m__finalScaleX=t_finalScaleX;
		this.m__finalScaleY=t_finalScaleY;
		this.m__timeMs=t_timeMs;
		this.m__callbackReceiver=t_receiver;
		this.m__tween=t_tween;
		this.m__isLockedAspectRatio=false;
	}
	/**
	 * The uniform form uses one factor for both axes, and p_doStep skips the Y tween.
	 */
	public void p_init4(float t_finalScale,int t_timeMs,c_IActionCallback t_receiver,int t_tween){
		this.p_init3(t_finalScale,t_finalScale,t_timeMs,t_receiver,t_tween);
		this.m__isLockedAspectRatio=true;
	}
	public c_ScaleAction m_ScaleAction_new(float t_finalScale,int t_timeMs,
		c_IActionCallback t_receiver,int t_tween){
		super.m_Action_new();
		this.p_init4(t_finalScale,t_timeMs,t_receiver,t_tween);
		return this;
	}
	public c_ScaleAction m_ScaleAction_new2(float t_finalScaleX,float t_finalScaleY,int t_timeMs,
		c_IActionCallback t_receiver,int t_tween){
		super.m_Action_new();
		this.p_init3(t_finalScaleX,t_finalScaleY,t_timeMs,t_receiver,t_tween);
		return this;
	}
	public c_ScaleAction m_ScaleAction_new3(){
		super.m_Action_new();
		return this;
	}
	public void p_onActivated(c_Node2d t_node2d){
		// Factors are relative to this size, so a factor of 2 turns a node 50 wide at the start
		// into one 100 wide.
		this.m__startWidth=t_node2d.p_width();
		this.m__startHeight=t_node2d.p_height();
		this.m__elapsedTime=0;
	}
	public void p_setScale(c_Node2d t_node2d,float t_scaleX,float t_scaleY){
		t_node2d.p_setSize(this.m__startWidth*t_scaleX,this.m__startHeight*t_scaleY,this.m__scaleChildren,this.m__repositionChildren);
	}
	public boolean p_isDone(c_Node2d t_node2d,int t_dt){
		// Snaps to the exact final factor, because stepping stops once the elapsed time reaches
		// the duration and the last tweened value may differ.
		if(this.m__elapsedTime>=this.m__timeMs){
			this.p_setScale(t_node2d,this.m__finalScaleX,this.m__finalScaleY);
			if(this.p_nextAction()!=null){
				this.p_nextNode().p_addAction(this.p_nextAction());
			}
			if(this.m__callbackReceiver!=null){
				this.m__callbackReceiver.p_onActionComplete(this,t_node2d);
			}
			return true;
		}
		return false;
	}
	public void p_doStep(c_Node2d t_node2d,int t_dt){
		this.m__elapsedTime+=t_dt;
		// Tweens from 1 to the final factor. For example, if the tween is linear, halfway to a
		// target of 3 gives 1+2*0.5 = 2.
		float t_scaleX=bb_tweening.g_Tweening(this.m__tween,this.m__elapsedTime,1.0f,this.m__finalScaleX-1.0f,this.m__timeMs);
		// Clamped to a small positive value so the node never gets a zero or negative size, which
		// a target of 0 or an overshooting tween could produce.
		if(t_scaleX<=0.0f){
			t_scaleX=.001f;
		}
		float t_scaleY=t_scaleX;
		if(!this.m__isLockedAspectRatio){
			t_scaleY=bb_tweening.g_Tweening(this.m__tween,this.m__elapsedTime,1.0f,this.m__finalScaleY-1.0f,this.m__timeMs);
			if(t_scaleY<=0.0f){
				t_scaleY=.001f;
			}
		}
		this.p_setScale(t_node2d,t_scaleX,t_scaleY);
	}
}
