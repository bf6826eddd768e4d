package com.valritor.connect3;

abstract class c_IList6 extends c_ICollection6{
	int m_modCount=0;
	boolean m_rangeChecking=true;
	public final c_IList6 m_IList_new(){
		super.m_ICollection_new();
		return this;
	}
}
