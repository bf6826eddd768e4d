/*
 * Calls a puzzle scene answers: show help, give its background colour, check and apply letter
 * additions and removals, react to word focus changes and solved words, lock its puzzle areas, and
 * exit with or without an ad.
 */
package com.valritor.connect3;

interface c_IPuzzleScene{
	void p_showHelpDialog();
	int[] p_getBgColor();
	void p_onWordFocusChanged(c_WordData t_wordData);
	boolean p_canAddLetters(String t_letters);
	void p_addLetters(String t_letters);
	boolean p_canRemoveLetters(String t_letters);
	boolean p_removeLetters(String t_letters,c_Node2d t_requestSource);
	void p_lockPuzzleAreas(boolean t_on);
	void p_onWordSolved(c_WordData t_wordData);
	void p_exitScene2(boolean t_showAd);
}
