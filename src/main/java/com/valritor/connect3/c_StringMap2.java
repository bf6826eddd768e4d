/*
 * Keys are ordered by String.compareTo, so uppercase letters sort before lowercase ones.
 */
package com.valritor.connect3;

class c_StringMap2 extends c_Map2
{
	c_StringMap2(){
	}
	public final c_StringMap2 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	@Override
	public final int p_Compare(String lhs,String rhs){
		return lhs.compareTo(rhs);
	}
}
