package com.valritor.connect3;

/**
 * Growable array of input receivers. Storage capacity can exceed m_size, and only the first
 * m_size slots hold elements.
 */
class c_ArrayList2 extends c_IList2{
	Object[] m_elements=new Object[0];
	int m_size=0;
	public final c_ArrayList2 m_ArrayList_new(){
		super.m_IList_new();
		m_elements=new Object[10];
		return this;
	}
	public final void p_EnsureCapacity(int t_minCapacity){
		int t_oldCapacity=bb_std_lang.length(m_elements);
		if(t_minCapacity>t_oldCapacity){
			int t_newCapacity=t_oldCapacity*3/2+1;
			if(t_newCapacity<t_minCapacity){
				t_newCapacity=t_minCapacity;
			}
			m_elements=(Object[])bb_std_lang.resize(m_elements,t_newCapacity,Object.class);
			m_modCount+=1;
		}
	}
	public final boolean p_Add3(c_IUserInputReceiver t_o){
		if(m_size+1>bb_std_lang.length(m_elements)){
			p_EnsureCapacity(m_size+1);
		}
		m_elements[m_size]=t_o;
		m_size+=1;
		m_modCount+=1;
		return true;
	}
	public final int p_Size(){
		return m_size;
	}
	public final void p_RangeCheck(int t_index){
		if(t_index<0 || t_index>=m_size){
			bb_assert.g_AssertError("ArrayList.RangeCheck: Index out of bounds: "+String.valueOf(t_index)+" is not 0<=index<"+String.valueOf(m_size));
		}
	}
	public final c_IUserInputReceiver p_Get2(int t_index){
		if(m_rangeChecking){
			p_RangeCheck(t_index);
		}
		return bb_std_lang.as(c_IUserInputReceiver.class, m_elements[t_index]);
	}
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
		if(t_index<0 || t_index>m_size){
			bb_assert.g_AssertError("ArrayList.Insert: Index out of bounds: "+String.valueOf(t_index)+" is not 0<=index<="+String.valueOf(m_size));
		}
		if(m_size+1>bb_std_lang.length(m_elements)){
			p_EnsureCapacity(m_size+1);
		}
		for(int t_i=m_size;t_i>t_index;t_i=t_i-1){
			m_elements[t_i]=m_elements[t_i-1];
		}
		m_elements[t_index]=t_o;
		m_size+=1;
		m_modCount+=1;
	}
	public final void p_RemoveAt(int t_index){
		if(m_rangeChecking){
			p_RangeCheck(t_index);
		}
		for(int t_i=t_index;t_i<m_size-1;t_i=t_i+1){
			m_elements[t_i]=m_elements[t_i+1];
		}
		m_elements[m_size-1]=null;
		m_size-=1;
		m_modCount+=1;
	}
	public final c_IUserInputReceiver p_GetLast(){
		return p_Get2(m_size-1);
	}
}
