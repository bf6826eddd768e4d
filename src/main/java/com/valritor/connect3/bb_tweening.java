package com.valritor.connect3;

/**
 * Easing curves (Penner's equations) at time t_t from t_b by t_c over t_d. The code uses 0 linear,
 * 22 back-in (a small pull back, then away: hiding) and 23 back-out (a small overshoot, then
 * settle: showing).
 */
class bb_tweening{
	static c_LinearTween g_linearTween=new c_LinearTween().m_LinearTween_new();

	public static float g_Tweening(int t_type,float t_t,float t_b,float t_c,float t_d){
		// The usual back constant, about a 10% overshoot. Both curves give t_b at t=0 and t_b+t_c
		// at t=t_d.
		float t_s=1.70158f;
		if(t_type==22){
			float t_p=t_t/t_d;
			return t_c*t_p*t_p*((t_s+1.0f)*t_p-t_s)+t_b;
		}
		if(t_type==23){
			float t_p=t_t/t_d-1.0f;
			return t_c*(t_p*t_p*((t_s+1.0f)*t_p+t_s)+1.0f)+t_b;
		}
		return g_linearTween.p_Do(t_t,t_b,t_c,t_d);
	}
}
