/*
 * Builds a two-row grid of letter tiles plus a help button, deals a word's letters onto random
 * tiles, and passes touches and selection changes to the tiles. Tile status numbers carry the
 * state: p_initWith3 treats status 3 as a free tile, and selection moves tiles among 0, 1 and 2.
 * Shuffling swaps tile contents and starts a staggered flip that locks the puzzle areas until the
 * last tile's action completes.
 */
package com.valritor.connect3;

class c_KeyboardArea extends c_Node2d implements c_IUserInputReceiver,c_IActionCallback{
	c_IPuzzleScene m_puzzleScene;
	c_ArrayList9 m_tiles;
	c_HelpButton m_helpButton;
	c_Label m_infoLabel;
	boolean m_isLocked;
	public final c_KeyboardArea m_KeyboardArea_new(float t_w,float t_h,c_IPuzzleScene t_puzzleScene){
		super.m_Node2d_new();
		p_setSize(t_w,t_h,true,true);
		m_puzzleScene=t_puzzleScene;
		m_tiles=new c_ArrayList9().m_ArrayList_new();
		float t_tileWidth=p_width()/8.0f;
		float t_tileHeight=p_height()/2.0f;
		float t_padding=bb_math.g_Min2(2.0f,p_height()*0.02f);
		// Eight columns by two rows; top-row slot 7 is the help button, so m_tiles holds 15 tiles,
		// indices 0-6 on top and 7-14 below.
		for(int t_row=0;t_row<2;t_row=t_row+1){
			for(int t_col=0;t_col<8;t_col=t_col+1){
				if(t_row==0 && t_col==7){
					m_helpButton=new c_HelpButton().m_HelpButton_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags),t_tileWidth,t_tileHeight,t_padding,c_ImageManager.m_getCurrentPaletteColor(),bb_std_lang.emptyIntArray,false);
					// The help button goes at x = column, y = row + 1 tile sizes with anchor
					// (0,1); tiles sit at slot centres, e.g. column 2, row 1 at 2.5 and 1.5.
					m_helpButton.p_setAnchorPoint(0.0f,1.0f);
					m_helpButton.p_setPosition((float)(t_col)*t_tileWidth,(float)(t_row+1)*t_tileHeight);
					p_addChild(m_helpButton);
				}else{
					c_Tile t_tile=new c_Tile().m_Tile_new(t_tileWidth,t_tileHeight,t_padding,t_puzzleScene);
					t_tile.p_setPosition((0.5f+(float)(t_col))*t_tileWidth,(0.5f+(float)(t_row))*t_tileHeight);
					m_tiles.p_Add9(t_tile);
					p_addChild(t_tile);
					t_tile.p_setStatus(3);
				}
			}
		}
		m_infoLabel=new c_Label().m_Label_new(c_UIText.m_nextLevelUnlocked[bb_director.g_uiLanguageId],bb_.g_thinFont,1.0f,1,false,false,0.0f,0.0f,"");
		m_infoLabel.p_resizeBy2(bb_math.g_Min2(p_width()*0.8f/m_infoLabel.p_width(),p_height()*0.16f/m_infoLabel.p_height()),true,true);
		m_infoLabel.p_setAnchorPoint(0.5f,1.0f);
		m_infoLabel.p_setPosition(p_width()*0.5f,p_height()*0.03f);
		if(!c_ImageManager.m_isNightMode){
			m_infoLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_96);
		}
		m_infoLabel.p_visible2(false);
		p_addChild(m_infoLabel);
		return this;
	}
	public final c_KeyboardArea m_KeyboardArea_new2(){
		super.m_Node2d_new();
		return this;
	}
	public c_KeyboardArea(){
		m_puzzleScene=null;
		m_tiles=null;
		m_helpButton=null;
		m_infoLabel=null;
		m_isLocked=false;
	}
	public final void p_initWith3(c_WordData t_wordData){
		// The global seed is saved and restored at the end so other random draws are unaffected;
		// the word needs at least two characters.
		int t_savedSeed=bb_random.g_Seed;
		// Seed from the word's first letters so the same word always gets the same layout
		bb_random.g_Seed=(int)(t_wordData.m_word.charAt(0))+(int)(t_wordData.m_word.charAt(1));
		for(int t_i=0;t_i<m_tiles.p_Size();t_i=t_i+1){
			m_tiles.p_Get2(t_i).p_setStatus(3);
		}
		for(int t_i2=0;t_i2<t_wordData.m_word.length();t_i2=t_i2+1){
			// From a random start, steps with wraparound to the next tile still at 3; the word
			// must not be longer than m_tiles, or no free tile remains.
			int t_tileIndex=(int)(bb_random.g_Rnd3((float)(m_tiles.p_Size())));
			while(m_tiles.p_Get2(t_tileIndex).m_status!=3){
				t_tileIndex=bb_utilities.g_wrapNumber(t_tileIndex+1,0,m_tiles.p_Size()-1);
			}
			c_Tile t_tile=m_tiles.p_Get2(t_tileIndex);
			t_tile.p_setLetter(bb_std_lang.slice(t_wordData.m_word,t_i2,t_i2+1));
			// Letter status 0 keeps the tile at 0 and 1 sets it to 2; any other value leaves it at
			// 3, so the loop below gives it a random letter.
			int t_2=t_wordData.m_letterStatus[t_i2];
			if(t_2==0){
				t_tile.p_setStatus(0);
			}else if(t_2==1){
				t_tile.p_setStatus(2);
			}
		}
		// Fill the remaining tiles with random letters
		for(int t_i3=0;t_i3<m_tiles.p_Size();t_i3=t_i3+1){
			c_Tile t_tile2=m_tiles.p_Get2(t_i3);
			if(t_tile2.m_status==3){
				if(bb_director.g_uiLanguageId==2){
					t_tile2.p_setLetter(c_Letters.m_getRandomLetter("ru",true));
				}else{
					t_tile2.p_setLetter(c_Letters.m_getRandomLetter("en",true));
				}
				t_tile2.p_setStatus(0);
			}
		}
		bb_random.g_Seed=t_savedSeed;
	}
	public final void p_setLocked(boolean t_on){
		m_isLocked=t_on;
	}
	public final boolean p_receiveInput(){
		// Acts only on a fresh touch while unlocked; the help button is checked first, and the
		// first tile that accepts the touch ends the scan.
		if(!m_isLocked && bb_input.g_TouchHit(0)!=0){
			if(m_helpButton.p_receiveInput()){
				m_puzzleScene.p_showHelpDialog();
				bb_director.g_soundManager.p_playSound(0,-1,1.0f);
				return true;
			}else{
				for(int t_i=0;t_i<m_tiles.p_Size();t_i=t_i+1){
					if(m_tiles.p_Get2(t_i).p_receiveInput()){
						return true;
					}
				}
			}
		}
		return false;
	}
	public final void p_setSelected(String t_letter,boolean t_on,boolean t_withLock){
		// Changes at most one tile with the letter. Turning on moves the first status-0 tile to 2
		// when locking, or to 1 otherwise; turning off moves the first status-1 tile back to 0.
		for(int t_i=0;t_i<m_tiles.p_Size();t_i=t_i+1){
			c_Tile t_tile=m_tiles.p_Get2(t_i);
			if(t_tile.m_status!=3 && t_tile.m_letter.compareTo(t_letter)==0){
				if(t_on){
					if(t_tile.m_status==0){
						if(t_withLock){
							t_tile.p_setStatus(2);
						}else{
							t_tile.p_setStatus(1);
						}
						return;
					}
				}else if(t_tile.m_status==1){
					t_tile.p_setStatus(0);
					return;
				}
			}
		}
	}
	public final void p_clearSelection(){
		for(int t_i=0;t_i<m_tiles.p_Size();t_i=t_i+1){
			c_Tile t_tile=m_tiles.p_Get2(t_i);
			if(t_tile.m_status==1){
				t_tile.p_setStatus(0);
			}
		}
	}
	public final void p_syncWithWordData(c_WordData t_wordData){
		p_clearSelection();
		// Each word letter pairs with at most one tile. For "door" with both 'o's at status 1 and
		// one 'o' tile at 2, that tile takes index 1, and the second loop raises another status-0
		// 'o' tile for index 2. Unpaired status-2 tiles drop to 0.
		boolean[] t_processed=new boolean[t_wordData.m_word.length()];
		for(int t_tileIndex=0;t_tileIndex<m_tiles.p_Size();t_tileIndex=t_tileIndex+1){
			c_Tile t_tile=m_tiles.p_Get2(t_tileIndex);
			if(t_tile.m_status==2){
				boolean t_isFound=false;
				for(int t_letterIndex=0;t_letterIndex<t_wordData.m_word.length();t_letterIndex=t_letterIndex+1){
					if(!t_processed[t_letterIndex] && t_wordData.m_letterStatus[t_letterIndex]==1){
						if(t_tile.m_letter.compareTo(bb_std_lang.slice(t_wordData.m_word,t_letterIndex,t_letterIndex+1))==0){
							t_processed[t_letterIndex]=true;
							t_isFound=true;
							break;
						}
					}
				}
				if(!t_isFound){
					t_tile.p_setStatus(0);
				}
			}
		}
		for(int t_letterIndex2=0;t_letterIndex2<bb_std_lang.length(t_wordData.m_letterStatus);t_letterIndex2=t_letterIndex2+1){
			if(!t_processed[t_letterIndex2] && t_wordData.m_letterStatus[t_letterIndex2]==1){
				for(int t_tileIndex2=0;t_tileIndex2<m_tiles.p_Size();t_tileIndex2=t_tileIndex2+1){
					c_Tile t_tile2=m_tiles.p_Get2(t_tileIndex2);
					if(t_tile2.m_status==0 && t_tile2.m_letter.compareTo(bb_std_lang.slice(t_wordData.m_word,t_letterIndex2,t_letterIndex2+1))==0){
						t_tile2.p_setStatus(2);
						break;
					}
				}
			}
		}
	}
	public final void p_showInfoLabel(boolean t_on,String t_text){
		// Empty text keeps the current label text and only toggles visibility.
		if(t_text.length()>0){
			m_infoLabel.p_setText(t_text,"");
		}
		m_infoLabel.p_visible2(t_on);
	}
	public final void p_startFlipAnimation(){
		// Visits tiles 0; 1,8; 2,9; … 7,14. Index 8 is then skipped as already animated and index
		// 15 ends the loop, so with 15 tiles each one animates once with delay startIndex × 100,
		// and index 14 carries this as its callback.
		int t_startIndex=0;
		int t_groupSize=1;
		int t_groupIndex=0;
		int t_delayStep=100;
		boolean t_hasAnimation=false;
		while(true){
			int t_index=t_startIndex+t_groupIndex*7;
			if(t_index>=m_tiles.p_Size()){
				break;
			}
			c_Tile t_tile=m_tiles.p_Get2(t_index);
			if(!t_tile.m_isInAnimation){
				if(t_index==m_tiles.p_Size()-1){
					t_tile.p_animate(t_startIndex*t_delayStep,this);
				}else{
					t_tile.p_animate(t_startIndex*t_delayStep,null);
				}
				t_tile.m_isInAnimation=true;
				t_hasAnimation=true;
			}
			t_groupIndex+=1;
			if(t_groupIndex>=t_groupSize){
				t_groupIndex=0;
				t_startIndex+=1;
				t_groupSize=bb_math.g_Clamp(t_groupSize+1,0,2);
			}
		}
		// Locks only when something animates; the last tile's completion unlocks in
		// p_onActionComplete. Clearing the flags lets the next call animate every tile again.
		if(t_hasAnimation){
			m_puzzleScene.p_lockPuzzleAreas(true);
			for(int t_i=0;t_i<m_tiles.p_Size();t_i=t_i+1){
				m_tiles.p_Get2(t_i).m_isInAnimation=false;
			}
		}
	}
	public final void p_shuffle(){
		for(int t_i=0;t_i<m_tiles.p_Size();t_i=t_i+1){
			m_tiles.p_Get2(t_i).m_isShuffled=false;
		}
		// Each tile not yet swapped trades contents with an unswapped later tile, found by
		// scanning forward from a random index past it; if the scan runs off the end, the tile
		// keeps its content.
		for(int t_i2=0;t_i2<m_tiles.p_Size()-1;t_i2=t_i2+1){
			c_Tile t_tile1=m_tiles.p_Get2(t_i2);
			if(t_tile1.m_isShuffled){
				continue;
			}
			int t_index=(int)(bb_random.g_Rnd2(t_i2+1,m_tiles.p_Size()));
			c_Tile t_tile2=null;
			while(t_index<m_tiles.p_Size()){
				t_tile2=m_tiles.p_Get2(t_index);
				if(!t_tile2.m_isShuffled){
					break;
				}
				t_index+=1;
				t_tile2=null;
			}
			if(t_tile2!=null){
				t_tile1.p_swapContentWith(t_tile2);
				t_tile1.m_isShuffled=true;
				t_tile2.m_isShuffled=true;
			}
		}
		bb_director.g_soundManager.p_playSound(2,-1,1.0f);
		p_startFlipAnimation();
	}
	public final void p_onActionComplete(c_Action t_action,c_Node2d t_node2d){
		c_Tile t_tile=bb_std_lang.as(c_Tile.class, t_node2d);
		if(t_tile!=null){
			m_puzzleScene.p_lockPuzzleAreas(false);
		}
	}
}
