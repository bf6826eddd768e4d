package com.valritor.connect3;

interface c_IDialogCallback{
	/**
	 * The index is the pressed button's; -1 means the popup was closed with its cross or Back.
	 */
	void p_onButtonPressed(c_Popup t_popup,int t_buttonIndex);
	void p_showDialogShade(boolean t_on);
}
