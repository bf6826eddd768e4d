/*
 * Empty class with only a no-argument constructor.
 */
package com.valritor.connect3;

class c_BBGameEvent{
	public c_BBGameEvent() {
	}
}
