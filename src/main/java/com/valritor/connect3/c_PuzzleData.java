/*
 * Holds one crossword-style puzzle as a list of placed words, each with a position, a direction
 * and per-letter status. Adding words shares solved letters across intersections; trimming shifts
 * the layout so that its top-left corner is at column 1, row 1, and records the grid size. Solved
 * state is cached in m_status and saved through c_Data.
 */
package com.valritor.connect3;

class c_PuzzleData{
	public final c_PuzzleData m_PuzzleData_new() {
		return this;
	}
	public final void p_addWord(c_WordData t_wordData) {
		int t_i = 0;
		while(t_i < this.m_wordList.p_Size()) {
			c_WordData t_other = this.m_wordList.p_Get2(t_i);
			// The intersection's x is the letter index in the new word and its y is the index in
			// the existing word. A revealed letter, or a fully solved word, marks the shared cell
			// as revealed in the other word.
			c_PointInt t_intersection = t_wordData.p_getIntersection(t_other);
			if(t_intersection != null) {
				if(t_wordData.p_isSolved() || t_wordData.m_letterStatus[t_intersection.m_x] == 1) {
					t_other.m_letterStatus[t_intersection.m_y] = 1;
				}
				if(t_other.p_isSolved() || t_other.m_letterStatus[t_intersection.m_y] == 1) {
					t_wordData.m_letterStatus[t_intersection.m_x] = 1;
				}
			}
			t_i = t_i + 1;
		}
		this.m_wordList.p_Add13(t_wordData);
	}
	public final void p_trimGrid() {
		int t_minCol = 999999;
		int t_maxCol = 0;
		int t_minRow = 999999;
		int t_maxRow = 0;
		for(int t_i = 0; t_i < this.m_wordList.p_Size(); t_i = t_i + 1) {
			c_WordData t_wordData = this.m_wordList.p_Get2(t_i);
			if(t_wordData.m_col < t_minCol) {
				t_minCol = t_wordData.m_col;
			}
			if(t_wordData.m_row < t_minRow) {
				t_minRow = t_wordData.m_row;
			}
			if(t_wordData.m_isAcross) {
				// An across word extends the maximum column by its length, while a down word
				// extends the maximum row.
				if(t_wordData.m_col + t_wordData.m_word.length() - 1 > t_maxCol) {
					t_maxCol = t_wordData.m_col + t_wordData.m_word.length() - 1;
				}
				if(t_wordData.m_row > t_maxRow) {
					t_maxRow = t_wordData.m_row;
				}
			} else {
				if(t_wordData.m_row + t_wordData.m_word.length() - 1 > t_maxRow) {
					t_maxRow = t_wordData.m_row + t_wordData.m_word.length() - 1;
				}
				if(t_wordData.m_col > t_maxCol) {
					t_maxCol = t_wordData.m_col;
				}
			}
		}
		// For example, an across word of length 5 at column 3, row 2 and a down word of length 4
		// at column 5, row 0 give columns 3–7 and rows 0–3. That makes 5 columns and 4 rows, with
		// a shift of dX = -2 and dY = +1.
		int t_dX = 1 - t_minCol;
		int t_dY = 1 - t_minRow;
		this.m_rows = t_maxRow - t_minRow + 1;
		this.m_cols = t_maxCol - t_minCol + 1;
		if(t_dX != 0 || t_dY != 0) {
			for(int t_i2 = 0; t_i2 < this.m_wordList.p_Size(); t_i2 = t_i2 + 1) {
				c_WordData t_wordData2 = this.m_wordList.p_Get2(t_i2);
				t_wordData2.m_col = t_wordData2.m_col + t_dX;
				t_wordData2.m_row = t_wordData2.m_row + t_dY;
			}
		}
	}
	public final boolean p_isSolved() {
		boolean t_solved = true;
		// Once status 1 is set, later calls return true without rescanning; p_clearSolvedStatus is
		// the only place here that resets it.
		if(this.m_status != 1) {
			for(int t_i = 0; t_i < this.m_wordList.p_Size(); t_i = t_i + 1) {
				if(!this.m_wordList.p_Get2(t_i).p_isSolved()) {
					t_solved = false;
					break;
				}
			}
			if(t_solved) {
				this.m_status = 1;
			}
		}
		return t_solved;
	}
	public final void p_clearSolvedStatus() {
		this.m_status = 0;
		for(int t_i = 0; t_i < this.m_wordList.p_Size(); t_i = t_i + 1) {
			this.m_wordList.p_Get2(t_i).p_clearSolvedStatus();
		}
	}
	public final c_WordData p_getRandomUnsolvedWord() {
		c_ArrayList13 t_candidates = new c_ArrayList13().m_ArrayList_new();
		for(int t_i = 0; t_i < this.m_wordList.p_Size(); t_i = t_i + 1) {
			c_WordData t_wordData = this.m_wordList.p_Get2(t_i);
			if(!t_wordData.p_isSolved()) {
				t_candidates.p_Add13(t_wordData);
			}
		}
		c_WordData t_result = null;
		// With every word solved the list is empty, and the result is null.
		if(t_candidates.p_Size() > 0) {
			t_result = t_candidates.p_Get2((int)(bb_random.g_Rnd3((float)t_candidates.p_Size())));
		}
		return t_result;
	}
	public final void p_save2(c_WordData t_wordData, boolean t_withCommit) {
		// A solved puzzle is saved as a whole, so the current word's status is not written
		// separately. With t_withCommit false the change is only recorded, which lets several
		// updates share one save.
		if(p_isSolved()) {
			c_Data.m_markPuzzleAsSolved(this.m_id, this.m_wordList.p_Size());
		} else {
			c_Data.m_updateWordStatus(this.m_id, t_wordData.m_id, t_wordData.m_status, t_wordData.m_letterStatus);
		}
		if(t_withCommit) {
			c_Data.m_saveData();
		}
	}
	String m_id;
	String m_photoPath;
	int m_status;
	int m_cols;
	int m_rows;
	c_ArrayList13 m_wordList;
	public c_PuzzleData(){
		m_id = "";
		m_photoPath = "";
		m_status = 0;
		m_cols = 0;
		m_rows = 0;
		m_wordList = new c_ArrayList13().m_ArrayList_new();
	}
}
