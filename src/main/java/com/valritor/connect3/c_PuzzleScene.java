/*
 * Runs one puzzle session for a level. The constructor builds the layout once: background, header,
 * picture, grid, keyboard, shades, help and purchase dialogs, and star emitters. p_initWith2 then
 * loads the level's puzzle list and starts the first puzzle. Letter moves pass between keyboard
 * and grid through p_canAddLetters, p_addLetters and p_removeLetters, and each solved word comes
 * back through p_onWordSolved, which awards coins, saves progress, may unlock the next level and
 * shows the next button once the puzzle is complete. The next button either starts the following
 * puzzle or, when none are left, offers sign-up, a rating dialog or an ad before returning to the
 * level scene.
 */
package com.valritor.connect3;

// ********************************************************************
// This is the main puzzle scene
// ********************************************************************
//
class c_PuzzleScene extends c_Scene implements c_IPuzzleScene, c_IDialogCallback, c_IPurchaseListener, c_IBackendUICallback{
	/**
	 * Background tint returned to child areas by p_getBgColor; it is an empty array in day mode,
	 * where the sprite colour is cleared instead.
	 */
	int[] m_bgColor=bb_std_lang.emptyIntArray;
	/**
	 * Dims the scene behind a zoomed clue photo; toggled only by p_showZoomedClue.
	 */
	c_Shade m_clueShade=null;
	/**
	 * Dims the puzzle behind dialogs and the solve message; shown by p_showDialogShade and
	 * p_showNextButton, hidden again when next is pressed.
	 */
	c_Shade m_dlgShade=null;
	c_HeaderArea m_headerArea=null;
	c_PictureArea m_picture=null;
	c_KeyboardArea m_keyboard=null;
	c_GridArea m_grid=null;	
	c_PictureHelpDialog m_helpDialog=null;
	c_PurchaseDialog m_purchaseDialog=null;
	
	/**
	 * Indexes 0 to 3 sit on layer 8 and are fired at random spots by p_showNextButton; indexes 4
	 * and 5 sit on layer 5, below both shades, and are only fired through p_fireEmitter callers.
	 */
	c_Emitter[] m_starEmitters=new c_Emitter[6];	
	
	/**
	 * Level index that selects rewards and costs; each table lookup clamps it to the last entry,
	 * so levels beyond a table reuse its final value.
	 */
	int m_level=0;
	/**
	 * In replay no coins are earned or spent, no word progress is saved and no level is unlocked.
	 */
	boolean m_isReplay=false;
	/**
	 * Puzzles still to play; p_startNextPuzzle removes from the front, so the list shrinks by one
	 * per puzzle started.
	 */
	c_ArrayList12 m_puzzles=new c_ArrayList12().m_ArrayList_new();
	/**
	 * Completed puzzles at this level; normal play starts it from the saved done count, replay
	 * leaves it at its current value.
	 */
	int m_solvedCount=0;
	c_TextPopup m_instructionsPopup=null;
	
	c_PuzzleData m_currentPuzzle=null;
	
	/**
	 * Bonus of the promo currently offered; credited and reset to zero only when the promo screen
	 * reports result 1.
	 */
	int m_promoCoins=0;
	
	c_BackendPromoScreen m_backendPromoDialog=null;
	c_TextPopup m_bonusPopup=null;
	c_TextPopup m_msgPopup=null;
	c_RateUsDialog m_rateUsDialog=null;
	c_AdDialog m_adDialog=null;	

	c_SimpleButton m_nextButton=null;
	c_Label m_msgLabel=null;
	
	/**
	 * Sizes everything from the scene width and height. Order matters: the picture hangs below the
	 * header, the keyboard is anchored to the bottom edge, and the grid takes the height left
	 * between them, so the grid must be built after both.
	 */
	public final c_PuzzleScene m_PuzzleScene_new(){
		super.m_Scene_new();
		c_Sprite t_bg;
		t_bg=new c_Sprite().m_Sprite_new( bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags) );
		if( c_ImageManager.m_isNightMode ){
			m_bgColor=c_UIGraphics.m_COLOR_GREY_64;
			t_bg.p_setColor2(m_bgColor);
		}else{
			m_bgColor=bb_std_lang.emptyIntArray;
			t_bg.p_clearColor();
		}
		t_bg.p_setSize(this.p_width(),this.p_height(),true,true);
		t_bg.p_setAnchorPoint(0,0);
		this.p_addChild(t_bg);
		
		c_Image t_patternImage=bb_director.g_imagePool.p_getCached("images/pattern1.png","",1,c_Image.m_DefaultFlags);
		// Scale makes one pattern tile a fifth of the device height; e.g. a 1000 px device and a
		// 100 px tall image give a scale of 2.
		c_TiledBackground t_pattern=new c_TiledBackground().m_TiledBackground_new(t_patternImage,bb_app.g_DeviceHeight()*0.2f/t_patternImage.p_Height());
		t_pattern.p_setSize(this.p_width(),this.p_height(),true,true);
		t_pattern.p_setPosition(this.p_width()*0.5f,this.p_height()*0.5f);
		if (c_ImageManager.m_isNightMode){
			t_pattern.p_setAlpha(0.2f,true);			
		}else{
			t_pattern.p_setColor2(c_UIGraphics.m_COLOR_GREY_192);
		}
		this.p_addChild(t_pattern);		
						
