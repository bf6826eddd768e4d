/*
 * A growable array stack of async event sources, where m_length counts the used slots and m_data
 * may hold spare capacity. Elements are compared by reference, so Contains and RemoveEach match
 * only the very same object.
 */
package com.valritor.connect3;

class c_Stack
{
	c_IAsyncEventSource m_data[] = new c_IAsyncEventSource[0];
	static c_IAsyncEventSource m_NIL;
	int m_length=0;
	c_Stack(){
	}
	public final c_Stack m_Stack_new(){
		return this;
	}
	public final c_Stack m_Stack_new2(c_IAsyncEventSource arg[]){
		m_data=(c_IAsyncEventSource[])bb_std_lang.sliceArray(arg,0);
		m_length=bb_std_lang.length(arg);
		return this;
	}

	public final boolean p_Contains5(c_IAsyncEventSource obj){
		int i=0;
		while(i<m_length){
			if(p_Equals6(m_data[i],obj)){
				return true;
			}
			i=i+1;
		}
		return false;
	}
	public final boolean p_Equals6(c_IAsyncEventSource lhs,c_IAsyncEventSource rhs){
		return lhs==rhs;
	}

	public final void p_Push2(c_IAsyncEventSource arg[],int offset,int count){
		for(int i=0;i<count;i=i+1){
			p_Push(arg[offset+i]);
		}
	}
	public final void p_Push3(c_IAsyncEventSource arg[],int offset){
		p_Push2(arg,offset,bb_std_lang.length(arg)-offset);
	}
	public final void p_Push(c_IAsyncEventSource value){
		if(m_length==bb_std_lang.length(m_data)){
			// When full, capacity grows to twice the length plus 10, so 0 becomes 10 and 10
			// becomes 30.
			m_data=(c_IAsyncEventSource[])bb_std_lang.resize(m_data,m_length*2+10,c_IAsyncEventSource.class);
		}
		m_data[m_length]=value;
		m_length+=1;
	}

	public final void p_Length(int newlength){
		if(newlength<m_length){
			for(int i=newlength;i<m_length;i=i+1){
				// Slots past the new length are set to m_NIL.
				m_data[i]=m_NIL;
			}
		}else if(newlength>bb_std_lang.length(m_data)){
			m_data=(c_IAsyncEventSource[])bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,newlength),c_IAsyncEventSource.class);
		}
		m_length=newlength;
	}
	public final int p_Length2(){
		return m_length;
	}
	public final c_IAsyncEventSource p_Get2(int index){
		return m_data[index];
	}
	public final void p_RemoveEach(c_IAsyncEventSource value){
		int i=0;
		int j=m_length;
		// A run of matches is closed up by shifting everything after it to the left, so removing X
		// from [A,X,X,B] gives [A,B] with length 2.
		while(i<m_length){
			if(p_Equals6(m_data[i],value)){
				int b=i;
				int e=i+1;
				while(e<m_length && p_Equals6(m_data[e],value)){
					e=e+1;
				}
				while(e<m_length){
					m_data[b]=m_data[e];
					b=b+1;
					e=e+1;
				}
				m_length-=e-b;
				i=i+1;
			}else{
				i=i+1;
			}
		}
		// After all removals, slots between the new and old lengths are set to m_NIL.
		for(int i2=m_length;i2<j;i2=i2+1){
			m_data[i2]=m_NIL;
		}
	}
}
