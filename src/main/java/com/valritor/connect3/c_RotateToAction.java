/*
 * Turns a node to a target angle at a given speed the shorter way round, eased by the chosen
 * tween. p_onActivated picks the direction and the arc, then derives the duration from the arc
 * divided by the speed. p_doStep feeds the elapsed time into the tween, and p_isDone snaps to the
 * exact target, starts any chained action and notifies the callback.
 */
package com.valritor.connect3;

class c_RotateToAction extends c_Action{
	float m__finalAngle=0.0f;
	float m__angularVelocity=0.0f;
	c_IActionCallback m__callbackReceiver=null;
	int m__tween=0;
	int m__elapsedTime=0;
	float m__startAngle=0.0f;
	float m__delta=0.0f;
	int m__timeMs=0;
	public void p_init9(float t_finalAngle,float t_angularVelocity,c_IActionCallback t_callbackReceiver,int t_tween){
		this.m__finalAngle=bb_utilities.g_normalizeAngle(t_finalAngle);
		// The speed is stored as a positive per-millisecond rate, and p_onActivated decides the
		// direction.
		this.m__angularVelocity=bb_math.g_Abs2(t_angularVelocity/1000.0f);
		this.m__callbackReceiver=t_callbackReceiver;
		this.m__tween=t_tween;
	}
	public c_RotateToAction m_RotateToAction_new(float t_finalAngle,float t_angularVelocity,c_IActionCallback t_callbackReceiver,int t_tween){
		super.m_Action_new();
		this.p_init9(t_finalAngle,t_angularVelocity,t_callbackReceiver,t_tween);
		return this;
	}
	public c_RotateToAction m_RotateToAction_new2(){
		super.m_Action_new();
		return this;
	}
	public void p_onActivated(c_Node2d t_node2d){
		this.m__elapsedTime=0;
		this.m__startAngle=t_node2d.p_angle();
		this.m__delta=this.m__finalAngle-this.m__startAngle;
		int t_sign=1;
		// Chooses the negative direction when the raw difference is over 180 or between -180 and
		// 0. For example, start 30 and target 300 give 270, so the node turns back 30+(360-300) =
		// 90 instead.
		if(this.m__delta>180.0f || this.m__delta>-180.0f && this.m__delta<0.0f){
			t_sign=-1;
		}
		if(t_sign==-1){
			if(this.m__startAngle>=this.m__finalAngle){
				this.m__delta=this.m__startAngle-this.m__finalAngle;
			}else{
				// Wraps through 0: from 10 to 350 the turn is 10+(360-350) = 20. The sign choice
				// sends 350 to 10 to the other branch, where it is also 20.
				this.m__delta=this.m__startAngle+(360.0f-this.m__finalAngle);
			}
		}else{
			if(this.m__startAngle<=this.m__finalAngle){
				this.m__delta=this.m__finalAngle-this.m__startAngle;
			}else{
				// This branch runs when the forward turn wraps past 360, that is when the raw
				// difference is -180 or less.
				this.m__delta=this.m__finalAngle+(360.0f-this.m__startAngle);
			}
		}
		this.m__angularVelocity=bb_math.g_Abs2(this.m__angularVelocity);
		// Duration in milliseconds, truncated. For example, a 90 degree arc at 0.18 per
		// millisecond gives 500 ms.
		this.m__timeMs=(int)(this.m__delta/this.m__angularVelocity);
		this.m__angularVelocity*=(float)t_sign;
		// Both values are signed only after the duration is computed, so the duration stays
		// positive while the tween moves the angle in the chosen direction.
		this.m__delta*=(float)t_sign;
	}
	public boolean p_isDone(c_Node2d t_node2d,int t_dt){
		if(this.m__elapsedTime>=this.m__timeMs){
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
		float t_angle=bb_tweening.g_Tweening(this.m__tween,this.m__elapsedTime,this.m__startAngle,this.m__delta,this.m__timeMs);
		t_node2d.p_setAngle(t_angle);
	}
}
