/*
 * Builds a row of letter tiles, one per character, placed left to right with 1-unit gaps. In
 * all-yellow mode every tile is yellow with grey letters; otherwise the first tile is red, the
 * rest yellow, all with white letters.
 */
package com.valritor.connect3;

class c_TileButton extends c_Node2d{
	boolean m_isAllYellow;
	public final void p_updateTileColors(c_LetterTile t_tile,boolean t_isFirstTile){
		int[] t_bgColor=bb_std_lang.emptyIntArray;
		int[] t_letterColor=bb_std_lang.emptyIntArray;
		if(this.m_isAllYellow){
			t_bgColor=c_ImageManager.m_COLOR_D_YELLOW;
			t_letterColor=c_UIGraphics.m_COLOR_GREY_64;
		}else{
			t_letterColor=c_UIGraphics.m_COLOR_WHITE;
			if(t_isFirstTile){
				t_bgColor=c_ImageManager.m_COLOR_D_RED;
			}else{
				t_bgColor=c_ImageManager.m_COLOR_D_YELLOW;
			}
		}
		t_tile.p_setColor2(t_bgColor);
		t_tile.m_letterLabel.p_setColor2(t_letterColor);
	}
	public final c_TileButton m_TileButton_new(String t_text,boolean t_allYellow){
		super.m_Node2d_new();
		this.m_isAllYellow=t_allYellow;
		float t_tileX=0.0f;
		for(int t_i=0;t_i<t_text.length();t_i=t_i+1){
			c_LetterTile t_tile=(new c_LetterTile()).m_LetterTile_new(bb_std_lang.slice(t_text,t_i,t_i+1),new int[]{255,255,255},new int[]{255,255,255});
			t_tile.p_setAnchorPoint(0.0f,0.0f);
			t_tile.p_setPosition(t_tileX,0.0f);
			this.p_addChild(t_tile);
			// Size is extended to the newest tile's right edge each pass: tiles 40 wide end at 40
			// and then 81. Empty text leaves the size untouched.
			this.p_setSize(t_tile.p_width() + t_tileX,t_tile.p_height(),false,false);
			t_tileX+=t_tile.p_width() + 1.0f;
			this.p_updateTileColors(t_tile,t_i==0);
		}
		return this;
	}
	public final c_TileButton m_TileButton_new2(){
		super.m_Node2d_new();
		return this;
	}
	/**
	 * Non-tile children are skipped but still count toward index 0 being first.
	 */
	public final void p_updateColors(){
		for(int t_i=0;t_i<this.m_children.p_Size();t_i=t_i+1){
			c_LetterTile t_tile=bb_std_lang.as(c_LetterTile.class,this.m_children.p_Get2(t_i));
			if(t_tile!=null){
				this.p_updateTileColors(t_tile,t_i==0);
			}
		}
	}
}
