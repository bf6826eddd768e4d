package com.valritor.connect3;

// Mainly used to display letters.
class c_GridTile extends c_Node2d{
	c_Sprite m_bg=null;
	int[] m_regularBgColor=bb_std_lang.emptyIntArray;
	c_Sprite m_cursor=null;
	c_Label m_letterLabel=null;
	String m_letter="";
	c_WordData[] m_wordData=new c_WordData[2];//Each GridTile is part of up to 2 words
	int[] m_letterIndex=new int[2];//Mapping to individual letter in the word
	boolean m_isLetterLocked=false;
	String m_correctLetter="";
	boolean m_isInFocus=false;
	int m_wordDataToHighlight=0;//Use this to cycle highlights when a tile contains more than one words
	//Constructor
	/**
	 * The size is set before any child is built, because the children are positioned from
	 * p_width() and p_height().
	 */
	public final c_GridTile m_GridTile_new(float t_w,float t_h){
		super.m_Node2d_new();
		p_setSize(t_w,t_h,true,true);
		m_bg=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
		m_bg.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		p_addChild(m_bg);
		if(c_ImageManager.m_isNightMode){
			m_regularBgColor=c_UIGraphics.m_COLOR_GREY_128;
		}else{
			m_regularBgColor=c_UIGraphics.m_COLOR_GREY_192;
		}
		m_bg.p_setColor2(m_regularBgColor);
		m_cursor=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_circle_white_256.png","",1,c_Image.m_DefaultFlags));
		m_cursor.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		m_cursor.p_setSize(p_width()*0.2f,p_height()*0.2f,true,true);
		m_cursor.p_setAlpha(0.5f,true);
		m_cursor.p_visible2(false);
		p_addChild(m_cursor);
		m_letterLabel=new c_Label().m_Label_new("",bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,"");
		m_letterLabel.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		p_addChild(m_letterLabel);
		m_letter="";
		// This must run last, since it resizes m_bg and m_letterLabel. m_letter is still empty
		// here, so the label ends up blank.
		p_setTileSize(t_w,t_h);
		return this;
	}
	public final c_GridTile m_GridTile_new2(){
		super.m_Node2d_new();
		return this;
	}
	/**
	 * Resizes the tile, its background and its letter label. The label is scaled to fit the tile,
	 * then the current letter is shown again.
	 */
	public final void p_setTileSize(float t_w,float t_h){
		p_setSize(t_w,t_h,true,true);
		// The padding is 2% of the height, capped at 2. For example, height 50 gives 1, so a 50x50
		// tile gets a 48x48 background; height 200 gives 2.
		float t_padding=bb_math.g_Min2(2.0f,p_height()*0.02f);
		m_bg.p_setSize(p_width()-t_padding*2.0f,p_height()-t_padding*2.0f,true,true);
		//Set up the letter label size to match the size of this tile
		String t_calibrationText="";
		// The label is measured on a wide sample glyph for the UI language, so any real letter of
		// that script fits the tile.
		if(bb_director.g_uiLanguageId==2){
			t_calibrationText="Ш";
		}else if(bb_director.g_uiLanguageId<7){
			t_calibrationText="W";
		}else{
			t_calibrationText="三";
		}
		m_letterLabel.p_setText(t_calibrationText,"");
		// The smallest of three limits wins: 8% of device height, 95% of tile width and 90% of
		// tile height.
		float t_lettersScale=bb_math.g_Min2(bb_app.g_DeviceHeight()*0.08f/m_letterLabel.p_height(),p_width()*0.95f/m_letterLabel.p_width());
		t_lettersScale=bb_math.g_Min2(t_lettersScale,p_height()*0.9f/m_letterLabel.p_height());
		m_letterLabel.p_resizeBy2(t_lettersScale,true,true);
		// The calibration glyph is replaced by the tile's real letter.
		m_letterLabel.p_setText(m_letter,"");
	}
	/**
	 * Empties both word slots (-1 marks an unused letter index), clears the letter and lock, and
	 * hides the tile.
	 */
	public final void p_cleanup(){
		//Reset the tile
		for(int t_i=0;t_i<2;t_i=t_i+1){
			m_wordData[t_i]=null;
			m_letterIndex[t_i]=-1;
		}
		m_letter="";
		m_letterLabel.p_setText("","");
		m_isLetterLocked=false;
		m_correctLetter="";
		p_visible2(false);
	}
	public final void p_setLetter(String t_ch){
		m_letter=t_ch;
		// A space is shown as a visible symbol. m_letter keeps the real space, so p_isEmpty()
		// stays false.
		if(t_ch.compareTo(" ")==0){
			m_letterLabel.p_setText("␣","");
		}else{
			m_letterLabel.p_setText(t_ch,"");
		}
	}
	//Locks the tile and shows the correct letter if any of its words is solved
	//or has this letter marked; otherwise unlocks it
	public final void p_checkLetterStatus(){
		for(int t_i=0;t_i<2;t_i=t_i+1){
			if(m_wordData[t_i]!=null){
				// A nonzero letterStatus counts as marked. m_letterIndex[t_i] must be a valid
				// index in that word's letterStatus.
				if(m_wordData[t_i].p_isSolved() || m_wordData[t_i].m_letterStatus[m_letterIndex[t_i]]!=0){
					m_isLetterLocked=true;
					// The first matching word is enough. The locked tile always shows
					// m_correctLetter, whatever was typed.
					p_setLetter(m_correctLetter);
					return;
				}
			}
		}
		m_isLetterLocked=false;
	}
	//This is to be used when creating / modifying the grid (grid was blank, first word is added)
	public final void p_initWith5(c_WordData t_wordData,int t_letterIndex){
		// cleanup runs first so that slot 1 is null and only this word is linked.
		p_cleanup();
		m_wordData[0]=t_wordData;
		m_letterIndex[0]=t_letterIndex;
		m_correctLetter=bb_std_lang.slice(t_wordData.m_word,t_letterIndex,t_letterIndex+1);
		m_isInFocus=false;
		p_visible2(true);
		p_checkLetterStatus();
	}
	//Still used during creation / modification of grid
	public final void p_addWordData(c_WordData t_newWordData,int t_newLetterIndex){
		m_wordData[1]=t_newWordData;
		m_letterIndex[1]=t_newLetterIndex;
		//For a tile used by two words, make sure both words show the same solve-status of this particular tile
		int t_maxStatus=bb_math.g_Max(m_wordData[0].m_letterStatus[m_letterIndex[0]],m_wordData[1].m_letterStatus[m_letterIndex[1]]);
		for(int t_i=0;t_i<2;t_i=t_i+1){
			m_wordData[t_i].m_letterStatus[m_letterIndex[t_i]]=t_maxStatus;
		}
		p_checkLetterStatus();
	}
	/**
	 * Only the background colour changes while in focus. Leaving focus restores the regular colour
	 * and hides the cursor.
	 */
	public final void p_updateAppearance(){
		if(m_isInFocus){
			if(m_isLetterLocked){
				m_bg.p_setColor2(c_ImageManager.m_COLOR_D_YELLOW_2);
			}else{
				m_bg.p_setColor2(c_ImageManager.m_COLOR_D_YELLOW);
			}
		}else{
			m_bg.p_setColor2(m_regularBgColor);
			m_cursor.p_visible2(false);
		}
	}
	/**
	 * Returns the slot (0 or 1) holding t_data, or -1. Passing null matches an empty slot.
	 */
	public final int p_getWordDataIndex(c_WordData t_data){
		for(int t_i=0;t_i<2;t_i=t_i+1){
			if(m_wordData[t_i]==t_data){
				return t_i;
			}
		}
		return -1;
	}
	public final boolean p_hasWordData(c_WordData t_data){
		for(int t_i=0;t_i<bb_std_lang.length(m_wordData);t_i=t_i+1){
			if(t_data==m_wordData[t_i]){
				return true;
			}
		}
		return false;
	}
	//Returns the word data in the slot to be highlighted, falling back to the other slot
	//when that one is empty or solved, then advances the slot to highlight next
	//Returns null if no word is available
	public final c_WordData p_cycleWordData(){
		// Can return null when both slots are empty. It returns a solved word when the other slot
		// is empty.
		c_WordData t_wd=m_wordData[m_wordDataToHighlight];
		if(t_wd==null || t_wd.p_isSolved()){
			//Try the other word data in another slot
			t_wd=m_wordData[bb_utilities.g_wrapNumber(m_wordDataToHighlight+1,0,1)];
		}
		// The slot advances even when the fallback was used, so repeated calls alternate between 0
		// and 1.
		m_wordDataToHighlight=bb_utilities.g_wrapNumber(m_wordDataToHighlight+1,0,1);
		return t_wd;
	}
	public final boolean p_isEmpty(){
		// Any set letter, including a space, makes the tile non-empty.
		return m_letter.length()==0;
	}
	/**
	 * Locks the tile with its correct letter and marks that letter revealed in every linked word.
	 */
	public final void p_setAsRevealed(){
		m_isLetterLocked=true;
		p_setLetter(m_correctLetter);
		for(int t_i=0;t_i<bb_std_lang.length(m_wordData);t_i=t_i+1){
			//Also reveal the individual letter on the word object
			if(m_wordData[t_i]!=null){
				m_wordData[t_i].p_revealLetter(m_letterIndex[t_i]);
			}
		}
		p_updateAppearance();
	}
}
