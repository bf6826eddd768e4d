package com.valritor.connect3;

interface c_Tweener {
	public abstract float p_Do(float t_start,float t_change,float t_elapsed,float t_duration);
}
