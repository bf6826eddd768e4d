/*
 * A mutable pair of float coordinates. m_Point_new2 sets both and returns the same instance.
 */
package com.valritor.connect3;

class c_Point
{
	float m_x;
	float m_y;
	public c_Point()
	{
		m_x=.0f;
		m_y=.0f;
	}
	public final c_Point m_Point_new(){
		return this;
	}
	public final c_Point m_Point_new2(float t_x,float t_y){
		this.m_x=t_x;
		this.m_y=t_y;
		return this;
	}
}
