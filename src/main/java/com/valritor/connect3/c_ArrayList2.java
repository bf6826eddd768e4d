package com.valritor.connect3;

/**
 * Growable array of input receivers. Storage capacity can exceed m_size, and only the first
 * m_size slots hold elements.
 */
class c_ArrayList2{
	Object[] m_elements=new Object[0];
	int m_size=0;
	public final c_ArrayList2 m_ArrayList_new(){
		m_elements=new Object[10];
		return this;
	}
	public final int p_Size(){
		return m_size;
	}
	/**
	 * The most recently inserted receiver sits at the end. The list must not be empty.
	 */
	public final c_IUserInputReceiver p_GetLast(){
		return bb_std_lang.as(c_IUserInputReceiver.class, m_elements[m_size-1]);
	}
	/**
	 * Compares by reference; -1 when absent.
	 */
	public final int p_IndexOf(c_IUserInputReceiver t_o){
		for(int t_i=0;t_i<m_size;t_i=t_i+1){
			if(m_elements[t_i]==t_o){
				return t_i;
			}
		}
		return -1;
	}
	public final boolean p_Contains6(c_IUserInputReceiver t_o){
		return p_IndexOf(t_o)>=0;
	}
	/**
	 * t_index may equal the size, which appends.
	 */
	public final void p_Insert2(int t_index,c_IUserInputReceiver t_o){
		// Grows before shifting, so slot m_size exists for the element that moves up.
		if(m_size==bb_std_lang.length(m_elements)){
			m_elements=bb_std_lang.resize(m_elements,m_size*3/2+1,Object.class);
		}
		// Shifts from the end backwards, so no element is overwritten before it is moved.
		for(int t_i=m_size;t_i>t_index;t_i=t_i-1){
			m_elements[t_i]=m_elements[t_i-1];
		}
		m_elements[t_index]=t_o;
		m_size+=1;
	}
	public final void p_RemoveAt(int t_index){
		for(int t_i=t_index;t_i<m_size-1;t_i=t_i+1){
			m_elements[t_i]=m_elements[t_i+1];
		}
		// Clears the vacated last slot so the removed receiver is not kept.
		m_elements[m_size-1]=null;
		m_size-=1;
	}
}
