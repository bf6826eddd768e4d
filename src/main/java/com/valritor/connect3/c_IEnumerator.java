/*
 * Abstract enumerator over c_Node2d items; subclasses supply both methods.
 */
package com.valritor.connect3;

abstract class c_IEnumerator{
	public final c_IEnumerator m_IEnumerator_new(){
		return this;
	}
	public abstract boolean p_HasNext();
	public abstract c_Node2d p_NextObject();
}
