/*
 * A tree node with a String key and a c_Image value, holding left, right and parent links plus an
 * int color field.
 */
package com.valritor.connect3;

class c_Node7 extends Object{
	String m_key;
	c_Node7 m_right;
	c_Node7 m_left;
	c_Image m_value;
	int m_color;
	c_Node7 m_parent;
	public c_Node7() {
		// The key defaults to an empty string rather than null; m_Node_new overwrites it and
		// leaves both child links null.
		m_key="";
		m_right=null;
		m_left=null;
		m_value=null;
		m_color=0;
		m_parent=null;
	}
	public final c_Node7 m_Node_new(String t_key,c_Image t_value,int t_color,
			c_Node7 t_parent) {
		this.m_key=t_key;
		this.m_value=t_value;
		this.m_color=t_color;
		this.m_parent=t_parent;
		return this;
	}
	public final c_Node7 m_Node_new2() {
		return this;
	}
}
