/*
 * Spins a node at a fixed rate, either forever or for a set time, then snaps it to a precomputed
 * end angle, starts any chained action and notifies the callback. The action framework calls
 * p_onActivated once, then p_doStep with elapsed milliseconds and p_isDone to test for completion.
 */
package com.valritor.connect3;

class c_RotateAction extends c_Action{
	float m__angularVelocity=0.0f;
	boolean m__infinitely=false;
	int m__timeMs=0;
	c_IActionCallback m__callbackReceiver=null;
	int m__elapsedTime=0;
	float m__finalAngle=0.0f;
	public c_RotateAction m_RotateAction_new(float t_angularVelocity){
		super.m_Action_new();
		// Turns a per-second rate into a per-millisecond rate, because p_doStep multiplies it by
		// dt in milliseconds.
		this.m__angularVelocity=t_angularVelocity/1000.0f;
		this.m__infinitely=true;
		return this;
	}
	public void p_init7(float t_angularVelocity,float t_timeSec,c_IActionCallback t_callbackReceiver){
		this.m__angularVelocity=t_angularVelocity/1000.0f;
		this.m__timeMs=(int)(1000.0f*t_timeSec);
		this.m__callbackReceiver=t_callbackReceiver;
	}
	public c_RotateAction m_RotateAction_new2(float t_angularVelocity,float t_timeSec){
		super.m_Action_new();
		this.p_init7(t_angularVelocity,t_timeSec,null);
		return this;
	}
	public c_RotateAction m_RotateAction_new3(float t_angularVelocity,float t_timeSec,c_IActionCallback t_callbackReceiver){
		super.m_Action_new();
		this.p_init7(t_angularVelocity,t_timeSec,t_callbackReceiver);
		return this;
	}
	public c_RotateAction m_RotateAction_new4(){
		super.m_Action_new();
		return this;
	}
	public void p_onActivated(c_Node2d t_node2d){
		this.m__elapsedTime=0;
		if(!this.m__infinitely){
			// The end angle is computed up front so p_isDone can snap to it and drop the drift
			// from summed steps. For example, a rate of 90 per second for 2 seconds from 300 gives
			// 300+180 = 480 before normalizing.
			this.m__finalAngle=bb_utilities.g_normalizeAngle(t_node2d.p_angle()+this.m__angularVelocity*(float)this.m__timeMs);
		}
	}
	public boolean p_isDone(c_Node2d t_node2d,int t_dt){
		// An infinite rotation never finishes here.
		if(!this.m__infinitely && this.m__elapsedTime>=this.m__timeMs){
			t_node2d.p_setAngle(this.m__finalAngle);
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
		t_node2d.p_setAngle(t_node2d.p_angle()+this.m__angularVelocity*(float)t_dt);
	}
}
