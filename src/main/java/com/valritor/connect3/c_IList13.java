package com.valritor.connect3;

abstract class c_IList13 extends c_ICollection13{
	int m_modCount=0;
	boolean m_rangeChecking=true;
	public final c_IList13 m_IList_new(){
		super.m_ICollection_new();
		return this;
	}
}
