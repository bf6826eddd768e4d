/*
 * Draws a bitmap-font text node that either wraps its text to a width or shows a single line cut
 * short with "...". The node keeps the text's unscaled size in m__width_noscale and
 * m__height_noscale. m_Label_new stores the font, scale and limits, then p_setText lays out the
 * text (through p_breakLine when wrapping) and calls p_setSize. p_setSize turns the requested size
 * into the X and Y font scales that p_draw applies. Alignment only moves the drawing origin
 * through m__alignOffset, and the color and alignment setters flag the director for a redraw while
 * the label is visible.
 */
package com.valritor.connect3;

class c_Label extends c_Node2d
{
	int m__align;
	int[] m__color;
	float m__fontScaleX;
	float m__fontScaleY;
	float m__height_noscale;
	float m__width_noscale;
	/**
	 * Fraction of the unscaled width added back to the anchor offset in p_draw; only p_setAlign
	 * changes it.
	 */
	float m__alignOffset;
	c_BitmapFont m__font;
	String m__text;
	/**
	 * The constructor fills this only when m__maxWrapWidth is zero, so wrapping and truncation
	 * never both apply; both limits are compared against widths multiplied by m__fontScaleX.
	 */
	float m__maxNoWrapWidth;
	float m__maxWrapWidth;
	/**
	 * Text drawn in truncation mode; p_setText does not update it in wrap mode.
	 */
	String m__truncatedText;
	boolean m_hasBorder;
	boolean m_hasShadow;
	boolean m__hasCustomColor;
	public c_Label()
	{
		m__align = 0;
		m__color = new int[]{0, 0, 0};
		m__font = null;
		m__fontScaleX = .0f;
		m__fontScaleY = .0f;
		m_hasBorder = false;
		m_hasShadow = false;
		m__maxWrapWidth = .0f;
		m__maxNoWrapWidth = .0f;
		m__text = "";
		m__width_noscale = .0f;
		m__height_noscale = .0f;
		m__truncatedText = "";
		m__alignOffset = 0.0f;
		m__hasCustomColor = false;
	}
	/**
	 * Appends one input line to m__text, inserting "\n" wherever the next piece would make the
	 * scaled line wider than m__maxWrapWidth. Each break adds t_lineHeight to m__height_noscale,
	 * and m__width_noscale grows to the widest unscaled line seen. A piece that starts an empty
	 * line is never moved, so one over-wide character or word stays on its own line.
	 */
	public final void p_breakLine(String t_lineToBreak,float t_lineHeight,String t_lineBreakRules)
	{
		// Chinese and Japanese text is broken per character, but never after a character listed in
		// t_dontEnd or before one listed in t_dontStart.
		if(t_lineBreakRules.compareTo("zh")==0){
			String t_dontStart="!%),.:;?]}\u00a2\u00b0\u00b7\u2019\"\u2020\u2021\u203a\u2103\u2236\u3001\u3002\u3003\u3006\u3015\u3017\u301e\ufe5a\ufe5c\uff01\uff02\uff05\uff07\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff01\uff3d\uff5d\uff5e";
			String t_dontEnd="$(\u00a3\u00a5\u00b7\u2018\"\u3008\u300a\u300c\u300e\u3010\u3014\u3016\u301d\ufe59\ufe5b\uff04\uff08\uff0e\uff3b\uff5b\uffe1\uffe5";
			String t_line="";
			String t_char="";
			for(int t_i=0;t_i<t_lineToBreak.length();t_i=t_i+1){
				String t_prevChar=t_char;
				t_char=bb_std_lang.slice(t_lineToBreak,t_i,t_i+1);
				int t_priorLineLength=t_line.length();
				t_line+=t_char;
				float t_lineWidth=m__font.p_GetTxtWidth2(t_line);
				// Example: with m__maxWrapWidth 100 and m__fontScaleX 2, "ab" at width 40 gives 80
				// and fits, but adding "c" for width 60 gives 120, so "c" starts a new line.
				if(m__fontScaleX * t_lineWidth > m__maxWrapWidth && t_priorLineLength!=0 && t_dontEnd.indexOf(t_prevChar,0)<0 && t_dontStart.indexOf(t_char,0)<0){
					m__text+=("\n"+t_char);
					m__height_noscale+=t_lineHeight;
					t_line=t_char;
					// After a break, the width of the new one-piece line is what counts toward
					// m__width_noscale.
					t_lineWidth=m__font.p_GetTxtWidth2(t_line);
				}else{
					m__text+=t_char;
				}
				if(t_lineWidth>m__width_noscale){
					m__width_noscale=t_lineWidth;
				}
			}
		}else{
			if(t_lineBreakRules.compareTo("ja")==0){
				String t_dontStart=")]\uff5d\u3015\u3009\u300b\u300d\u300f\u3011\u3019\u3017\u301f\u2019\"\uff60\u00bb\u30fd\u30fe\u30fc\u30a1\u30a3\u30a5\u30a7\u30a9\u30c3\u30e3\u30e5\u30e7\u30ee\u30f5\u30f6\u3041\u3043\u3045\u3047\u3049\u3063\u3083\u3085\u3087\u308e\u3095\u3096\u31f0\u31f1\u31f2\u31f3\u31f4\u31f5\u31f6\u31f7\u31f8\u31f9\u31fa\u31fb\u31fc\u31fd\u31fe\u31ff\u3005\u303b\u2010\u30a0\u2013\u301c ?!\u203c\u2047\u2048\u2049\u30fb\u3001:;,\u3002.";
				String t_dontEnd="([\uff5b\u3014\u3008\u300a\u300c\u300e\u3010\u3018\u3016\u301d\u2018\"\uff5f\u00ab";
				String t_line="";
				String t_char="";
				for(int t_i=0;t_i<t_lineToBreak.length();t_i=t_i+1){
					String t_prevChar=t_char;
					t_char=bb_std_lang.slice(t_lineToBreak,t_i,t_i+1);
					int t_priorLineLength=t_line.length();
					t_line+=t_char;
					float t_lineWidth=m__font.p_GetTxtWidth2(t_line);
					if(m__fontScaleX * t_lineWidth > m__maxWrapWidth && t_priorLineLength!=0 && t_dontEnd.indexOf(t_prevChar,0)<0 && t_dontStart.indexOf(t_char,0)<0){
						m__text+=("\n"+t_char);
						m__height_noscale+=t_lineHeight;
						t_line=t_char;
						t_lineWidth=m__font.p_GetTxtWidth2(t_line);
					}else{
						m__text+=t_char;
					}
					if(t_lineWidth>m__width_noscale){
						m__width_noscale=t_lineWidth;
					}
				}
			}else{
				// Other languages are broken only at spaces; every word after the first carries
				// one leading space, which is dropped when the word starts a new line.
				String[] t_words=bb_std_lang.split(t_lineToBreak," ");
				String t_line="";
				for(int t_j=0;t_j<bb_std_lang.length(t_words);t_j=t_j+1){
					String t_word=t_words[t_j];
					String t_space="";
					if(t_j>0){
						t_space=" ";
					}
					int t_priorLineLength=t_line.length();
					t_line+=(t_space+t_word);
					float t_lineWidth=m__font.p_GetTxtWidth2(t_line);
					if(m__fontScaleX * t_lineWidth > m__maxWrapWidth && t_priorLineLength!=0){
						m__text+=("\n"+t_word);
						m__height_noscale+=t_lineHeight;
						t_line=t_word;
						t_lineWidth=m__font.p_GetTxtWidth2(t_line);
					}else{
						m__text+=(t_space+t_word);
					}
					if(t_lineWidth>m__width_noscale){
						m__width_noscale=t_lineWidth;
					}
				}
			}
		}
	}
	/**
	 * Derives the font scales from the target size: Y is height over unscaled height. X is width
	 * over unscaled width, falling back to Y when either width is zero, so empty text keeps a
	 * uniform scale.
	 */
	public final void p_setSize(float t_width,float t_height,boolean t_scaleChildren,boolean t_repositionChildren)
	{
		super.p_setSize(t_width,t_height,t_scaleChildren,t_repositionChildren);
		m__fontScaleY=t_height/m__height_noscale;
		if(t_width!=0.0f && m__width_noscale!=0.0f){
			m__fontScaleX=t_width/m__width_noscale;
		}else{
			m__fontScaleX=m__fontScaleY;
		}
	}
	/**
	 * Rebuilds the layout and then resizes with both dimensions multiplied by m__fontScaleY, so
	 * afterwards m__fontScaleX equals m__fontScaleY. Wrapping, however, is measured with the X
	 * scale that held before the call.
	 */
	public final void p_setText(String t_text,String t_lineBreakRules)
	{
		if(m__maxWrapWidth>0.0f){
			m__text="";
			m__width_noscale=0.0f;
			// Height starts as one line, measured from a single space; every wrap or newline adds
			// that same height.
			m__height_noscale=m__font.p_GetTxtHeight(" ");
			float t_lineHeight=m__height_noscale;
			String[] t_lines=bb_std_lang.split(t_text,"\n");
			for(int t_i=0;t_i<bb_std_lang.length(t_lines);t_i=t_i+1){
				// Each newline-separated line is trimmed and wrapped on its own. For example,
				// "a\nb" with no wraps ends with a height of two lines.
				p_breakLine(t_lines[t_i].trim(),t_lineHeight,t_lineBreakRules);
				if(t_i<bb_std_lang.length(t_lines)-1){
					m__text=m__text+"\n";
					m__height_noscale+=t_lineHeight;
				}
			}
		}else{
			m__text=t_text;
			float t_txtWidth=m__font.p_GetTxtWidth2(t_text);
			m__height_noscale=m__font.p_GetTxtHeight(t_text);
			// A zero limit means no truncation.
			if(m__maxNoWrapWidth==0.0f || m__fontScaleX * t_txtWidth<=m__maxNoWrapWidth){
				m__truncatedText=t_text;
				m__width_noscale=t_txtWidth;
			}else{
				// Drops characters from the end one at a time, appending "...", until the scaled
				// width fits. If even one character plus "..." is too wide, that last attempt is
				// kept.
				int t_truncateAt=t_text.length()-1;
				while(t_truncateAt>0){
					m__truncatedText=bb_std_lang.slice(t_text,0,t_truncateAt)+"...";
					t_txtWidth=m__font.p_GetTxtWidth2(m__truncatedText);
					if(m__fontScaleX * t_txtWidth<=m__maxNoWrapWidth){
						break;
					}
					t_truncateAt+=-1;
				}
				m__width_noscale=t_txtWidth;
			}
		}
		p_setSize(m__width_noscale * m__fontScaleY,m__height_noscale * m__fontScaleY,true,true);
	}
	/**
	 * Values 1, 2 and 3 set offsets 0, 0.5 and 1; any other value updates m__align but keeps the
	 * previous offset.
	 */
	public final void p_setAlign(int t_align)
	{
		m__align=t_align;
		if(t_align==1){
			m__alignOffset=0.0f;
		}else{
			if(t_align==2){
				m__alignOffset=0.5f;
			}else{
				if(t_align==3){
					m__alignOffset=1.0f;
				}
			}
		}
		if(p_visible()){
			bb_director.g_invalidated=true;
		}
	}
	/**
	 * The font and scales must be set before p_setText, which measures with the font and wraps
	 * using m__fontScaleX.
	 */
	public final c_Label m_Label_new(String t_text,c_BitmapFont t_font,float t_scale,int t_align,boolean t_hasBorder,boolean t_hasShadow,float t_maxWrapWidth,float t_maxNoWrapWidth,String t_lineBreakRules)
	{
		super.m_Node2d_new();
		m__font=t_font;
		m__fontScaleX=t_scale;
		m__fontScaleY=t_scale;
		m_hasBorder=t_hasBorder;
		m_hasShadow=t_hasShadow;
		m__maxWrapWidth=t_maxWrapWidth;
		if(m__maxWrapWidth==0.0f){
			m__maxNoWrapWidth=t_maxNoWrapWidth;
		}
		p_setText(t_text,t_lineBreakRules);
		p_setAlign(t_align);
		return this;
	}
	public final c_Label m_Label_new2()
	{
		super.m_Node2d_new();
		return this;
	}
	/**
	 * Sets the flag that makes p_draw apply this color instead of the current drawing color.
	 */
	public final void p_setColor(int t_r,int t_g,int t_b)
	{
		m__hasCustomColor=true;
		m__color[0]=t_r;
		m__color[1]=t_g;
		m__color[2]=t_b;
		if(p_visible()){
			bb_director.g_invalidated=true;
		}
	}
	public final void p_setColor2(int[] t_color)
	{
		p_setColor(t_color[0],t_color[1],t_color[2]);
	}
	public final float p_getFontScaleX()
	{
		return m__fontScaleX;
	}
	/**
	 * Scales from the unscaled size, so the factors are absolute and do not add to an earlier
	 * scale.
	 */
	public final void p_setFontScale(float t_fontScaleX,float t_fontScaleY)
	{
		p_setSize(m__width_noscale * t_fontScaleX,m__height_noscale * t_fontScaleY,true,true);
	}
	public final void p_setFontScale2(float t_fontScale)
	{
		p_setFontScale(t_fontScale,t_fontScale);
	}
	public final void p_clearColor()
	{
		m__hasCustomColor=false;
	}
	/**
	 * Uses two matrix levels. The inner one holds the text, offset by the anchor minus the
	 * alignment offset in unscaled units, so with anchor 0.5 and align 2 the text sits at x 0. The
	 * outer one positions the children.
	 */
	public final void p_draw()
	{
		if(p_visible()){
			bb_graphics.g_PushMatrix();
			float t_oldAlpha=bb_graphics.g_GetAlpha();
			bb_graphics.g_SetAlpha(p_alpha());
			bb_graphics.g_Translate(p_x(),p_y());
			bb_graphics.g_Scale(m__fontScaleX,m__fontScaleY);
			bb_graphics.g_Rotate(p_angle());
			bb_graphics.g_PushMatrix();
			bb_graphics.g_Translate(-m__width_noscale * (p_anchorX()-m__alignOffset),-m__height_noscale * p_anchorY());
			// The font object may be drawn by other code too, so its border and shadow settings
			// are saved here and restored after drawing.
			boolean t_border=m__font.p_DrawBorder();
			boolean t_shadow=m__font.p_DrawShadow();
			m__font.p_DrawBorder2(m_hasBorder);
			m__font.p_DrawShadow2(m_hasShadow);
			if(m__hasCustomColor){
				bb_graphics.g_SetColor(m__color[0],m__color[1],m__color[2]);
			}
			if(m__maxNoWrapWidth>0.0f){
				m__font.p_DrawText3(m__truncatedText,0.0f,0.0f,m__align);
			}else{
				m__font.p_DrawText3(m__text,0.0f,0.0f,m__align);
			}
			if(m__hasCustomColor){
				// After a custom color, the color is reset to white rather than to the color in
				// effect before.
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
			m__font.p_DrawBorder2(t_border);
			m__font.p_DrawShadow2(t_shadow);
			bb_graphics.g_PopMatrix();
			bb_graphics.g_Translate(-p_width() * p_anchorX(),-p_height() * p_anchorY());
			for(int t_index=0;t_index<m_children.p_Size();t_index=t_index+1){
				c_Node2d t_child=m_children.p_Get2(t_index);
				t_child.p_draw();
			}
			// Alpha is restored so that later nodes are not drawn with this label's alpha.
			bb_graphics.g_SetAlpha(t_oldAlpha);
			bb_graphics.g_PopMatrix();
		}
	}
	public final String p_text()
	{
		return m__text;
	}
}
