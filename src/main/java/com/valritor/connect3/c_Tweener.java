/*
 * Easing contract: gives the value at an elapsed time while startValue changes by deltaValue.
 */
package com.valritor.connect3;

interface c_Tweener {
	public abstract float p_Do(float t_elapsedTime,float t_startValue,float t_deltaValue,float t_duration);
}
