/*
 * A single-line editable text box made of a background sprite, a frame sprite, a text label and a
 * blinking cursor sprite. The real text lives in m__realText, and the label shows either that same
 * text or, for password fields, bullets with at most one character revealed. p_receiveInput reads
 * touch and keyboard input on each call, edits m__realText at m__cursorPosition, pushes the
 * obscured form into the label, refits it with p_fitLabel and moves the cursor. Cursor placement
 * measures glyphs of the label's font, so the label must exist before any cursor call.
 */
package com.valritor.connect3;

class c_TextInputField extends c_Node2d implements c_IUserInputReceiver{
	/**
	 * Fraction of the field height the label may fill. The constructor sets it before the first
	 * p_setSize, which reads it.
	 */
	float m__maxRelHeight;
	/**
	 * Height is forced to exactly m__maxHeight, scaling up or down, and width is then only shrunk.
	 * Example: maxHeight 30 with a label 20 tall gives factor 1.5; if the label is then 300 wide
	 * against maxWidth 240, it is scaled by 0.8. A limit of 0 skips its step.
	 */
	public final void p_fitLabel(){
		if(this.m__maxHeight > 0.0f){
			this.m__textLabel.p_resizeBy2(this.m__maxHeight / this.m__textLabel.p_height(),false,true);
		}
		if(this.m__maxWidth > 0.0f && this.m__textLabel.p_width() > this.m__maxWidth){
			this.m__textLabel.p_resizeBy2(this.m__maxWidth / this.m__textLabel.p_width(),false,true);
		}
	}
	float m__maxWidth;
	float m__maxHeight;
	/**
	 * The two flags are ignored and the base call always gets true, true. Width 250 gives maxWidth
	 * 240. The label check matters because the constructor calls this before the label is created.
	 */
	public final void p_setSize(float t_width,float t_height,boolean t_scaleChildren,boolean t_repositionChildren){
		super.p_setSize(t_width,t_height,true,true);
		this.m__maxWidth = 0.96f * t_width;
		this.m__maxHeight = this.m__maxRelHeight * t_height;
		if(this.m__textLabel!=null){
			this.p_fitLabel();
		}
	}
	c_Label m__textLabel;
	c_Sprite m__bg;
	c_Sprite m__frame;
	boolean m_isPassword;
	c_Sprite m__cursor;
	int m__cursorPosition;
	/**
	 * Out-of-range positions are clamped to 0..label length. The x offset is the font width of the
	 * text up to the cursor, plus a correction from the last glyph's metrics, times the label's
	 * horizontal font scale. In password mode this measures the shown bullets.
	 */
	public final void p_setCursorPosition(int t_position){
		this.m__cursorPosition = bb_math.g_Clamp(t_position,0,this.m__textLabel.p_text().length());
		if(this.m__cursorPosition==0){
			this.m__cursor.p_setPosition(this.m__textLabel.p_left(),this.p_height() * 0.5f);
		}else{
			c_BitMapCharMetrics t_lastCharMetrics=this.m__textLabel.m__font.p_GetFaceInfo((int)this.m__textLabel.p_text().charAt(this.m__cursorPosition-1));
			float t_correctionX=t_lastCharMetrics.m_drawingWidth * 1.2f - t_lastCharMetrics.m_drawingSize.m_x;
			float t_cursorX=this.m__textLabel.p_left() + (this.m__textLabel.m__font.p_GetTxtWidth(this.m__textLabel.p_text(),1,this.m__cursorPosition,false) + t_correctionX) * this.m__textLabel.m__fontScaleX;
			this.m__cursor.p_setPosition(t_cursorX,this.p_height() * 0.5f);
		}
	}
	public final boolean p_fontHasChar(int t_char){
		return this.m__textLabel.m__font.p_GetFaceInfo(t_char)!=null;
	}
	/**
	 * Removes the first character the font lacks and recurses on the shorter string, so every
	 * unsupported character is dropped. "aXb" with X missing becomes "ab".
	 */
	public final String p_filterUnsupported(String t_text){
		for(int t_i=0;t_i<t_text.length();t_i=t_i+1){
			if(!this.p_fontHasChar((int)t_text.charAt(t_i))){
				t_text=this.p_filterUnsupported(bb_std_lang.slice(t_text,0,t_i)+bb_std_lang.slice(t_text,t_i+1,t_text.length()));
				break;
			}
		}
		return t_text;
	}
	String m__realText="";
	/**
	 * With t_showCharAt -1 every character is hidden. "abc" with index 1 gives "•b•". Non-password
	 * fields return the text unchanged.
	 */
	public final String p_obscureText(String t_text,int t_showCharAt){
		String t_1;
		if(this.m_isPassword){
			String t_result="";
			for(int t_i=0;t_i<t_text.length();t_i=t_i+1){
				if(t_i==t_showCharAt){
					t_result=t_result+bb_std_lang.slice(t_text,t_i,t_i+1);
				}else{
					t_result=t_result+String.valueOf('\u2022');
				}
			}
			t_1=t_result;
		}else{
			t_1=t_text;
		}
		return t_1;
	}
	/**
	 * Fully obscures the text, so a character revealed during typing is hidden again, and puts the
	 * cursor at the end.
	 */
	public final void p_setText2(String t_text){
		this.m__realText=this.p_filterUnsupported(t_text);
		this.m__textLabel.p_setText(this.p_obscureText(this.m__realText,-1),"");
		this.p_fitLabel();
		this.p_setCursorPosition(this.m__realText.length());
	}
	boolean m__hasFocus;
	/**
	 * Losing focus in password mode re-applies the text so no typed character stays revealed.
	 */
	public final void p_setFocus(boolean t_on){
		this.m__hasFocus=t_on;
		this.m__frame.p_visible2(t_on);
		this.m__cursor.p_visible2(t_on);
		if(!t_on && this.m_isPassword){
			this.p_setText2(this.m__realText);
		}
	}
	c_KeyFilter m_keyFilter;
	/**
	 * 0 means no limit; a null keyFilter allows every character.
	 */
	int m_maxTextLength;
	public final c_TextInputField m_TextInputField_new(int t_width,int t_height,int[] t_bgColor,int[] t_frameColor,String t_text,c_BitmapFont t_font,int[] t_fontColor,int t_align,float t_relTextHeight,boolean t_isPassword){
		super.m_Node2d_new();
		this.m__maxRelHeight=t_relTextHeight;
		// Runs before the label exists; p_setSize skips fitting then.
		this.p_setSize((float)t_width,(float)t_height,true,true);
		this.m__bg=(new c_Sprite()).m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
		this.m__bg.p_setColor2(t_bgColor);
		this.m__bg.p_setAnchorPoint(0.0f,0.0f);
		this.m__bg.p_setSize((float)t_width,(float)t_height,true,true);
		this.p_addChild(this.m__bg);
		this.m__frame=(new c_Sprite()).m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
		this.m__frame.p_setColor2(t_frameColor);
		// Height 50 gives 0.5. The frame grows by this on each side and the cursor uses it as its
		// width.
		float t_frameThickness=(float)t_height * 0.01f;
		this.m__frame.p_setSize((float)t_width + t_frameThickness * 2.0f,(float)t_height + t_frameThickness * 2.0f,true,true);
		this.m__frame.p_setPosition((float)t_width * 0.5f,(float)t_height * 0.5f);
		this.p_addChild2(this.m__frame,-1);
		this.m_isPassword=t_isPassword;
		this.m__textLabel=(new c_Label()).m_Label_new("",t_font,1.0f,t_align,false,false,0.0f,0.0f,"");
		// The font colour is applied only with exactly three components; otherwise the label keeps
		// its own colour.
		if(bb_std_lang.length(t_fontColor)==3){
			this.m__textLabel.p_setColor2(t_fontColor);
		}
		// Align 1, 2 and 3 anchor left, centre and right with 2% side margins. Any other value
		// leaves the label's default anchor and position.
		int t_2=t_align;
		if(t_2==1){
			this.m__textLabel.p_setAnchorPoint(0.0f,0.5f);
			this.m__textLabel.p_setPosition((float)t_width * 0.02f,(float)t_height * 0.5f);
		}else{
			if(t_2==2){
				this.m__textLabel.p_setAnchorPoint(0.5f,0.5f);
				this.m__textLabel.p_setPosition((float)t_width * 0.5f,(float)t_height * 0.5f);
			}else{
				if(t_2==3){
					this.m__textLabel.p_setAnchorPoint(1.0f,0.5f);
					this.m__textLabel.p_setPosition((float)t_width * 0.98f,(float)t_height * 0.5f);
				}
			}
		}
		this.p_addChild2(this.m__textLabel,1);
		this.m__cursor=(new c_Sprite()).m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
		this.m__cursor.p_setSize(t_frameThickness,(float)t_height * 0.9f,true,true);
		this.m__cursor.p_setColor2(t_frameColor);
		this.m__cursor.p_setAnchorPoint(0.0f,0.5f);
		this.p_addChild2(this.m__cursor,2);
		// The label text is still empty here, so this clamps to 0; p_setText2 below moves the
		// cursor to the end.
		this.p_setCursorPosition(t_text.length());
		this.m__cursor.p_addAction((new c_BlinkAlphaAction()).m_BlinkAlphaAction_new(0.0f,1000,0,null));
		this.p_setText2(t_text);
		this.p_setFocus(false);
		return this;
	}
	public final c_TextInputField m_TextInputField_new2(){
		super.m_Node2d_new();
		return this;
	}
	/**
	 * The touch x is made local, then clamped to the ends. Otherwise each boundary from 1 upward
	 * is tried by placing the cursor there, and the touch snaps to the nearer edge of the gap that
	 * holds it. With edges 10 and 20, x=17 picks i and x=14 picks i-1.
	 */
	public final void p_setCursorPositionFromX(float t_touchX){
		float t_localTouchX=this.p_toLocal(t_touchX,0.0f).m_x;
		if(t_localTouchX>=this.m__textLabel.p_right()){
			this.p_setCursorPosition(this.m__textLabel.p_text().length());
		}else{
			if(t_localTouchX<=this.m__textLabel.p_left()){
				this.p_setCursorPosition(0);
			}else{
				float t_lastX=this.m__textLabel.p_left();
				for(int t_i=1;t_i<=this.m__textLabel.p_text().length();t_i=t_i+1){
					this.p_setCursorPosition(t_i);
					if(t_localTouchX>t_lastX && t_localTouchX<=this.m__cursor.p_x()){
						if(bb_math.g_Abs2(t_localTouchX-t_lastX)>bb_math.g_Abs2(t_localTouchX-this.m__cursor.p_x())){
							this.p_setCursorPosition(t_i);
						}else{
							this.p_setCursorPosition(t_i-1);
						}
						return;
					}
					t_lastX=this.m__cursor.p_x();
				}
			}
		}
	}
	boolean m__isModified;
	/**
	 * Each key branch leaves the result true even when it changes nothing. Only an unhandled or
	 * rejected character falls back to whether the touch hit the field or the text changed.
	 */
	public final boolean p_receiveInput(){
		boolean t_consumed=true;
		boolean t_touchConsumed=false;
		if(bb_input.g_TouchHit(0)!=0 || bb_input.g_TouchDown(0)!=0){
			t_touchConsumed=this.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0));
		}
		if(bb_input.g_TouchHit(0)!=0 && t_touchConsumed){
			bb_input.g_EnableKeyboard();
			this.p_setCursorPositionFromX(bb_input.g_TouchX(0));
		}
		// Reset on every call, so it reports only this call's edit.
		this.m__isModified=false;
		int t_char=bb_input.g_GetChar();
		// 27 = escape
		if(t_char==27){
			bb_input.g_DisableKeyboard();
		}
		// key codes: 37 left, 39 right, 8 backspace, 46 delete, 36 home, 35 end
		if(bb_input.g_KeyHit(37)!=0){
			// Arrows, Home and End re-obscure the label, hiding the character revealed by the last
			// keystroke.
			this.m__textLabel.p_setText(this.p_obscureText(this.m__realText,-1),"");
			this.p_setCursorPosition(this.m__cursorPosition-1);
		}else{
			if(bb_input.g_KeyHit(39)!=0){
				this.m__textLabel.p_setText(this.p_obscureText(this.m__realText,-1),"");
				this.p_setCursorPosition(this.m__cursorPosition+1);
			}else{
				// Removes the character before the cursor: "abcd" with the cursor at 2 becomes
				// "acd" with the cursor at 1. Label length can stand in for real length because
				// obscuring keeps length.
				if(bb_input.g_KeyHit(8)!=0 || t_char==8){
					if(this.m__textLabel.p_text().length()>0 && this.m__cursorPosition>0){
						this.m__realText=bb_std_lang.slice(this.m__realText,0,this.m__cursorPosition-1)+bb_std_lang.slice(this.m__realText,this.m__cursorPosition,this.m__textLabel.p_text().length());
						this.m__textLabel.p_setText(this.p_obscureText(this.m__realText,-1),"");
						this.m__isModified=true;
						this.p_fitLabel();
						this.p_setCursorPosition(this.m__cursorPosition-1);
					}
				}else{
					// Removes the character at the cursor, which stays put: "abcd" at 2 becomes
					// "abd".
					if(bb_input.g_KeyHit(46)!=0 || t_char==127){
						if(this.m__textLabel.p_text().length()>0 && this.m__cursorPosition<this.m__textLabel.p_text().length()){
							this.m__realText=bb_std_lang.slice(this.m__realText,0,this.m__cursorPosition)+bb_std_lang.slice(this.m__realText,this.m__cursorPosition+1,this.m__textLabel.p_text().length());
							this.m__textLabel.p_setText(this.p_obscureText(this.m__realText,-1),"");
							this.m__isModified=true;
							this.p_fitLabel();
							this.p_setCursorPosition(this.m__cursorPosition);
						}
					}else{
						if(bb_input.g_KeyHit(36)!=0){
							this.m__textLabel.p_setText(this.p_obscureText(this.m__realText,-1),"");
							this.p_setCursorPosition(0);
						}else{
							if(bb_input.g_KeyHit(35)!=0){
								this.m__textLabel.p_setText(this.p_obscureText(this.m__realText,-1),"");
								this.p_setCursorPosition(this.m__textLabel.p_text().length());
							}else{
								// Inserts only a non-zero character that is under the length
								// limit, passes the filter and exists in the font. In password
								// mode only the new character is revealed.
								if(t_char!=0 && (this.m_maxTextLength==0 || this.m__textLabel.p_text().length()<this.m_maxTextLength) && (this.m_keyFilter==null || this.m_keyFilter.p_isAllowed(t_char)) && this.p_fontHasChar(t_char)){
									this.m__realText=bb_std_lang.slice(this.m__realText,0,this.m__cursorPosition)+String.valueOf((char)t_char)+bb_std_lang.slice(this.m__realText,this.m__cursorPosition,this.m__textLabel.p_text().length());
									this.m__textLabel.p_setText(this.p_obscureText(this.m__realText,this.m__cursorPosition),"");
									this.m__isModified=true;
									this.p_fitLabel();
									this.p_setCursorPosition(this.m__cursorPosition+1);
								}else{
									t_consumed=t_touchConsumed || this.m__isModified;
								}
							}
						}
					}
				}
			}
		}
		return t_consumed;
	}
	/**
	 * Returns the unobscured text.
	 */
	public final String p_text(){
		return this.m__realText;
	}
}
