/*
 * Fades a node's alpha linearly from its value at activation to a target, over a time given in
 * seconds and stored in thousandths. p_onActivated records the start value and the rate, and
 * p_doStep advances the fade. Once the time is spent, p_isDone snaps to the target, queues any
 * next action on the next node and notifies the receiver.
 */
package com.valritor.connect3;

class c_FadeAction extends c_Action{
	float m__finalAlpha=.0f;
	int m__timeMs=0;
	c_IActionCallback m__receiver=null;
	int m__elapsedTime=0;
	float m__origAlpha=.0f;
	float m__rate=.0f;
	public final void p_init7(float t_finalAlpha,float t_timeSec,c_IActionCallback t_receiver){
		this.m__finalAlpha=t_finalAlpha;
		this.m__timeMs=(int)(1000.0f*t_timeSec);
		this.m__receiver=t_receiver;
	}
	public final c_FadeAction m_FadeAction_new(float t_finalAlpha,float t_timeSec,c_IActionCallback t_receiver){
		super.m_Action_new();
		this.p_init7(t_finalAlpha,t_timeSec,t_receiver);
		return this;
	}
	public final c_FadeAction m_FadeAction_new2(){
		super.m_Action_new();
		return this;
	}
	public final void p_onActivated(c_Node2d t_node){
		this.m__elapsedTime=0;
		this.m__origAlpha=t_node.p_alpha();
		// Example: fading from 1 to 0 over 0.5 s gives -1/500 = -0.002 per unit, so after 100
		// units alpha is 0.8.
		this.m__rate=(this.m__finalAlpha-this.m__origAlpha)/(float)(this.m__timeMs);
	}
	public final boolean p_isDone(c_Node2d t_node,int t_dt){
		if(this.m__elapsedTime>=this.m__timeMs){
			// p_doStep can pass the target, for example to -0.02 at 510 units, so this sets the
			// exact final value.
			t_node.p_setAlpha(this.m__finalAlpha,true);
			if(this.p_nextAction()!=null){
				this.p_nextNode().p_addAction(this.p_nextAction());
			}
			if(this.m__receiver!=null){
				this.m__receiver.p_onActionComplete(this,t_node);
			}
			return true;
		}
		return false;
	}
	public final void p_doStep(c_Node2d t_node,int t_dt){
		this.m__elapsedTime+=t_dt;
		t_node.p_setAlpha(this.m__origAlpha+this.m__rate*(float)(this.m__elapsedTime),true);
	}
}
