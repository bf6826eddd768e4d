/*
 * Keys sort by String.compareTo, and a prefix comes first, so "car" precedes "cart".
 */
package com.valritor.connect3;

class c_StringMap5 extends c_Map7
{
	c_StringMap5(){
	}
	public final c_StringMap5 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	@Override
	public final int p_Compare(String lhs,String rhs){
		return lhs.compareTo(rhs);
	}
}
