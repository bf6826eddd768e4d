/*
 * A JSON array kept as a c_List of items in insertion order; primitives are wrapped as items on
 * add, and p_ToJSONString writes the elements comma-separated inside brackets.
 */
package com.valritor.connect3;

class c_JSONArray extends c_JSONDataItem{
	c_List m_values=new c_List().m_List_new();
	public final c_JSONArray m_JSONArray_new(){
		super.m_JSONDataItem_new();
		m_dataType=2;
		return this;
	}
	public final void p_AddPrim6(int t_value){
		m_values.p_AddLast(new c_JSONInteger().m_JSONInteger_new(t_value));
	}
	public final void p_AddPrim8(String t_value){
		m_values.p_AddLast(new c_JSONString().m_JSONString_new(t_value,true));
	}
	/**
	 * Whether a string element equals t_value.
	 */
	public final boolean p_Contains(String t_value){
		// The search value is wrapped as a c_JSONString so that p_Equals5 can compare it against
		// each element.
		c_JSONString t_str=new c_JSONString().m_JSONString_new(t_value,true);
		c_Enumerator t_=m_values.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			if(t_str.p_Equals5(t_.p_NextObject())){
				return true;
			}
		}
		return false;
	}
	/**
	 * Whether an integer element equals t_value.
	 */
	public final boolean p_Contains3(int t_value){
		c_Enumerator t_=m_values.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			// Elements that are not c_JSONInteger cast to null and are skipped, so a float 3.0
			// never matches 3.
			c_JSONInteger t_int=bb_std_lang.as(c_JSONInteger.class,t_.p_NextObject());
			if(t_int!=null && t_int.m_value==t_value){
				return true;
			}
		}
		return false;
	}
	public final String p_ToJSONString(){
		// The capacity estimates two characters per element plus the brackets.
		c_StringBuilder t_sb=new c_StringBuilder().m_StringBuilder_new(m_values.p_Count()*2+2);
		t_sb.p_AddString("[");
		boolean t_first=true;
		c_Enumerator t_=m_values.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			// A comma goes before every element but the first, so [1,2] has no trailing comma and
			// an empty array gives [].
			if(!t_first){
				t_sb.p_AddString(",");
			}
			t_first=false;
			t_sb.p_AddString(t_.p_NextObject().p_ToJSONString());
		}
		t_sb.p_AddString("]");
		return t_sb.p_ToString();
	}
	public final String p_ToString(){
		return p_ToJSONString();
	}
}
