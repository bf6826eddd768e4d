package com.valritor.connect3;

abstract class c_IList12 extends c_ICollection12{
	int m_modCount=0;
	boolean m_rangeChecking=true;
	public final c_IList12 m_IList_new(){
		super.m_ICollection_new();
		return this;
	}
}