		m_clueShade=new c_Shade().m_Shade_new(true);
		m_clueShade.p_setSize(this.p_width(),this.p_height(),true,true);
		m_clueShade.p_setPosition(this.p_width()*0.5f,this.p_height()*0.5f);
		// Shade layers: clue shade on 6, dialog shade on 8. Popups use layers 10-16, and the
		// solve message and next button 9, so they stay above both.
		this.p_addChild2(m_clueShade,6);
		m_clueShade.p_visible2(false);
		
		m_dlgShade=new c_Shade().m_Shade_new(true);
		m_dlgShade.p_setSize(this.p_width(),this.p_height(),true,true);
		m_dlgShade.p_setPosition(this.p_width()*0.5f,this.p_height()*0.5f);
		this.p_addChild2(m_dlgShade,8);
		m_dlgShade.p_visible2(false);				
		
		m_headerArea=new c_HeaderArea().m_HeaderArea_new(this.p_width(),this.p_height()*0.065f,this);
		m_headerArea.p_setAnchorPoint(0,0);
		this.p_addChild(m_headerArea);
		
		// Gap used between header, picture, grid and keyboard and under the keyboard; 18 px on a
		// 1000 px tall scene.
		float t_spacing=0.018f*this.p_height();
				
		m_picture=new c_PictureArea().m_PictureArea_new(this.p_width(),this.p_height()*0.25f,this);
		m_picture.p_setAnchorPoint(0.5f,0);	
		m_picture.p_setPosition(this.p_width()*0.5f,m_headerArea.p_bottom()+t_spacing);
		this.p_addChild(m_picture);
	
		float t_gridWidth;
		// Narrow screens (width over height below 0.6, e.g. 540 by 1000 gives 0.54) let grid and
		// keyboard use 98% of the width; wider ones use 90%.
		if( (this.p_width()/this.p_height())<0.6f ){
			t_gridWidth=this.p_width()*0.98f;
		}else{
			t_gridWidth=this.p_width()*0.9f;
		}
		
		m_keyboard=new c_KeyboardArea().m_KeyboardArea_new(t_gridWidth,this.p_height()*0.15f,this);
		m_keyboard.p_setAnchorPoint(0.5f,1);
		m_keyboard.p_setPosition(this.p_width()*0.5f,this.p_height()-t_spacing);
		this.p_addChild(m_keyboard);
						
		// Grid height is keyboard top minus picture bottom minus two gaps. For a 1000 px scene:
		// header bottom 65, picture 83 to 333, keyboard 832 to 982, so the grid is 832-333-36 =
		// 463 px tall, placed from 351 down to 814.
		m_grid=new c_GridArea().m_GridArea_new(t_gridWidth,m_keyboard.p_top()-m_picture.p_bottom()-2*t_spacing,this);		
		m_grid.p_setAnchorPoint(0.5f,0);		
		m_grid.p_setPosition(this.p_width()*0.5f,m_picture.p_bottom()+t_spacing);
		this.p_addChild(m_grid);		
		
		m_helpDialog=new c_PictureHelpDialog().m_PictureHelpDialog_new(this.p_height()*0.45f,this.p_height()*0.4f,c_UIText.m_help[bb_director.g_uiLanguageId],this);
		m_helpDialog.p_setPosition(this.p_width()*0.5f,this.p_height()*0.5f);
		m_helpDialog.p_visible2(false);
		// Help dialog sits on layer 13 and purchase on 12; input routing in p_receiveInput checks
		// help before purchase regardless of layer.
		this.p_addChild2(m_helpDialog,13);
			
		m_purchaseDialog=new c_PurchaseDialog().m_PurchaseDialog_new(this.p_height()*0.45f,this.p_height()*0.45f,c_UIText.m_getCoins[bb_director.g_uiLanguageId],this);
		m_purchaseDialog.p_setPosition(this.p_width()*0.5f,this.p_height()*0.5f);
		m_purchaseDialog.p_visible2(false);
		this.p_addChild2(m_purchaseDialog,12);		
			
