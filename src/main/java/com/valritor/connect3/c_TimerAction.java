/*
 * Counts milliseconds through p_doStep and reports completion through p_isDone once the delay is
 * reached. At that point it notifies the callback receiver, hands any chained next action to the
 * next node, and then either finishes or restarts the count when it is set to repeat.
 */
package com.valritor.connect3;

class c_TimerAction extends c_Action{
	int m__delay;
	c_IActionCallback m__callbackReceiver;
	int m__timerId;
	boolean m__isRepeated;
	int m__elapsedTime;
	c_TimerAction(){
		m__delay=0;
		m__callbackReceiver=null;
		m__timerId=0;
		m__isRepeated=false;
		m__elapsedTime=0;
	}
	public final void p_init5(int t_delayMs,int t_timerId,c_IActionCallback t_receiver,boolean t_repeated){
		m__delay=t_delayMs;
		m__callbackReceiver=t_receiver;
		m__timerId=t_timerId;
		m__isRepeated=t_repeated;
	}
	public final c_TimerAction m_TimerAction_new(int t_delayMs,int t_timerId,c_IActionCallback t_receiver,boolean t_repeated){
		super.m_Action_new();
		p_init5(t_delayMs,t_timerId,t_receiver,t_repeated);
		return this;
	}
	public final c_TimerAction m_TimerAction_new2(){
		super.m_Action_new();
		return this;
	}
	public final void p_onActivated(c_Node2d t_node2d){
		m__elapsedTime=0;
	}
	public final void p_reset(){
		m__elapsedTime=0;
	}
	public final boolean p_isDone(c_Node2d t_node,int t_dt){
		if(m__elapsedTime>=m__delay){
			if(m__callbackReceiver!=null){
				m__callbackReceiver.p_onActionComplete(this,t_node);
			}
			if(p_nextAction()!=null){
				p_nextNode().p_addAction(p_nextAction());
			}
			if(!m__isRepeated){
				return true;
			}
			// A repeating timer restarts from zero, so any overshoot is dropped. With a 500 ms
			// delay and 520 ms elapsed, the next firing comes after another full 500 ms, not after
			// 480.
			p_reset();
		}
		return false;
	}
	public final void p_doStep(c_Node2d t_node,int t_dt){
		m__elapsedTime+=t_dt;
	}
	public final void p_delay(int t_delayMs){
		m__delay=t_delayMs;
	}
	public final int p_delay2(){
		return m__delay;
	}
}
