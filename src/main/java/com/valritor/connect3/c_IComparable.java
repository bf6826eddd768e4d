/*
 * Implemented by objects that compare themselves with another object, returning an int.
 */
package com.valritor.connect3;

interface c_IComparable{
	int p_Compare4(Object t_other);
}
