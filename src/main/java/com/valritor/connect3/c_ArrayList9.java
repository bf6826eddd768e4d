/*
 * Growable list of c_Tile values: elements live in m_elements, of which only the first m_size
 * slots are in use, and p_Add9 grows the backing array through p_EnsureCapacity before appending.
 * Each constructor variant calls the base m_IList_new first. p_Get2 checks bounds only when the
 * inherited m_rangeChecking flag is on, and p_ToArray returns a copy cut to m_size.
 */
package com.valritor.connect3;

class c_ArrayList9 extends c_IList9{
	public c_ArrayList9() {
		super();
	}
	
	Object[] m_elements = new Object[0];
	int m_size = 0;
	public final c_ArrayList9 m_ArrayList_new() {
		super.m_IList_new();
		m_elements = new Object[10];
		return this;
	}
	public final c_ArrayList9 m_ArrayList_new2(int t_initialCapacity) {
		super.m_IList_new();
		bb_assert.g_AssertGreaterThanOrEqualInt(t_initialCapacity,0,"ArrayList.New: Illegal Capacity:");
		m_elements = new Object[t_initialCapacity];
		return this;
	}
	public final c_ArrayList9 m_ArrayList_new3(c_ICollection9 t_c) {
		super.m_IList_new();
		m_elements = t_c.p_ToArray();
		m_size = bb_std_lang.length(m_elements);
		return this;
	}
	public final void p_EnsureCapacity(int t_minCapacity) {
		int t_oldCapacity = bb_std_lang.length(m_elements);
		if(t_minCapacity>t_oldCapacity){
			// Grows by half plus one, so capacity 10 becomes 16; if that is still below the
			// request, the request itself is used, which covers an empty array (0 becomes 1).
			int t_newCapacity = t_oldCapacity*3/2+1;
			if(t_newCapacity<t_minCapacity){
				t_newCapacity=t_minCapacity;
			}
			m_elements=bb_std_lang.resize(m_elements,t_newCapacity,Object.class);
			m_modCount+=1;
		}
	}
	public final boolean p_Add9(c_Tile t_o) {
		if(m_size+1>bb_std_lang.length(m_elements)){
			p_EnsureCapacity(m_size+1);
		}
		m_elements[m_size]=t_o;
		m_size+=1;
		m_modCount+=1;
		return true;
	}
	public final int p_Size() {
		return m_size;
	}
	public final void p_RangeCheck(int t_index) {
		if(t_index<0 || t_index>=m_size){
			bb_assert.g_AssertError("ArrayList.RangeCheck: Index out of bounds: "+String.valueOf(t_index)+" is not 0<=index<"+String.valueOf(m_size));
		}
	}
	public final c_Tile p_Get2(int t_index) {
		if(m_rangeChecking){
			p_RangeCheck(t_index);
		}
		return bb_std_lang.as(c_Tile.class, m_elements[t_index]);
	}
	public final Object[] p_ToArray() {
		Object[] t_arr = new Object[m_size];
		for(int t_i=0;t_i<m_size;t_i=t_i+1){
			t_arr[t_i]=m_elements[t_i];
		}
		return t_arr;
	}
}
