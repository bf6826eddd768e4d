/*
 * Unchecked exception whose message is always "Uncaught Monkey Exception".
 */
package com.valritor.connect3;

class ThrowableObject extends RuntimeException{
	ThrowableObject(){
		super("Uncaught Monkey Exception");
	}
}
