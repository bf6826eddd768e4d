package com.valritor.connect3;

abstract class c_IList extends c_ICollection{
	boolean m_rangeChecking=true;
}
