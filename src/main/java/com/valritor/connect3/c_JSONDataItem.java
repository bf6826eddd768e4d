package com.valritor.connect3;

/**
 * A JSON value. m_dataType: 1 object, 2 array, 3 float, 4 integer, 5 string, 6 bool, 7 null.
 */
abstract class c_JSONDataItem{
	/**
	 * Stays 7 (null) until a subclass constructor sets its own type.
	 */
	int m_dataType=7;
	public final c_JSONDataItem m_JSONDataItem_new(){
		return this;
	}
	public abstract String p_ToString();
	/**
	 * Numbers, booleans and null are written as their text; the others override this.
	 */
	public String p_ToJSONString(){
		return p_ToString();
	}
}
