package com.valritor.connect3;

abstract class c_IList3 extends c_ICollection3{
	int m_modCount=0;
	boolean m_rangeChecking=true;
	public final c_IList3 m_IList_new(){
		super.m_ICollection_new();
		return this;
	}
}
