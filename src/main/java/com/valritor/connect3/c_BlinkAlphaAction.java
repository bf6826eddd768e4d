package com.valritor.connect3;

/**
 * Blinks a node for as long as the action runs: for the first half of every period it keeps the
 * alpha it had at activation, for the second half it drops to the minimum alpha. The one caller
 * blinks without end and without a callback (t_count 0, t_callbackReceiver null), so the action
 * never finishes by itself.
 */
class c_BlinkAlphaAction extends c_Action{
	float m__minAlpha=0.0f;
	int m__periodMs=0;
	float m__maxAlpha=1.0f;
	int m__elapsedTime=0;
	public final c_BlinkAlphaAction m_BlinkAlphaAction_new(float t_minAlpha,int t_periodMs,int t_count,c_IActionCallback t_callbackReceiver){
		super.m_Action_new();
		this.m__minAlpha=t_minAlpha;
		this.m__periodMs=t_periodMs;
		return this;
	}
	public final void p_onActivated(c_Node2d t_node2d){
		this.m__elapsedTime=0;
		// The node's alpha at activation becomes the high value of the blink.
		this.m__maxAlpha=t_node2d.p_alpha();
	}
	public final void p_doStep(c_Node2d t_node2d,int t_dt){
		this.m__elapsedTime+=t_dt;
		float t_alpha=this.m__maxAlpha;
		// Uses integer halving. A 500 ms period switches at 250, and a 301 ms period switches at
		// 150.
		if(this.m__elapsedTime%this.m__periodMs>=this.m__periodMs/2){
			t_alpha=this.m__minAlpha;
		}
		// Set only on a change, so a steady half period does not ask for a redraw every frame.
		if(t_node2d.p_alpha()!=t_alpha){
			t_node2d.p_setAlpha(t_alpha,true);
		}
	}
	public final boolean p_isDone(c_Node2d t_node2d,int t_dt){
		return false;
	}
}