		// ======= SETUP STAR EMITTERS ==============
		for(int t_i=0;t_i<bb_std_lang.length(m_starEmitters);t_i=t_i+1){
			m_starEmitters[t_i]=new c_Emitter().m_Emitter_new(bb_director.g_imagePool.p_getCached("images/star.png","",1,c_Image.m_DefaultFlags),null,null);			
			m_starEmitters[t_i].p_setParticleSize(this.p_height()*0.03f,0.25f);
			m_starEmitters[t_i].p_setFadeRate(-0.5f,0.1f);
			m_starEmitters[t_i].p_setEmissionRate(2000,0);
			m_starEmitters[t_i].m_maxEmittedParticles=20;
			m_starEmitters[t_i].m_emissionAngleVar=180;
			m_starEmitters[t_i].p_setParticleSpeed(this.p_height()*0.3f,this.p_height()*0.01f);
			m_starEmitters[t_i].p_setFriction(0.9f);
			m_starEmitters[t_i].p_setParticleAngularVelocity(0,90);
			m_starEmitters[t_i].p_setParticleGrowthRate2(-this.p_height()*0.02f);
			m_starEmitters[t_i].p_setParticleLifespan(2,0);
			m_starEmitters[t_i].m_particleAngleVar=180;
			// The first four share layer 8 with the dialog shade; the last two go on layer 5,
			// under both shades.
			if (t_i<4){
				this.p_addChild2(m_starEmitters[t_i],8);
			}else{
				this.p_addChild2(m_starEmitters[t_i],5);
			}
			m_starEmitters[t_i].p_cacheParticles(15);
		}					
		return this;
	}	
	
	/**
	 * Pays the periodic bonus once the saved alarm time has passed. The next alarm is set, coins
	 * added and data saved before any popup, so another resume before the new alarm pays nothing.
	 * With no alarm stored only the base resume runs.
	 */
	public boolean p_onResume(){		
		c_Date t_alarm=c_Data.m_getBonusAlarm();		
		if( t_alarm==null ){
			return super.p_onResume();
		}else{
			c_Date t_now=new c_Date().m_Date_new2(bb_app.g_GetDate2());
			if( t_now.p_Compare4(t_alarm)>=0 ){				
				c_Data.m_setNextBonusAlarm();
				this.p_addCoins(c_Data.m_PERIODIC_BONUS);
				c_Data.m_saveData();
				// A bonus popup already on screen is left untouched, but the coins are still added
				// and saved.
				if (m_bonusPopup==null || !m_bonusPopup.p_visible()){
					String t_text=c_TextManager.m_notificationTitle[bb_director.g_uiLanguageId]+":\n"+String.valueOf(c_Data.m_PERIODIC_BONUS)+" "+c_UIText.m_coins[bb_director.g_uiLanguageId]+"\n"+c_UIText.m_thankYouForPlaying[bb_director.g_uiLanguageId];		
					m_bonusPopup=p_showPopup(m_bonusPopup,c_UIText.m_bonus[bb_director.g_uiLanguageId],t_text,16);
				}								
			}			
			return super.p_onResume();
		}		
	}	
	
	/**
	 * Input goes to the base scene first, then to the first visible popup in fixed order (bonus,
	 * message, instructions, help, purchase, rate-us, ad). A visible popup takes all input, so the
	 * puzzle areas and back key get nothing while it is open.
	 */
	public boolean p_receiveInput(){		
		if( super.p_receiveInput()==true ){
			return true;			
		}
		
		if (m_bonusPopup!=null && m_bonusPopup.p_visible()){
			return m_bonusPopup.p_receiveInput();
		}else if (m_msgPopup!=null && m_msgPopup.p_visible()){
			return m_msgPopup.p_receiveInput();
		}else if (m_instructionsPopup!=null && m_instructionsPopup.p_visible()){
			return m_instructionsPopup.p_receiveInput();
		}else if (m_helpDialog.p_visible()){
			return m_helpDialog.p_receiveInput();
		}else if (m_purchaseDialog!=null && m_purchaseDialog.p_visible()){
			return m_purchaseDialog.p_receiveInput();
		}else if (m_rateUsDialog!=null && m_rateUsDialog.p_visible()){
			return m_rateUsDialog.p_receiveInput();
		}else if (m_adDialog!=null && m_adDialog.p_visible()){
			return m_adDialog.p_receiveInput();
		}	
		
		// The picture area is served before the back key and touch handling.
		if (m_picture.p_receiveInput()){
			return true;
		}
		
		// escape key, joystick button or back button leaves the scene
		if( bb_input.g_KeyHit(27)!=0 || bb_input.g_JoyHit(6,0)!=0 || bb_director.g_activity.p_isBackPressed(false) ){
			p_exitScene2(true);
			return true;
		}
		
		// While the next button shows, a touch outside it returns false and never reaches the
		// grid, keyboard or header.
		if( bb_input.g_TouchHit(0)!=0 ){			
			if (m_nextButton!=null && m_nextButton.p_visible()){
				if (m_nextButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
					bb_director.g_soundManager.p_playSound(0,-1,1);
					p_onNextButtonPressed();
					return true;
				}else{
					return false;
				}
			}
			
			// The first of grid, keyboard and header that handles the touch stops the others from
			// seeing it.
			if (m_grid.p_receiveInput()){
				return true;
			}
			if (m_keyboard.p_receiveInput()){
				return true;
			}
			if (m_headerArea.p_receiveInput()){
				return true;
			}			
			
			return false;
		}
		
		return false;		
	}	
	
	public void p_showHelpDialog(){
		m_helpDialog.p_show(true);
	}
	
	public int[] p_getBgColor(){
		return m_bgColor;
	}
	
	
	// ********************************************************************
	// Event handlers
	// ********************************************************************
	
	public void p_onWordFocusChanged(c_WordData t_wordData){
		if (t_wordData!=null){
			m_keyboard.p_initWith3(t_wordData);		
		}		
		return;
	}
	
	public boolean p_canAddLetters(String t_letters){
		return m_grid.p_canAddLetters(t_letters);
	}
	
	public void p_addLetters(String t_letters){
		m_grid.p_addLetters(t_letters);
		return;
	}
	
	public boolean p_canRemoveLetters(String t_letters){
		return m_grid.p_canRemoveLetters(t_letters);
	}
	
	/**
	 * When the grid itself removed letters, only the matching keyboard keys are deselected and
	 * true is returned, so the removal is not sent back to the grid; requests from other sources
	 * go to the grid and return its result.
	 */
	public boolean p_removeLetters(String t_letters,c_Node2d t_requestSource){		
		if (t_requestSource==m_grid){
			m_keyboard.p_setSelected(t_letters,false,false);
			return true;
		}
		return m_grid.p_removeLetters2(t_letters);
	}
	
	/**
	 * Locks or unlocks both input areas together; the dialog shade uses the same switch.
	 */
	public void p_lockPuzzleAreas(boolean t_on){
		m_keyboard.p_setLocked(t_on);
		m_grid.p_setLocked(t_on);
		return;
	}
	
	/**
	 * Input is locked at once. If the whole puzzle is now solved it stays locked until
	 * p_startNextPuzzle unlocks it; otherwise it is unlocked after focus moves to another word.
	 * Coins come from m_points at the clamped level, only for words not solved by a hint and only
	 * outside replay.
	 */
	public void p_onWordSolved(c_WordData t_wordData){
		this.p_lockPuzzleAreas(true);		
		if( t_wordData.m_solvedByHint==false && m_isReplay==false ){
			this.p_addCoins(c_Data.m_points[bb_math.g_Min(bb_std_lang.length(c_Data.m_points)-1,m_level)]);
		}
		if( m_currentPuzzle.p_isSolved() ){
			m_solvedCount=m_solvedCount+1;
			m_headerArea.p_updateSolvedCount(m_solvedCount);			
			int t_nextLevel=-1;
			if( !m_isReplay ){
				int t_unlockThreshold=0;			 
				// Levels beyond the threshold table use 0, which needs m_solvedCount of at least 5
				// before unlocking.
				if( m_level<bb_std_lang.length(c_Data.m_UNLOCK_THRESHOLD) ){
					t_unlockThreshold=c_Data.m_UNLOCK_THRESHOLD[m_level];
				}
				// Example: with a threshold of 2, the third solved puzzle gives 5-3 = 2 remaining,
				// which meets the threshold and unlocks level+1.
				int t_remaining=5-m_solvedCount;
				if( t_remaining<=t_unlockThreshold ){
					// unlock more levels
					if( c_Data.m_getLevelStatus2(m_level+1)!=1 ){
						t_nextLevel=m_level+1;
						c_Data.m_unlockLevel(t_nextLevel);
					}
					
				}					
				// The solved word is saved before level-up handling, whether or not a level was
				// unlocked.
				m_currentPuzzle.p_save2(t_wordData,true);
				if( t_nextLevel>0 ){
					// unlocked the next level
					m_keyboard.p_showInfoLabel(true,"");
					bb_firebase.g_firebaseClient.p_logEventLevelUp(t_nextLevel,bb_director.g_uiLanguageCode(false));
					
					// The backend level is only raised: a stored value already at or above the new
					// level is kept and nothing is saved.
					if( bb_parse.g_parseClient.p_isValidSession() && bb_parse.g_parseClient.m_myGameData.p_isInitialized() ){
						int t_parseLevel=bb_parse.g_parseClient.m_myGameData.p_GetItem3("level",0);
						if( t_nextLevel>t_parseLevel ){
							bb_parse.g_parseClient.m_myGameData.p_AddPrim2("level",t_nextLevel);
							bb_parse.g_parseClient.m_myGameData.p_save();
						}
					}
				}
			}
			this.p_showNextButton();
			return;
		}
		// move focus
		if( !m_isReplay ){
			// Replay skips saving but still moves focus and unlocks input.
			m_currentPuzzle.p_save2(t_wordData,true);
		}
		m_grid.p_moveFocusToRandomUnsolved();
		this.p_lockPuzzleAreas(false);
		return;
	}
	
	/**
	 * Dispatches on which popup sent the press, compared by reference against the scene's own
	 * dialog fields.
	 */
	public void p_onButtonPressed(c_Popup t_popup,int t_buttonIndex){
		if( t_popup==m_helpDialog ){			
		
			switch( (t_buttonIndex) ){
			case 0:
				// reveal letters
				int t_coins=c_Data.m_getCoinCount();
				// Cost comes from m_letterCost at the clamped level; e.g. level 9 with a 5-entry
				// table uses index 4. Outside replay, too few coins opens the purchase dialog
				// instead; in replay the reveal is free.
				int t_cost=c_Data.m_letterCost[bb_math.g_Min(bb_std_lang.length(c_Data.m_letterCost)-1,m_level)];
				if( t_coins<t_cost && m_isReplay==false ){
					m_purchaseDialog.p_show(true);
				}else{
					// A null result charges nothing and saves nothing.
					c_WordData t_wordData=m_grid.p_revealLetters(false);
					if( t_wordData!=null ){
						m_keyboard.p_syncWithWordData(t_wordData);
						if( m_isReplay==false ){
							this.p_addCoins(-t_cost);
							bb_firebase.g_firebaseClient.p_logEventSpendVirtualCurrency("reveal letters","coins",t_cost);
						}
						// A reveal that completes the word goes through p_onWordSolved, which does
						// its own saving; otherwise the partial state is saved here outside
						// replay.
						if( t_wordData.p_isSolved() ){
							this.p_onWordSolved(t_wordData);
						}else if( m_isReplay == false ){						
							m_currentPuzzle.p_save2(t_wordData,true);
						}
					}				
				}
			
				break;			
			case 1:
				// reveal word
				int t_coins2=c_Data.m_getCoinCount();
				int t_cost2=c_Data.m_wordCost[bb_math.g_Min(bb_std_lang.length(c_Data.m_wordCost)-1,m_level)];
				
				if( t_coins2<t_cost2 && m_isReplay==false ){
					m_purchaseDialog.p_show(true);
				}else{
					// The revealed word is handed to p_onWordSolved without checking p_isSolved.
					c_WordData t_wordData=m_grid.p_revealLetters(true);
					if( t_wordData!=null ){
						m_keyboard.p_syncWithWordData(t_wordData);
						if( m_isReplay==false ){
							this.p_addCoins(-t_cost2);
							bb_firebase.g_firebaseClient.p_logEventSpendVirtualCurrency("reveal word","coins",t_cost2);
						}
						this.p_onWordSolved(t_wordData);
					}
				}
	
				break;			
			case 2:
				// shuffle letters
				m_keyboard.p_shuffle();
				break;
			}			
		}else if( t_popup==m_rateUsDialog ){
			// Button 0 records the rating, pays 50 coins and saves, opens the store page only when
			// both the store URI and package id are set, then leaves without an ad. Any other
			// button leaves with an ad attempt.
			if( t_buttonIndex==0 ){
				// navigate to market
				c_Data.m_setRated(true);
				this.p_addCoins(50);
				c_Data.m_saveData();
				if( bb_.g_marketUriBase[1].length()>0 && bb_.g_packageId[1].length()>0 ){
					bb_utilities.g_launchBrowser(bb_.g_marketUriBase[1]+bb_.g_packageId[1]);
				}
				p_exitScene2(false);
			}else{
				p_exitScene2(true);				
			}
		}else if( t_popup==m_adDialog ){
			// Whatever the button index, the scene is left afterwards without another ad attempt.
			switch( (t_buttonIndex) ){
			case 0:
				// Tap for installs
				bb_.g_adManager.p_setAdClicked();
				if( bb_.g_adManager.p_adCoins()>0 ){
					this.p_addCoins(bb_.g_adManager.p_adCoins());
					c_Data.m_saveData();
				}
				bb_utilities.g_launchBrowser(bb_.g_marketUriBase[1]+bb_.g_adManager.p_appId());
				break;
			case 1:
				// snooze
				bb_.g_adManager.p_snoozeAd();
				break;	
			}			
			p_exitScene2(false);
		}else if( t_popup==m_purchaseDialog ){
			// purchase coins			
			if( t_buttonIndex>=0 ){
				p_initPurchaseRequest(t_buttonIndex);
			}
		}else if (t_popup==m_msgPopup){
			// show the help dialog again
			m_helpDialog.p_show(true);
		}		
		return;
	}
	
	public void p_showDialogShade(boolean t_on){
		m_dlgShade.p_show(t_on);
		p_lockPuzzleAreas(t_on);
		return;
	}
	
	public void p_showZoomedClue(c_Sprite t_photo,boolean t_on){
		// The zoomed photo lives in the scene on layer 7, between the clue shade and the dialog
		// shade.
		if( t_on ){
			this.p_addChild2(t_photo,7);
		}else{
			this.p_removeChild(t_photo);
		}
		m_clueShade.p_show(t_on);
		return;
	}
	
 	/**
 	 * Leaves for the level scene unless an ad dialog was shown, in which case the scene stays
 	 * until that dialog's button calls p_exitScene2(false). When t_showAd is false the
 	 * short-circuit skips p_showAdDialog entirely.
 	 */
 	public void p_exitScene2(boolean t_showAd){
		if( t_showAd==false || this.p_showAdDialog()==false ){
			bb_director.g_replaceScene(new c_LevelScene().m_LevelScene_new(),true,true);
		}
		return;
	}		

	/**
	 * With puzzles left, starts the next one. When the list is empty, one end-of-session offer is
	 * chosen: the sign-up screen if available and the rating invite was already shown or cannot be
	 * offered, else the rate-us dialog, else an exit with an ad attempt.
	 */
	public void p_onNextButtonPressed(){
		m_dlgShade.p_show(false);
		if( m_msgLabel!=null ){
			m_msgLabel.p_visible2(false);
		}
		if( m_nextButton!=null ){
			m_nextButton.p_visible2(false);
		}
		if( m_puzzles.p_Size()>0 ){
			this.p_startNextPuzzle();
			
		}else{
			boolean t_ratingFunctionAvailable=false;
			boolean t_signupScreenAvailable=false;
			
			// Rating is offered only when the invitation mode is below 2, store URI and package id
			// are non-empty, and the player has not rated.
			if( bb_.g_ratingInvitationMode<2 && bb_.g_marketUriBase[1].length()>0 && bb_.g_packageId[1].length()>0 && c_Data.m_hasRated()==false ){
				t_ratingFunctionAvailable=true;
			}
			
			// Sign-up needs a language id below 7, an existing client without a valid session, no
			// offer yet on this client, and fewer than three offers counted.
			if( bb_director.g_uiLanguageId<7 && bb_parse.g_parseClient!=null && bb_parse.g_parseClient.p_isValidSession()==false && bb_parse.g_parseClient.m_hasOfferedSignup==false && bb_parse.g_parseClient.p_signupOfferCount()<3 ){
				t_signupScreenAvailable=true;
			}
			
			if( t_signupScreenAvailable && (bb_.g_ratingInvitationShown || t_ratingFunctionAvailable==false) ){
				bb_parse.g_parseClient.m_hasOfferedSignup=true;
				bb_parse.g_parseClient.p_signupOfferCount2(bb_parse.g_parseClient.p_signupOfferCount()+1);
				c_BackendInitialScreen t_signupScreen=new c_BackendInitialScreen().m_BackendInitialScreen_new(c_ImageManager.m_isNightMode,this);
				t_signupScreen.p_show2(this,false);
				// Exit is deferred until a backend screen reports back through
				// p_onBackendUIResult.
				m_isPendingSceneExit=true;
																				
			}else if( t_ratingFunctionAvailable ){
				// show rate us dialog
				m_rateUsDialog=new c_RateUsDialog().m_RateUsDialog_new(this.p_height()*0.4f,this.p_height()*0.4f,c_UIText.m_bonus[bb_director.g_uiLanguageId],this);		
				m_rateUsDialog.p_setPosition(this.p_width()*0.5f,this.p_height()*0.5f);
				m_rateUsDialog.p_visible2(false);
				this.p_addChild2(m_rateUsDialog,11);
				m_rateUsDialog.p_show(true);
				bb_.g_ratingInvitationShown=true;
				
			}else{												
				this.p_exitScene2(true);
			}
		}
		return;
	}
	
	/**
	 * Set only by the sign-up offer; tells p_onBackendUIResult to leave the scene when a backend
	 * screen closes.
	 */
	boolean m_isPendingSceneExit=false;
	/**
	 * Result 1 from the promo screen credits m_promoCoins, saves and clears it. A result from any
	 * other backend screen exits only when an exit was deferred; the verify-email screen is
	 * created without this callback.
	 */
	public void p_onBackendUIResult(c_BackendUIScreen t_screen,int t_result){
		if( t_screen==m_backendPromoDialog ){
			if( t_result==1 ){
				// redeem code
				p_addCoins(m_promoCoins);
				c_Data.m_saveData();
				m_promoCoins=0;
			}
			
		}else if( m_isPendingSceneExit ){
			p_exitScene2(true);			
		}
		return;
	}
	
	public void p_initPurchaseRequest(int t_buttonIndex){		
		String t_sku=c_Data.m_getSku(t_buttonIndex);
		bb_.g_purchaseManager.p_sendPurchaseRequest(t_sku);		
		return;
	}
		
	/**
	 * Status 0 shows success and refreshes the coin count and help buttons; statuses 2 and 3 show
	 * the cancelled title with their own message; 1 shows nothing; any other value shows the error
	 * title with message 4. Coins are only re-read from data here, never added.
	 */
	public void p_onPurchaseComplete(int t_purchaseStatus,c_Product t_product,int t_quantity,String t_sku){
		if( t_purchaseStatus==0 ){
			m_msgPopup=p_showPopup(m_msgPopup,c_UIText.m_success[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][t_purchaseStatus],15);
			m_headerArea.p_updateCoinCount(c_Data.m_getCoinCount());
			m_helpDialog.p_updateButtonStatus();
		}else if( t_purchaseStatus==3 ){
			m_msgPopup=p_showPopup(m_msgPopup,c_UIText.m_cancelled[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][t_purchaseStatus],15);
		}else if( t_purchaseStatus==1 ){
			// no message for this status
		}else if( t_purchaseStatus==2 ){
			m_msgPopup=p_showPopup(m_msgPopup,c_UIText.m_cancelled[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][t_purchaseStatus],15);			
		}else{
			m_msgPopup=p_showPopup(m_msgPopup,c_UIText.m_error[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][4],15);
		}
		return;
	}
	/**
	 * Restored purchases get no response in this scene.
	 */
	public void p_onRestorePurchasesComplete(int t_purchaseStatus,c_Product[] t_newlyPurchasedProducts){
		return;
	}
		
	public void p_startNextPuzzle(){
		// Each call takes the first puzzle from the list. p_onNextButtonPressed checks that the
		// list is not empty before calling; p_initWith2 does not.
		m_currentPuzzle=m_puzzles.p_RemoveFirst();
		
		// Network Ads - Show interstitial
		boolean t_runningNetworkInterstitial=false;
		// Interstitials need network ads on, a positive frequency and a non-paying user. The
		// countdown drops by one per puzzle; at zero an ad is shown and the countdown reset, or,
		// if none is ready, one is loaded and the countdown stays at zero to retry next puzzle.
		// Frequency 3 gives an ad, three puzzles without, then another.
		if( bb_.g_isNetworkAdsEnabled && bb_.g_interstitialFrequency>0 && bb_.g_isPayingUser==false ){
			if( bb_.g_interstitialCountdown<=0 ){			
				if( NetworkAdManager.isInterstitialReady() ){
					NetworkAdManager.showInterstitial();
					bb_.g_interstitialCountdown=bb_.g_interstitialFrequency;
					t_runningNetworkInterstitial=true;
				}else{
					NetworkAdManager.loadInterstitial();
				}				
			}else{
				bb_.g_interstitialCountdown=bb_.g_interstitialCountdown-1;
			}
		}
		// The promo screen is skipped on a puzzle that starts an interstitial, so the two never
		// stack.
		if( !t_runningNetworkInterstitial ){
			// Promo Screen
			p_showBackendPromoScreen();			
		}
		
		// The grid is initialised from the puzzle and returns the focused word that seeds the
		// keyboard; unlocking comes last so input stays blocked until both areas are ready.
		m_picture.p_setPhoto(m_currentPuzzle.m_photoPath);
		c_WordData t_focusedWordData=m_grid.p_initWith4(m_currentPuzzle);
		m_keyboard.p_initWith3(t_focusedWordData);				
		this.p_lockPuzzleAreas(false);
		return;
	}	
	
	/**
	 * Returns early for language ids 7 and up, without a valid session, or before config and game
	 * data are loaded. An email that is set but unverified shows the verify screen while the
	 * reminder flag is false, and no promo is offered in that case.
	 */
	public void p_showBackendPromoScreen(){
		if( bb_director.g_uiLanguageId>=7 || bb_parse.g_parseClient.p_isValidSession()==false ){
			return;
		}
		if( bb_parse.g_parseClient.m_me.p_email().length()>0 && bb_parse.g_parseClient.m_me.p_isEmailVerified()==false ){
			if( bb_parse.g_parseClient.m_hasRemindedToVerifyEmail==false ){
				c_BackendVerifyEmailScreen t_verifyDialog=new c_BackendVerifyEmailScreen().m_BackendVerifyEmailScreen_new(c_ImageManager.m_isNightMode,null);
				t_verifyDialog.p_show2(this,false);
			}
			return;
		}else if( bb_parse.g_parseClient.m_config.p_isInitialized()==false || bb_parse.g_parseClient.m_myGameData.p_isInitialized()==false ){
			return;
		}
		
		// Offers the first unredeemed promo with a positive bonus, in key enumeration order, then
		// stops; m_promoCoins keeps the last checked bonus even when no screen is shown.
		for(c_KeyEnumerator2 t_=bb_parse.g_parseClient.m_config.m_promos.p_Keys().p_ObjectEnumerator();t_.p_HasNext();){
			String t_promoId=t_.p_NextObject();
			if( bb_parse.g_parseClient.m_myGameData.p_isRedeemed(t_promoId)==false ){
				m_promoCoins=bb_parse.g_parseClient.m_config.m_promos.p_Get(t_promoId).p_GetItem3("bonus",0);			
				String t_benefitText=String.valueOf(m_promoCoins)+" "+c_UIText.m_coins[bb_director.g_uiLanguageId];
				if( m_promoCoins>0 ){			
					m_backendPromoDialog=new c_BackendPromoScreen().m_BackendPromoScreen_new(c_ImageManager.m_isNightMode,t_benefitText,t_promoId,this);
					m_backendPromoDialog.p_show2(this,false);
					break;
				}
			}
		}		
		return;
	}
	
	/**
	 * Must run before play: it loads the puzzles, sets header, help costs and the optional
	 * instructions, then starts the first puzzle. In replay m_solvedCount is not reloaded from
	 * saved data.
	 */
	public void p_initWith2(int t_level,boolean t_isReplay){
		m_level=t_level;
		m_isReplay=t_isReplay;
		m_puzzles=c_Data.m_getAllPuzzlesForLevel(t_level,t_isReplay);
		if( t_isReplay==false ){
			m_solvedCount=c_Data.m_getDoneCount(t_level);
		}
		m_headerArea.p_init8(t_level,m_solvedCount);
		// Four cost entries: letter cost and word cost at the clamped level, then two zeros.
		m_helpDialog.p_setItemCosts( new int[]{c_Data.m_letterCost[bb_math.g_Min(bb_std_lang.length(c_Data.m_letterCost)-1,t_level)],c_Data.m_wordCost[bb_math.g_Min(bb_std_lang.length(c_Data.m_wordCost)-1,t_level)],0,0} );
		m_helpDialog.p_updateButtonStatus();
		
		// The null check keeps a second call on this scene from adding another instructions popup.
		if( t_level==0 && m_solvedCount==0 && m_instructionsPopup==null ){
			// Show instructions only for the first level of the first puzzle
			m_instructionsPopup=new c_TextPopup().m_TextPopup_new(this.p_height()*0.4f,this.p_height()*0.45f,c_UIText.m_rules[bb_director.g_uiLanguageId],c_TextManager.m_helpText[bb_director.g_uiLanguageId],null,0.035f);			
			m_instructionsPopup.p_setPosition(this.p_width()*0.5f,this.p_height()*0.5f);
			this.p_addChild2(m_instructionsPopup,14);
			m_instructionsPopup.p_show(true);
		}
		
		this.p_startNextPuzzle();
		return;
	}
	
	/**
	 * A negative quantity spends coins. Saving is not done here; callers that need it call
	 * m_saveData themselves.
	 */
	public void p_addCoins(int t_quantity){
		c_Data.m_addCoins(t_quantity);
		m_headerArea.p_updateCoinCount(c_Data.m_getCoinCount());
		m_helpDialog.p_updateButtonStatus();
		return;
	}
	
	/**
	 * An existing popup is reused with new text, so t_z only applies when the popup is first
	 * created; callers keep the returned popup for the next call.
	 */
	public c_TextPopup p_showPopup(c_TextPopup t_popup,String t_title,String t_msg,int t_z){
		if( t_popup!=null ){
			t_popup.p_setMsg(t_title,t_msg);
		}else{
			t_popup=new c_TextPopup().m_TextPopup_new(this.p_height()*0.4f,this.p_height()*0.3f,t_title,t_msg,this,0.035f);
			t_popup.p_setPosition(this.p_width()*0.5f,this.p_height()*0.5f);
			t_popup.p_visible2(false);
			this.p_addChild2(t_popup,t_z);
		}
		t_popup.p_show(true);
		return t_popup;
	}
	
	/**
	 * Returns false with no dialog when the ad manager chooses no ad; otherwise builds a new ad
	 * dialog on layer 10, with the coin bonus line appended when positive.
	 */
	public boolean p_showAdDialog(){
		if( bb_.g_adManager.p_chooseNextAd()==false ){
			return false;
		}else{
			String t_text=bb_.g_adManager.p_adText();
			if( bb_.g_adManager.p_adCoins()>0 ){
				t_text+="\n"+c_UIText.m_bonus[bb_director.g_uiLanguageId]+": "+String.valueOf(bb_.g_adManager.p_adCoins())+" "+c_UIText.m_coins[bb_director.g_uiLanguageId];
			}else{
				t_text=""+t_text;
			}
			m_adDialog=new c_AdDialog().m_AdDialog_new(this.p_height()*0.45f,this.p_height()*0.45f,bb_.g_adManager.p_adTitle(),t_text,this);
			m_adDialog.p_setPosition(this.p_width()*0.5f,this.p_height()*0.5f);
			this.p_addChild2(m_adDialog,10);
			m_adDialog.p_show(true);
			return true;
		}		
	}
	
	/**
	 * Resetting the emitted count lets the emitter burst again up to its particle limit; the index
	 * must lie between 0 and 5.
	 */
	public void p_fireEmitter(int t_emitterIndex,float t_posX,float t_posY,float t_delaySec){
		m_starEmitters[t_emitterIndex].p_setPosition(t_posX,t_posY);
		m_starEmitters[t_emitterIndex].m_emittedParticleCount=0;
		m_starEmitters[t_emitterIndex].p_setStartDelay(t_delaySec);
		m_starEmitters[t_emitterIndex].m_emitting=true;		
		return;
	}
	
	/**
	 * Four bursts at random points, delayed by 0, 0.25, 0.5 and 0.75 seconds so the stars pop in
	 * sequence.
	 */
	public void p_showNextButton(){	
		// effects
		for(int t_i=0;t_i<=3;t_i=t_i+1){
			this.p_fireEmitter(t_i,bb_random.g_Rnd3(this.p_width()),bb_random.g_Rnd3(this.p_height()),((float)(t_i))*0.25f);
		}
		m_dlgShade.p_show(true);
		
		bb_director.g_soundManager.p_playSound(1,-1,1);
		// Truncating a random value below 4 picks one of the first four bravo texts.
		String t_msgText=c_UIText.m_bravoText[bb_director.g_uiLanguageId][((int)(bb_random.g_Rnd3(4.0f)))];
		if( m_msgLabel==null ){
			m_msgLabel=new c_Label().m_Label_new(t_msgText,bb_uigraphics.g_boldFont,1,1,false,false,0,0,"");
			this.p_addChild2(m_msgLabel,9);
		}else{
			m_msgLabel.p_visible2(true);
			m_msgLabel.p_setText(t_msgText,"");
		}		
		// Scale is the smaller of two ratios, keeping the label within 8% of the height and 80% of
		// the width; a 40 by 400 label on a 600 by 1000 scene gives min(80/40, 480/400) = 1.2.
		m_msgLabel.p_resizeBy2( bb_math.g_Min2(this.p_height()*0.08f/m_msgLabel.p_height(),this.p_width()*0.8f/m_msgLabel.p_width()),true,true );
		m_msgLabel.p_setPosition(this.p_width()*0.5f, this.p_height()*0.35f);
		if( c_ImageManager.m_isNightMode==false ){
			m_msgLabel.p_setColor2(c_ImageManager.m_COLOR_D_ORANGE);
		}			
		
		
		if (m_nextButton==null){
			float t_height=this.p_height()*0.08f;
			// Button is five times its height wide, capped at half the scene width.
			float t_width=bb_math.g_Min2(t_height*5,this.p_width()*0.5f);
			m_nextButton=new c_SimpleButton().m_SimpleButton_new(t_width,t_height,c_UIText.m_nxt[bb_director.g_uiLanguageId],bb_uigraphics.g_boldFont,c_UIGraphics.m_COLOR_WHITE,c_ImageManager.m_COLOR_D_GREEN);
			this.p_addChild2(m_nextButton,9);
		}else{
			m_nextButton.p_visible2(true);
		}
		// Re-placed on every call one button height below the label, since the label's text and
		// size change each time.
		m_nextButton.p_setPosition(this.p_width()*0.5f,m_msgLabel.p_bottom()+m_nextButton.p_height());
	}
}
