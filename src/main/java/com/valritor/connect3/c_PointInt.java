/*
 * The integer counterpart of c_Point. m_PointInt_new2 sets x and y together and returns the same
 * instance.
 */
package com.valritor.connect3;

class c_PointInt
{
	int m_x;
	int m_y;
	public c_PointInt()
	{
		m_x=0;
		m_y=0;
	}
	public final c_PointInt m_PointInt_new(){
		return this;
	}
	public final c_PointInt m_PointInt_new2(int t_x,int t_y){
		this.m_x=t_x;
		this.m_y=t_y;
		return this;
	}
}
