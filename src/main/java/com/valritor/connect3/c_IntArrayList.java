package com.valritor.connect3;

/**
 * Growable array of ints. Storage capacity can exceed m_size, and only the first m_size slots
 * hold elements.
 */
class c_IntArrayList{
	int[] m_elements=bb_std_lang.emptyIntArray;
	int m_size=0;
	public final c_IntArrayList m_IntArrayList_new(){
		// Starts with room for 10; m_size stays 0 until an insert.
		m_elements=new int[10];
		return this;
	}
	public final int p_Size(){
		return m_size;
	}
	public final int p_GetInt(int t_index){
		return m_elements[t_index];
	}
	/**
	 * t_index may equal the size, which appends.
	 */
	public final void p_InsertInt(int t_index,int t_value){
		if(m_size==bb_std_lang.length(m_elements)){
			// Grows by half plus one: a full capacity of 10 grows to 16, and the +1 lets a
			// capacity of 0 grow to 1.
			int[] t_grown=new int[m_size*3/2+1];
			for(int t_i=0;t_i<m_size;t_i=t_i+1){
				t_grown[t_i]=m_elements[t_i];
			}
			m_elements=t_grown;
		}
		// Shifts from the end backwards so no element is overwritten before it has moved.
		for(int t_i=m_size;t_i>t_index;t_i=t_i-1){
			m_elements[t_i]=m_elements[t_i-1];
		}
		m_elements[t_index]=t_value;
		m_size+=1;
	}
	public final void p_RemoveAt(int t_index){
		for(int t_i=t_index;t_i<m_size-1;t_i=t_i+1){
			m_elements[t_i]=m_elements[t_i+1];
		}
		// The last old slot keeps its stale value, and it is ignored because it lies past m_size.
		m_size-=1;
	}
}
