package com.valritor.connect3;

/**
 * Bitmap font read from a text file of space-separated lines:
 * "height H" (the line height), "page FILE" for each page image in page order (relative to the
 * font file's folder), and one line a glyph:
 * "char CODE PAGE PACKED_X PACKED_Y PACKED_W PACKED_H OFFSET_X OFFSET_Y SIZE_X SIZE_Y ADVANCE".
 * The kerning point adds x to every advance and y to the spacing between lines.
 */
class c_BitmapFont implements c_Font{
	c_BitMapChar[] m_faceChars=new c_BitMapChar[0];
	c_Image[] m_packedImages=new c_Image[0];
	int m__fontHeight=0;
	c_DrawingPoint m__kerning=(new c_DrawingPoint()).m_DrawingPoint_new2();
	boolean m__drawBorder=false;
	boolean m__drawShadow=false;
	public c_BitmapFont(){
	}
	public final c_BitmapFont m_BitmapFont_new(String t_url){
		// Keeps the trailing slash, so "fonts/a.txt" gives "fonts/". With no slash, lastIndexOf
		// gives -1 and the folder is empty.
		String t_folder=bb_std_lang.slice(t_url,0,t_url.lastIndexOf("/")+1);
		String[] t_lines=bb_std_lang.split(bb_app.g_LoadString(t_url),"\n");
		// Sized by the line count, since a file cannot hold more pages or glyphs than it has
		// lines.
		String[] t_pages=new String[t_lines.length];
		int t_pageCount=0;
		c_BitMapChar[] t_chars=new c_BitMapChar[t_lines.length];
		int[] t_codes=new int[t_lines.length];
		int t_charCount=0;
		int t_maxCode=-1;
		for(int t_i=0;t_i<t_lines.length;t_i=t_i+1){
			// Trims first and splits on runs of spaces, so extra spacing and a trailing carriage
			// return do not count as fields.
			String[] t_f=t_lines[t_i].trim().split(" +");
			// Lines with any other first word are ignored.
			if(t_f[0].compareTo("height")==0){
				m__fontHeight=Integer.parseInt(t_f[1]);
			}else if(t_f[0].compareTo("page")==0){
				t_pages[t_pageCount]=t_folder+t_f[1];
				t_pageCount+=1;
			}else if(t_f[0].compareTo("char")==0){
				c_BitMapChar t_c=(new c_BitMapChar()).m_BitMapChar_new();
				t_c.m_packedFontIndex=Integer.parseInt(t_f[2]);
				t_c.m_packedPosition.m_x=Float.parseFloat(t_f[3]);
				t_c.m_packedPosition.m_y=Float.parseFloat(t_f[4]);
				t_c.m_packedSize.m_x=Float.parseFloat(t_f[5]);
				t_c.m_packedSize.m_y=Float.parseFloat(t_f[6]);
				t_c.m_drawingMetrics.m_drawingOffset.m_x=Float.parseFloat(t_f[7]);
				t_c.m_drawingMetrics.m_drawingOffset.m_y=Float.parseFloat(t_f[8]);
				t_c.m_drawingMetrics.m_drawingSize.m_x=Float.parseFloat(t_f[9]);
				t_c.m_drawingMetrics.m_drawingSize.m_y=Float.parseFloat(t_f[10]);
				t_c.m_drawingMetrics.m_drawingWidth=Float.parseFloat(t_f[11]);
				// The code is read last but stored at the same index as its glyph, so the two
				// arrays stay paired.
				int t_code=Integer.parseInt(t_f[1]);
				t_codes[t_charCount]=t_code;
				t_chars[t_charCount]=t_c;
				t_charCount+=1;
				if(t_code>t_maxCode){
					t_maxCode=t_code;
				}
			}
		}
		// Lookup table indexed by character code. Codes missing from the file stay null, and with
		// no char lines the table has length 0.
		m_faceChars=new c_BitMapChar[t_maxCode+1];
		for(int t_i=0;t_i<t_charCount;t_i=t_i+1){
			m_faceChars[t_codes[t_i]]=t_chars[t_i];
		}
		m_packedImages=new c_Image[t_pageCount];
		for(int t_i=0;t_i<t_pageCount;t_i=t_i+1){
			m_packedImages[t_i]=bb_graphics.g_LoadImage(t_pages[t_i],1,c_Image.m_DefaultFlags);
			// The handle sits at the top-left corner, so a glyph's drawing offset places its
			// corner.
			m_packedImages[t_i].p_SetHandle(0.0f,0.0f);
		}
		return this;
	}
	/**
	 * Every caller loads the pages at once (t_dynamicLoad false).
	 */
	public static c_BitmapFont m_Load(String t_url,boolean t_dynamicLoad){
		return (new c_BitmapFont()).m_BitmapFont_new(t_url);
	}
	public final c_BitMapChar p_Char(int t_char){
		// Codes outside the table, and gaps inside it, give null.
		if(t_char>=0 && t_char<m_faceChars.length){
			return m_faceChars[t_char];
		}
		return null;
	}
	public final c_BitMapCharMetrics p_GetFaceInfo(int t_char){
		c_BitMapChar t_c=p_Char(t_char);
		if(t_c==null){
			return null;
		}
		return t_c.m_drawingMetrics;
	}
	public final int p_GetFontHeight(){
		return m__fontHeight;
	}
	public final void p_Kerning2(c_DrawingPoint t_kerning){
		m__kerning=t_kerning;
	}
	public final boolean p_DrawBorder(){
		return m__drawBorder;
	}
	public final void p_DrawBorder2(boolean t_value){
		m__drawBorder=t_value;
	}
	public final boolean p_DrawShadow(){
		return m__drawShadow;
	}
	public final void p_DrawShadow2(boolean t_value){
		m__drawShadow=t_value;
	}
	/**
	 * Width of the characters t_fromChar..t_toChar (1-based, inclusive), the widest line if they
	 * hold line breaks. Every glyph but the last counts its advance plus the kerning x; the last
	 * counts its drawn width. Characters the font lacks count nothing. Every caller passes
	 * t_flag false.
	 */
	public final float p_GetTxtWidth(String t_text,int t_fromChar,int t_toChar,boolean t_flag){
		float t_maxWidth=0.0f;
		float t_width=0.0f;
		c_BitMapChar t_last=null;
		for(int t_i=t_fromChar;t_i<=t_toChar;t_i=t_i+1){
			// t_fromChar counts from 1, hence t_i-1.
			int t_code=(int)t_text.charAt(t_i-1);
			// Code 10 is a line feed. It closes the line being measured.
			if(t_code==10){
				t_maxWidth=Math.max(t_maxWidth,p_LineEnd(t_width,t_last));
				t_width=0.0f;
				t_last=null;
			}else{
				c_BitMapChar t_c=p_Char(t_code);
				if(t_c!=null){
					t_width+=t_c.m_drawingMetrics.m_drawingWidth+m__kerning.m_x;
					t_last=t_c;
				}
			}
		}
		return Math.max(t_maxWidth,p_LineEnd(t_width,t_last));
	}
	public final float p_LineEnd(float t_width,c_BitMapChar t_last){
		if(t_last==null){
			return t_width;
		}
		// Replaces the last glyph's advance and kerning with its drawn width. Advances 10 and 12
		// with kerning 1 and a last glyph 9 wide give 11+13-1-12+9 = 20.
		return t_width-m__kerning.m_x-t_last.m_drawingMetrics.m_drawingWidth+t_last.m_drawingMetrics.m_drawingSize.m_x;
	}
	public final float p_GetTxtWidth2(String t_text){
		return p_GetTxtWidth(t_text,1,t_text.length(),false);
	}
	public final float p_GetTxtHeight(String t_text){
		int t_breaks=0;
		for(int t_i=0;t_i<t_text.length();t_i=t_i+1){
			if(t_text.charAt(t_i)=='\n'){
				t_breaks+=1;
			}
		}
		// Each break adds one line height plus the kerning y. Two breaks at height 20 with kerning
		// y 2 give 20+2*22 = 64.
		return (float)m__fontHeight+(float)t_breaks*((float)m__fontHeight+m__kerning.m_y);
	}
	/**
	 * Draws each line with its top at t_y. Align 1 starts the line at t_x, 2 centres it on t_x and
	 * 3 ends it at t_x. Characters the font lacks are skipped.
	 */
	public final void p_DrawText3(String t_text,float t_x,float t_y,int t_align){
		String[] t_lines=bb_std_lang.split(t_text,"\n");
		float t_lineY=t_y;
		for(int t_l=0;t_l<t_lines.length;t_l=t_l+1){
			String t_line=t_lines[t_l];
			float t_penX=t_x;
			if(t_align==2){
				// The measured width ends at the last glyph's drawn width, not its advance.
				t_penX=t_x-p_GetTxtWidth2(t_line)*0.5f;
			}else if(t_align==3){
				t_penX=t_x-p_GetTxtWidth2(t_line);
			}
			for(int t_i=0;t_i<t_line.length();t_i=t_i+1){
				c_BitMapChar t_c=p_Char((int)t_line.charAt(t_i));
				if(t_c==null){
					continue;
				}
				// The source rectangle is the glyph's packed area on its page, truncated to whole
				// pixels.
				bb_graphics.g_DrawImageRect(m_packedImages[t_c.m_packedFontIndex],t_penX+t_c.m_drawingMetrics.m_drawingOffset.m_x,t_lineY+t_c.m_drawingMetrics.m_drawingOffset.m_y,(int)t_c.m_packedPosition.m_x,(int)t_c.m_packedPosition.m_y,(int)t_c.m_packedSize.m_x,(int)t_c.m_packedSize.m_y,0);
				t_penX+=t_c.m_drawingMetrics.m_drawingWidth+m__kerning.m_x;
			}
			// Lines step by height plus kerning y, which matches p_GetTxtHeight.
			t_lineY+=(float)m__fontHeight+m__kerning.m_y;
		}
	}
}
