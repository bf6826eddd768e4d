/*
 * Holds one crossword entry: its grid start, direction, text and per-letter reveal state, where 1
 * means revealed. The word counts as solved once every letter is revealed.
 */
package com.valritor.connect3;

class c_WordData {
	String m_id;
	String m_puzzleId;
	String m_word;
	int m_col;
	int m_row;
	boolean m_isAcross;
	int m_status;
	int[] m_letterStatus;
	boolean m_solvedByHint;
	public c_WordData(){
		m_id="";
		m_puzzleId="";
		m_col=0;
		m_row=0;
		m_isAcross=false;
		m_status=0;
		m_word="";
		m_letterStatus=bb_std_lang.emptyIntArray;
		m_solvedByHint=false;
	}
	public final c_WordData m_WordData_new() {
		return this;
	}
	public final void p_setWord(String t_newWord,c_JSONArray t_purchased,float t_freeRevealPercentage) {
		m_word=t_newWord;
		// Do not allow words of more than 16 characters
		int t_maxLength=16;
		if(m_word.length() > t_maxLength){
			bb_std_lang.print("Error: the word is too long in "+m_puzzleId);
			m_word=bb_std_lang.slice(m_word,0,t_maxLength);
		}
		// A fresh array starts at 0, so with no purchased list every letter begins hidden.
		m_letterStatus=new int[m_word.length()];
		if(t_purchased!=null){
			for(int t_i=0;t_i<bb_std_lang.length(m_letterStatus);t_i=t_i+1){
				if(t_purchased.p_Contains3(t_i)){
					m_letterStatus[t_i]=1;
				}else{
					m_letterStatus[t_i]=0;
				}
			}
		}
		// We want the initial automatic hints to be stable. We don't want them changing each time user winds up back at the demo.
		// So for the initial hints, we set the seed to a custom value.
		int t_savedSeed=bb_random.g_Seed;
		// Seeding from the first two characters gives the same free reveals for the same word
		// every time.
		bb_random.g_Seed=(int)(m_word.charAt(0))+(int)(m_word.charAt(1));
		// For example, a 12-letter word at 0.25 gives max(3, 2) = 3 picks. Repeated or
		// already-revealed picks add nothing, so at most 3 letters are revealed.
		int t_freeRevealCount=(int)(bb_math.g_Max2(m_word.length()*t_freeRevealPercentage,(m_word.length()/6.0f)));
		for(int t_i2=0;t_i2<t_freeRevealCount;t_i2=t_i2+1){
			int t_revealIndex=(int)(bb_random.g_Rnd3(m_word.length()));
			if(m_letterStatus[t_revealIndex]==0){
				m_letterStatus[t_revealIndex]=1;
			}
		}
		// Restoring the saved seed keeps these fixed picks from changing later random values.
		bb_random.g_Seed=t_savedSeed;
	}
	/**
	 * Returns the crossing cell, with x as the index into this word and y as the index into the
	 * other. It returns null for parallel words or a cell outside either word. For example, this
	 * across at col 2, row 5 and another down at col 4, row 3 give x=2, y=2.
	 */
	public final c_PointInt p_getIntersection(c_WordData t_other) {
		c_PointInt t_intersection=null;
		if(t_other.m_isAcross!=m_isAcross){
			t_intersection=new c_PointInt().m_PointInt_new();
			if(m_isAcross){
				t_intersection.m_x=t_other.m_col-m_col;
				t_intersection.m_y=m_row-t_other.m_row;
			}else{
				t_intersection.m_x=t_other.m_row-m_row;
				t_intersection.m_y=m_col-t_other.m_col;
			}
			if(t_intersection.m_x<0 || t_intersection.m_x>=m_word.length() || t_intersection.m_y<0 || t_intersection.m_y>=t_other.m_word.length()){
				t_intersection=null;
			}
		}
		return t_intersection;
	}
	public final boolean p_isSolved() {
		return m_status==1;
	}
	public final void p_clearSolvedStatus() {
		m_status=0;
		for(int t_i=0;t_i<bb_std_lang.length(m_letterStatus);t_i=t_i+1){
			m_letterStatus[t_i]=0;
		}
		m_solvedByHint=false;
	}
	public final void p_revealLetter(int t_letterIndex) {
		m_letterStatus[t_letterIndex]=1;
		boolean t_allRevealed=true;
		for(int t_i=0;t_i<bb_std_lang.length(m_letterStatus);t_i=t_i+1){
			if(m_letterStatus[t_i]!=1){
				t_allRevealed=false;
				break;
			}
		}
		// Only the last missing letter sets the status; revealing letters never clears it back to
		// 0.
		if(t_allRevealed){
			m_status=1;
		}
	}
}
