package com.valritor.connect3;

/**
 * Growable array of nodes. Storage capacity can exceed m_size, and only the first
 * m_size slots hold elements.
 */
class c_ArrayList4 extends c_IList4{
	Object[] m_elements=new Object[0];
	int m_size=0;
	public final c_ArrayList4 m_ArrayList_new(){
		super.m_IList_new();
		m_elements=new Object[10];
		return this;
	}
	public final boolean p_Add5(c_Node2d t_o){
		// Appends through p_Insert3, so growth and the m_modCount change happen in one place.
		p_Insert3(m_size,t_o);
		return true;
	}
	public final int p_Size(){
		return m_size;
	}
	public final c_Node2d p_Get2(int t_index){
		return bb_std_lang.as(c_Node2d.class, m_elements[t_index]);
	}
	/**
	 * Copies only the used slots, so the result has length m_size and changing it does not touch
	 * the list.
	 */
	public final Object[] p_ToArray(){
		Object[] t_arr=new Object[m_size];
		for(int t_i=0;t_i<m_size;t_i=t_i+1){
			t_arr[t_i]=m_elements[t_i];
		}
		return t_arr;
	}
	/**
	 * Compares by reference; -1 when absent.
	 */
	public final int p_IndexOf2(c_Node2d t_o){
		for(int t_i=0;t_i<m_size;t_i=t_i+1){
			if(m_elements[t_i]==t_o){
				return t_i;
			}
		}
		return -1;
	}
	/**
	 * t_index may equal the size, which appends.
	 */
	public final void p_Insert3(int t_index,c_Node2d t_o){
		if(m_size==bb_std_lang.length(m_elements)){
			m_elements=bb_std_lang.resize(m_elements,m_size*3/2+1,Object.class);
		}
		for(int t_i=m_size;t_i>t_index;t_i=t_i-1){
			m_elements[t_i]=m_elements[t_i-1];
		}
		m_elements[t_index]=t_o;
		m_size+=1;
		// Every change to the contents or their order raises m_modCount, which is inherited from
		// c_IList4.
		m_modCount+=1;
	}
	public final void p_RemoveAt(int t_index){
		for(int t_i=t_index;t_i<m_size-1;t_i=t_i+1){
			m_elements[t_i]=m_elements[t_i+1];
		}
		m_elements[m_size-1]=null;
		m_size-=1;
		m_modCount+=1;
	}
	/**
	 * Removes the first entry that is t_o itself; returns whether there was one.
	 */
	public final boolean p_Remove3(c_Node2d t_o){
		int t_index=p_IndexOf2(t_o);
		if(t_index<0){
			return false;
		}
		// Removes only the first match, so a node added twice stays in the list once.
		p_RemoveAt(t_index);
		return true;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_size;t_i=t_i+1){
			m_elements[t_i]=null;
		}
		m_size=0;
		m_modCount+=1;
	}
	public final void p_Sort(boolean t_ascending,c_IComparator t_comparator){
		// Sorts only the used range 0..m_size-1. For an empty list this range is 0..-1.
		bb_collections.g_QuickSort(m_elements,0,m_size-1,t_comparator,!t_ascending);
		m_modCount+=1;
	}
	public final c_IEnumerator p_Enumerator(){
		return new c_ArrayListEnumerator().m_ArrayListEnumerator_new(this);
	}
}
