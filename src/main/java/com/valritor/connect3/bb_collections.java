/*
 * Sorts an Object array in place with a recursive quicksort over the inclusive range
 * t_left..t_right, using the middle element as pivot. Elements that implement c_IComparable
 * compare themselves to the pivot, and all others go through t_comp. Setting t_reverse gives
 * descending order.
 */
package com.valritor.connect3;

class bb_collections{
	static c_DefaultComparator g_DEFAULT_COMPARATOR;
	
	public static int g_QuickSortPartition(Object[] t_arr,int t_left,int t_right,int t_pivotIndex,c_IComparator t_comp,boolean t_reverse){
		Object t_pivotValue=t_arr[t_pivotIndex];
		// The pivot is parked at t_right, and elements that belong before it are swapped down to
		// t_storeIndex; the pivot then moves there and that index is returned. For example,
		// [3,1,2] with pivot 1 becomes [1,2,3] and returns 0.
		t_arr[t_pivotIndex]=t_arr[t_right];
		t_arr[t_right]=t_pivotValue;
		int t_storeIndex=t_left;
		for(int t_i=t_left;t_i<t_right;t_i=t_i+1){
			if(bb_std_lang.as(c_IComparable.class, t_arr[t_i])!=null){
				if((!t_reverse && bb_std_lang.as(c_IComparable.class, t_arr[t_i]).p_Compare4(t_pivotValue)<=0) || (t_reverse && bb_std_lang.as(c_IComparable.class, t_arr[t_i]).p_Compare4(t_pivotValue)>=0)){
					Object t_val=t_arr[t_i];
					t_arr[t_i]=t_arr[t_storeIndex];
					t_arr[t_storeIndex]=t_val;
					t_storeIndex=t_storeIndex+1;
				}
			}else{
				if((!t_reverse && t_comp.p_Compare3(t_arr[t_i],t_pivotValue)<=0) || (t_reverse && t_comp.p_Compare3(t_arr[t_i],t_pivotValue)>=0)){
					Object t_val=t_arr[t_i];
					t_arr[t_i]=t_arr[t_storeIndex];
					t_arr[t_storeIndex]=t_val;
					t_storeIndex=t_storeIndex+1;
				}
			}
		}
		Object t_val=t_arr[t_storeIndex];
		t_arr[t_storeIndex]=t_arr[t_right];
		t_arr[t_right]=t_val;
		return t_storeIndex;
	}
	
	public static void g_QuickSort(Object[] t_arr,int t_left,int t_right,c_IComparator t_comp,boolean t_reverse){
		if(t_right>t_left){
			int t_pivotIndex=t_left+(t_right-t_left)/2;
			int t_pivotNewIndex=g_QuickSortPartition(t_arr,t_left,t_right,t_pivotIndex,t_comp,t_reverse);
			g_QuickSort(t_arr,t_left,t_pivotNewIndex-1,t_comp,t_reverse);
			g_QuickSort(t_arr,t_pivotNewIndex+1,t_right,t_comp,t_reverse);
		}
	}
}
