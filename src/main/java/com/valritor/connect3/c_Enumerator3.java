/*
 * Iterates a c_Stack3 by index, returning its m_data entries from 0 up to the stack's current
 * Length2 as c_Product values.
 */
package com.valritor.connect3;

class c_Enumerator3{
	c_Stack3 m_stack=null;
	int m_index=0;
	public final c_Enumerator3 m_Enumerator_new(c_Stack3 t_stack){
		this.m_stack=t_stack;
		return this;
	}
	public final c_Enumerator3 m_Enumerator_new2(){
		return this;
	}
	public final boolean p_HasNext(){
		return this.m_index<this.m_stack.p_Length2();
	}
	public final c_Product p_NextObject(){
		this.m_index+=1;
		return this.m_stack.m_data[this.m_index-1];
	}
}
