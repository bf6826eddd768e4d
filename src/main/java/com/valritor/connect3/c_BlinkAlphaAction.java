package com.valritor.connect3;

/**
 * Blinks a node: for the first half of every period it keeps the alpha it had at activation, for
 * the second half it drops to the minimum alpha.
 */
class c_BlinkAlphaAction extends c_Action{
	float m__minAlpha=0.0f;
	int m__periodMs=0;
	int m__count=0;
	c_IActionCallback m__callbackReceiver=null;
	float m__maxAlpha=1.0f;
	int m__elapsedTime=0;
	public final c_BlinkAlphaAction m_BlinkAlphaAction_new(float t_minAlpha,int t_periodMs,int t_count,c_IActionCallback t_callbackReceiver){
		super.m_Action_new();
		this.m__minAlpha=t_minAlpha;
		this.m__periodMs=t_periodMs;
		this.m__count=t_count;
		this.m__callbackReceiver=t_callbackReceiver;
		return this;
	}
	public final void p_onActivated(c_Node2d t_node2d){
		this.m__elapsedTime=0;
		this.m__maxAlpha=t_node2d.p_alpha();
	}
	public final void p_doStep(c_Node2d t_node2d,int t_dt){
		this.m__elapsedTime+=t_dt;
		float t_alpha=this.m__maxAlpha;
		if(this.m__elapsedTime%this.m__periodMs>=this.m__periodMs/2){
			t_alpha=this.m__minAlpha;
		}
		// Set only on a change, so a steady half period does not ask for a redraw every frame.
		if(t_node2d.p_alpha()!=t_alpha){
			t_node2d.p_setAlpha(t_alpha,true);
		}
	}
	/**
	 * A count of 0 blinks until the owner removes the action; otherwise it ends after that many
	 * periods with the node at its original alpha.
	 */
	public final boolean p_isDone(c_Node2d t_node2d,int t_dt){
		if(this.m__count>0 && this.m__elapsedTime>=this.m__count*this.m__periodMs){
			t_node2d.p_setAlpha(this.m__maxAlpha,true);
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
}
