package com.valritor.connect3;

/**
 * The type of bb_collections.g_DEFAULT_COMPARATOR; nothing sorts with it.
 */
class c_DefaultComparator{
	public final c_DefaultComparator m_DefaultComparator_new(){
		return this;
	}
}
