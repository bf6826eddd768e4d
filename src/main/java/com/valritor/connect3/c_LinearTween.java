/*
 * Linear easing: elapsed 250 of 1000, start 10, delta 20 gives 10+20*250/1000 = 15.
 */
package com.valritor.connect3;

class c_LinearTween implements c_Tweener{
	public final c_LinearTween m_LinearTween_new(){
		return this;
	}
	public final float p_Do(float t_elapsedTime,float t_startValue,float t_deltaValue,float t_duration){
		return t_startValue+t_deltaValue*t_elapsedTime/t_duration;
	}
}
