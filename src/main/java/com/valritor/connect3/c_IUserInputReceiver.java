package com.valritor.connect3;

interface c_IUserInputReceiver{
	/**
	 * Returns true when the input of this frame was used, so no other receiver handles it.
	 */
	boolean p_receiveInput();
}
