/*
 * A growable stack of products with push, length control, indexed access, enumeration and copying
 * to an array. m_length counts the used slots while m_data may be larger.
 */
package com.valritor.connect3;

class c_Stack3
{
	c_Product m_data[] = new c_Product[0];
	static c_Product m_NIL;
	int m_length=0;
	c_Stack3(){
	}
	public final c_Stack3 m_Stack_new(){
		return this;
	}
	public final c_Stack3 m_Stack_new2(c_Product arg[]){
		m_data=(c_Product[])bb_std_lang.sliceArray(arg,0);
		m_length=bb_std_lang.length(arg);
		return this;
	}

	public final c_Enumerator3 p_ObjectEnumerator(){
		return new c_Enumerator3().m_Enumerator_new(this);
	}
	public final void p_Push8(c_Product arg[],int offset,int count){
		for(int i=0;i<count;i=i+1){
			p_Push7(arg[offset+i]);
		}
	}
	public final void p_Push9(c_Product arg[],int offset){
		p_Push8(arg,offset,bb_std_lang.length(arg)-offset);
	}
	public final void p_Push7(c_Product value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_Product[])bb_std_lang.resize(m_data,m_length*2+10,c_Product.class);
		}
		m_data[m_length]=value;
		m_length+=1;
	}

	public final void p_Length(int newlength){
		if(newlength<m_length){
			for(int i=newlength;i<m_length;i=i+1){
				m_data[i]=m_NIL;
			}
		}else if(newlength>bb_std_lang.length(m_data)){
			// Growing past capacity allocates the larger of twice the length plus 10 and the
			// requested length. With length 4, asking for 50 gives 50 and asking for 12 gives 18.
			m_data=(c_Product[])bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,newlength),c_Product.class);
		}
		// The new length takes effect whether the stack grows or shrinks, and slots added by
		// growth are not filled.
		m_length=newlength;
	}
	public final int p_Length2(){
		return m_length;
	}
	public final c_Product p_Get2(int index){
		return m_data[index];
	}
	public final c_Product[] p_ToArray(){
		c_Product[] rt=new c_Product[m_length];
		for(int i=0;i<m_length;i=i+1){
			rt[i]=m_data[i];
		}
		return rt;
	}
}
