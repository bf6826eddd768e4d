/*
 * A tree node with an int key and a c_SoundConfig value, holding left, right and parent links plus
 * an int color field.
 */
package com.valritor.connect3;

class c_Node6 extends Object{
	int m_key;
	c_Node6 m_right;
	c_Node6 m_left;
	c_SoundConfig m_value;
	int m_color;
	c_Node6 m_parent;
	public c_Node6() {
		m_key=0;
		m_right=null;
		m_left=null;
		m_value=null;
		m_color=0;
		m_parent=null;
	}
	/**
	 * Sets key, value, color and parent only; the child links stay null as the no-argument
	 * constructor left them.
	 */
	public final c_Node6 m_Node_new(int t_key,c_SoundConfig t_value,int t_color,
			c_Node6 t_parent) {
		this.m_key=t_key;
		this.m_value=t_value;
		this.m_color=t_color;
		this.m_parent=t_parent;
		return this;
	}
	public final c_Node6 m_Node_new2() {
		return this;
	}
}
