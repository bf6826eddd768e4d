/*
 * Builds a crossword grid of tiles from puzzle data and tracks which word has focus. p_initWith4
 * places one tile per distinct row:col cell, reusing tiles from earlier puzzles, then focuses a
 * random unsolved word. m_focusedWordData and m_focusedTiles, ordered by letter position, are
 * shared by the add, remove and reveal methods. The scene is told about focus changes, solved
 * words and letters removed by taps. Touches are ignored while the area is locked.
 */
package com.valritor.connect3;

class c_GridArea extends c_Node2d implements c_IUserInputReceiver
{
	c_IPuzzleScene m_puzzleScene;
	c_ArrayList10 m_tiles;
	c_StringMap7 m_tileMap;
	c_PuzzleData m_puzzleData;
	c_WordData m_focusedWordData;
	c_GridTile[] m_focusedTiles;
	boolean m_isLocked;
	public c_GridArea()
	{
		m_puzzleScene = null;
		m_tiles = null;
		m_tileMap = null;
		m_puzzleData = null;
		m_focusedWordData = null;
		// Starting with an empty array rather than null lets the focused-tile loops run zero times
		// before any word is focused.
		m_focusedTiles = new c_GridTile[0];
		m_isLocked = false;
	}
	public final c_GridArea m_GridArea_new(float t_width,float t_height,c_IPuzzleScene t_puzzleScene)
	{
		super.m_Node2d_new();
		this.m_puzzleScene = t_puzzleScene;
		p_setSize(t_width,t_height,true,true);
		this.m_tiles = new c_ArrayList10().m_ArrayList_new();
		this.m_tileMap = new c_StringMap7().m_StringMap_new();
		// The background spans the full device width at the grid's height and is centred on the
		// area.
		c_Sprite t_bg = new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
		t_bg.p_setSize(bb_app.g_DeviceWidth(),t_height,true,true);
		t_bg.p_setPosition(t_width*0.5f,t_height*0.5f);
		p_addChild(t_bg);
		// A background colour is applied only when the scene returns exactly three components.
		if(bb_std_lang.length(t_puzzleScene.p_getBgColor()) == 3)
		{
			t_bg.p_setColor2(t_puzzleScene.p_getBgColor());
		}
		return this;
	}
	public final c_GridArea m_GridArea_new2()
	{
		super.m_Node2d_new();
		return this;
	}
	public final String p_makeMapKey(int t_row,int t_col)
	{
		// Row 3, column 12 gives "3:12"; the colon keeps "1:12" and "11:2" distinct.
		return String.valueOf(t_row) + ":" + String.valueOf(t_col);
	}
	public final void p_updateCursorPosition()
	{
		boolean t_isSet = false;
		for(int t_i = 0;t_i < bb_std_lang.length(m_focusedTiles);t_i = t_i + 1){
			// The cursor appears only on the first empty tile. For letters "A", "", "", "B", only
			// index 1 shows it, because t_isSet hides it on every later tile.
			m_focusedTiles[t_i].m_cursor.p_visible2((!t_isSet && m_focusedTiles[t_i].m_letter.length() == 0));
			if(m_focusedTiles[t_i].m_cursor.p_visible()){
				t_isSet = true;
			}
		}
	}
	public final void p_setFocusTo(c_WordData t_wordData)
	{
		// Refocusing the current word is ignored so its typed letters are not wiped.
		if(t_wordData == null || t_wordData.p_isSolved() || t_wordData == m_focusedWordData){
			return;
		}
		// Leaving a word clears its unlocked letters, so a partial guess is discarded.
		if(m_focusedWordData != null){
			for(int t_i = 0;t_i < bb_std_lang.length(m_focusedTiles);t_i = t_i + 1){
				m_focusedTiles[t_i].m_isInFocus = false;
				if(!m_focusedTiles[t_i].m_isLetterLocked){
					m_focusedTiles[t_i].p_setLetter("");
				}
				m_focusedTiles[t_i].p_updateAppearance();
			}
		}
		this.m_focusedWordData = t_wordData;
		// Tiles are stored by their letter index, so slot i holds the tile for letter i whatever
		// order m_tiles is in.
		this.m_focusedTiles = new c_GridTile[t_wordData.m_word.length()];
		for(int t_i2 = 0;t_i2 < m_tiles.p_Size();t_i2 = t_i2 + 1){
			c_GridTile t_tile = m_tiles.p_Get2(t_i2);
			int t_wdIndex = t_tile.p_getWordDataIndex(t_wordData);
			if(t_wdIndex >= 0){
				m_focusedTiles[t_tile.m_letterIndex[t_wdIndex]] = t_tile;
				t_tile.m_isInFocus = true;
				t_tile.p_updateAppearance();
			}
		}
		p_updateCursorPosition();
		m_puzzleScene.p_onWordFocusChanged(t_wordData);
	}
	public final c_WordData p_initWith4(c_PuzzleData t_puzzleData)
	{
		this.m_puzzleData = t_puzzleData;
		m_tileMap.p_Clear();
		// Tile size is the smaller of 98% of height per row and width per column. For a 500x400
		// area with 10 rows and 8 columns, that is min(39.2, 62.5) = 39.2.
		float t_tileSize = bb_math.g_Min2(p_height()*0.98f / (float)(t_puzzleData.m_rows),p_width() / (float)(t_puzzleData.m_cols));
		// This is the centre of the first column after centring the grid. With the numbers above,
		// (500 - 313.6) / 2 + 19.6 = 112.8. Positions use col - 1 and row - 1, so rows and columns
		// start at 1.
		float t_leftX = (p_width() - (float)(t_puzzleData.m_cols)*t_tileSize)*0.5f + 0.5f*t_tileSize;
		float t_topY = (p_height() - (float)(t_puzzleData.m_rows)*t_tileSize)*0.5f + 0.5f*t_tileSize;
		int t_tileIndex = 0;
		for(int t_wordIndex = 0;t_wordIndex < t_puzzleData.m_wordList.p_Size();t_wordIndex = t_wordIndex + 1){
			c_WordData t_wordData = t_puzzleData.m_wordList.p_Get2(t_wordIndex);
			for(int t_letterIndex = 0;t_letterIndex < t_wordData.m_word.length();t_letterIndex = t_letterIndex + 1){
				int t_row = t_wordData.m_row;
				int t_col = t_wordData.m_col;
				if(t_wordData.m_isAcross){
					t_col = t_col + t_letterIndex;
				}else{
					t_row = t_row + t_letterIndex;
				}
				String t_mapKey = p_makeMapKey(t_row,t_col);
				c_GridTile t_tile = m_tileMap.p_Get(t_mapKey);
				// The first word to reach a cell claims a tile, and any crossing word is added to
				// that same tile.
				if(t_tile == null){
					// Tiles from earlier puzzles are reused by index and resized, and new ones are
					// created only past the end of the list.
					if(t_tileIndex >= m_tiles.p_Size()){
						t_tile = new c_GridTile().m_GridTile_new(t_tileSize,t_tileSize);
						m_tiles.p_Add10(t_tile);
						p_addChild(t_tile);
					}else{
						t_tile = m_tiles.p_Get2(t_tileIndex);
						t_tile.p_setTileSize(t_tileSize,t_tileSize);
					}
					t_tile.p_initWith5(t_wordData,t_letterIndex);
					t_tileIndex += 1;
					t_tile.p_setPosition(t_leftX + (float)(t_col - 1)*t_tileSize,t_topY + (float)(t_row - 1)*t_tileSize);
					m_tileMap.p_Set10(t_mapKey,t_tile);
				}else{
					t_tile.p_addWordData(t_wordData,t_letterIndex);
				}
			}
		}
		// Tiles left over from a larger earlier puzzle are cleaned up.
		for(int t_i = t_tileIndex;t_i < m_tiles.p_Size();t_i = t_i + 1){
			m_tiles.p_Get2(t_i).p_cleanup();
		}
		p_setFocusTo(t_puzzleData.p_getRandomUnsolvedWord());
		return this.m_focusedWordData;
	}
	public final void p_setLocked(boolean t_on)
	{
		m_isLocked = t_on;
	}
	@Override
	public final boolean p_receiveInput()
	{
		if(!m_isLocked && bb_input.g_TouchHit(0) != 0){
			for(int t_i = 0;t_i < m_tiles.p_Size();t_i = t_i + 1){
				c_GridTile t_tile = m_tiles.p_Get2(t_i);
				if(t_tile.p_visible() && t_tile.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
					// Tapping a tile of the focused word gives its unlocked letter back to the
					// scene and clears it. Tapping any other tile moves focus to the tile's next
					// word. Either way the touch is consumed.
					if(m_focusedWordData != null && t_tile.p_hasWordData(m_focusedWordData)){
						if(t_tile.m_letter.length() > 0 && !t_tile.m_isLetterLocked){
							m_puzzleScene.p_removeLetters(t_tile.m_letter,this);
							t_tile.p_setLetter("");
							p_updateCursorPosition();
						}
					}else{
						p_setFocusTo(t_tile.p_cycleWordData());
					}
					return true;
				}
			}
		}
		return false;
	}
	public final boolean p_canAddLetters(String t_letters)
	{
		// For example, with 2 empty tiles "AB" fits but "ABC" does not.
		int t_emptyCount = 0;
		for(int t_i = 0;t_i < bb_std_lang.length(m_focusedTiles);t_i = t_i + 1){
			if(m_focusedTiles[t_i].p_isEmpty()){
				t_emptyCount += 1;
			}
		}
		return t_emptyCount >= t_letters.length();
	}
	public final boolean p_isFocusedSolved()
	{
		for(int t_i = 0;t_i < bb_std_lang.length(m_focusedTiles);t_i = t_i + 1){
			// An empty tile also counts as a mismatch, so the word is solved only when every
			// letter is filled and correct.
			if(m_focusedTiles[t_i].m_correctLetter.compareTo(m_focusedTiles[t_i].m_letter) != 0){
				return false;
			}
		}
		return true;
	}
	public final void p_markFocusedAsSolved()
	{
		m_focusedWordData.m_status = 1;
		for(int t_i = 0;t_i < bb_std_lang.length(m_focusedTiles);t_i = t_i + 1){
			m_focusedTiles[t_i].p_setAsRevealed();
		}
	}
	public final void p_addLetters(String t_letters)
	{
		// Each letter goes into the first empty tile, and a letter is dropped when no tile is
		// empty.
		for(int t_letterIndex = 0;t_letterIndex < t_letters.length();t_letterIndex = t_letterIndex + 1){
			for(int t_tileIndex = 0;t_tileIndex < bb_std_lang.length(m_focusedTiles);t_tileIndex = t_tileIndex + 1){
				if(m_focusedTiles[t_tileIndex].p_isEmpty()){
					m_focusedTiles[t_tileIndex].p_setLetter(bb_std_lang.slice(t_letters,t_letterIndex,t_letterIndex + 1));
					break;
				}
			}
		}
		// The solved check runs once, after all letters are placed.
		if(p_isFocusedSolved()){
			p_markFocusedAsSolved();
			m_puzzleScene.p_onWordSolved(m_focusedWordData);
		}
		p_updateCursorPosition();
	}
	public final boolean p_canRemoveLetters(String t_letters)
	{
		// Unlocked filled tiles are matched against the letters one occurrence at a time. For
		// tiles "C", "A", "T" and letters "TA": C does not match, A leaves "T", and T leaves "",
		// which returns true.
		int t_pos = 0;
		String t_remaining = t_letters;
		for(int t_i = 0;t_i < bb_std_lang.length(m_focusedTiles);t_i = t_i + 1){
			if(!m_focusedTiles[t_i].m_isLetterLocked && !m_focusedTiles[t_i].p_isEmpty()){
				t_pos = t_remaining.indexOf(m_focusedTiles[t_i].m_letter,0);
				if(t_pos >= 0){
					t_remaining = bb_std_lang.slice(t_remaining,0,t_pos) + bb_std_lang.slice(t_remaining,t_pos + 1,t_remaining.length());
				}
				if(t_remaining.length() == 0){
					return true;
				}
			}
		}
		return t_remaining.length() == 0;
	}
	public final boolean p_removeLetters2(String t_letters)
	{
		int t_pos = 0;
		String t_remaining = t_letters;
		// Uses the same matching, but walks from the last tile back and clears each match, so
		// duplicate letters are taken from the end of the word first.
		for(int t_i = bb_std_lang.length(m_focusedTiles) - 1;t_i >= 0;t_i = t_i + -1){
			if(!m_focusedTiles[t_i].m_isLetterLocked && !m_focusedTiles[t_i].p_isEmpty()){
				t_pos = t_remaining.indexOf(m_focusedTiles[t_i].m_letter,0);
				if(t_pos >= 0){
					t_remaining = bb_std_lang.slice(t_remaining,0,t_pos) + bb_std_lang.slice(t_remaining,t_pos + 1,t_remaining.length());
					m_focusedTiles[t_i].p_setLetter("");
				}
				if(t_remaining.length() == 0){
					p_updateCursorPosition();
					return true;
				}
			}
		}
		p_updateCursorPosition();
		return t_remaining.length() == 0;
	}
	public final c_WordData p_revealLetters(boolean t_wholeWord)
	{
		if(m_focusedWordData == null || m_focusedWordData.m_status == 1){
			return null;
		}
		// Unlocked letters are cleared first, so a partial guess does not stay beside the revealed
		// letters.
		for(int t_i = 0;t_i < bb_std_lang.length(m_focusedTiles);t_i = t_i + 1){
			if(!m_focusedTiles[t_i].m_isLetterLocked){
				m_focusedTiles[t_i].p_setLetter("");
			}
		}
		if(t_wholeWord){
			p_markFocusedAsSolved();
			m_focusedWordData.m_solvedByHint = true;
		}else{
			// start at a random tile and step forward (wrapping) to the first unlocked one
			int t_pos = (int)(bb_random.g_Rnd3(bb_std_lang.length(m_focusedTiles)));
			while(m_focusedTiles[t_pos].m_isLetterLocked){
				// The index wraps within 0 to length - 1. For a 5-letter word starting at locked
				// index 4, it moves to 0.
				t_pos = bb_utilities.g_wrapNumber(t_pos + 1,0,bb_std_lang.length(m_focusedTiles) - 1);
			}
			m_focusedTiles[t_pos].p_setAsRevealed();
			// Revealing the last missing letter can solve the word; unlike p_addLetters, the scene
			// is not notified here.
			if(p_isFocusedSolved()){
				p_markFocusedAsSolved();
			}
		}
		p_updateCursorPosition();
		return m_focusedWordData;
	}
	public final void p_moveFocusToRandomUnsolved()
	{
		c_WordData t_nextWordData = m_puzzleData.p_getRandomUnsolvedWord();
		// Focus stays on the current word when no unsolved word is left.
		if(t_nextWordData != null){
			p_setFocusTo(t_nextWordData);
		}
	}
}
