/*
 * Compares two int arrays element by element; arrays of different length give false, and two empty
 * arrays give true.
 */
package com.valritor.connect3;

class c_ArrayUtil{
	static public boolean m_areEqual(int[] t_arr1,int[] t_arr2) {
		boolean t_equal=false;
		if(bb_std_lang.length(t_arr1)==bb_std_lang.length(t_arr2)){
			for(int t_i=0;t_i<bb_std_lang.length(t_arr1);t_i=t_i+1){
				if(t_arr1[t_i]!=t_arr2[t_i]){
					return t_equal;
				}
			}
			t_equal=true;
		}
		return t_equal;
	}
}
