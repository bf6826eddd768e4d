package com.valritor.connect3;

/**
 * Persistent app data (coins, language packs, puzzle progress),
 * stored as encoded JSON in the shared preferences.
 */
class c_Data{

//##############################################################
//static m_-Functions
//##############################################################

	public static c_JSONObject m_getLangPack(int langId){
		// Each language has its own pack under key "lp_<id>", so progress and level unlocks are
		// kept per language.
		String index=("lp_"+String.valueOf(langId));
		c_JSONObject langPack=null;
		if(m_data.m_values.p_Contains(index)==true){
			langPack=bb_std_lang.as(c_JSONObject.class,m_data.p_GetItem(index));
		}else{
			//create new Language Pack
			langPack=(new c_JSONObject().m_JSONObject_new());
			// A missing pack is created and stored in the data right away, so later writes to it
			// are kept on the next save without adding it again.
			m_data.p_AddItem(index,langPack);
		}
		return langPack;
	}
	
	public static c_JSONObject m_getLangPack2(){
		return m_getLangPack(bb_director.g_uiLanguageId);
	}
	
	//----------------------------------------------
	// getter & setters
	//----------------------------------------------
	public static void m_loadData(){
		// An empty or missing entry decodes to an empty string and falls through to "{}", so a
		// first start yields empty data.
		String dataString=bb_director.g_sharedPreferences.p_GetItem2("data","");
		
		//stored data is XOR-encoded and Base64-wrapped
		String dataStringDecoded=bb_std_lang.fromChars(c_XORCipher.m_decode(c_Base64.m_decode(dataString)));
		if(dataStringDecoded.length()!=0){
			dataString=dataStringDecoded;
		}else{
			dataString="";
		}
		// Parsing "{}" gives an empty object, so every getter below returns its default.
		if(dataString.length()==0 ){dataString="{}";}
		
		m_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(dataString));
		// A stored language below zero, or none, leaves no language selected and m_langPack is
		// left unset until m_setLanguage runs.
		bb_director.g_uiLanguageId=m_data.p_GetItem3("l",-1);
			
		if(bb_director.g_uiLanguageId>=0){
			m_langPack=m_getLangPack2();
		}
	}
	
	//----------------------------------------------
	// various getter & setters
	//----------------------------------------------
	public static int m_getLevelStatus(int levelId,c_JSONObject langPack){
	
		//|level zero is alway unlocked|
		if(levelId==0)return 1;
		
		String index=("l_"+String.valueOf(levelId));
		// Status 0 means locked and 1 unlocked; a level with no stored key counts as locked.
		return langPack.p_GetItem3(index,0);
	}
	
	public static int m_getLevelStatus2(int levelId){
		// Reads from m_langPack, so a language must have been set or loaded first.
		return m_getLevelStatus(levelId, m_langPack);
	}
	
	public static int m_getLevelCount(){
		if(bb_director.g_uiLanguageId<0)return 0;
		// Indexed by language id; with no language selected the count is 0, so callers looping
		// over levels do nothing.
		return m_LEVEL_COUNT[bb_director.g_uiLanguageId];
	}
	
	public static boolean m_allLevelsUnlocked(){
		int i=0;
		for(i=0;i<m_getLevelCount();i=i+1){	
			// Level 0 always reports 1, so it never makes this return false.
			if(m_getLevelStatus2(i)==0){
				return false;
			}
		}
		return true;
	}
	
	public static String m_getSku(int index){
		return m_sku[index];
	}	
	
	public static String[] m_getAllSkus(){
		// The result is sized by m_skuCoins, so m_sku needs at least as many entries as
		// m_skuCoins.
		String[] all=bb_std_lang.stringArray(bb_std_lang.length(m_skuCoins));
		for(int i=0;i<bb_std_lang.length(m_skuCoins);i=i+1){
			all[i]=m_getSku(i);
		}
		return all;	
	}
	
	public static c_Date m_getBonusAlarm(){
		final String dateString=m_data.p_GetItem2("b","");
		if(dateString.length()>0){
			return (new c_Date().m_Date_new3(dateString));
		}else{
			return null;
		}
	}
	
	//creates the next alarm 
	public static boolean m_setNextBonusAlarm(){
		boolean result=true;
		//delete all possible notifications
		int i=0;
		// Clears ids 0 to 4, the same ids the loop below schedules, so older alarms are never left
		// behind.
		for(i=0;i<4+1;i=i+1){
			bb_.g_localNotifications.cancelNotification(i);
		}
		if(m_PERIODIC_BONUS_FREQ>0 && m_PERIODIC_BONUS>0 && bb_director.g_uiLanguageId>=0){
			c_Date nextAlertDate=(new c_Date().m_Date_new2(bb_app.g_GetDate2()));
			// m_PERIODIC_BONUS_FREQ is in hours here; with a value of 24 the stored date is one
			// day from now.
			nextAlertDate.p_shiftBy(0,m_PERIODIC_BONUS_FREQ,0,0);
			// Stores only the first alarm date; the notifications scheduled below repeat at 1x to
			// 5x the period.
			m_data.p_AddPrim4("b",nextAlertDate.p_toISOString());
			//create new alert (max 5 times in a row)
			for(i=0;i<4+1;i=i+1){
				// The delays are FREQ*(i+1), so with FREQ 24 they fire after 24, 48, 72, 96 and
				// 120.
				bb_.g_localNotifications.setNotification(i,0,(m_PERIODIC_BONUS_FREQ*(i+1)),0,0,c_TextManager.m_notificationTitle[bb_director.g_uiLanguageId],c_TextManager.m_notificationMessage[bb_director.g_uiLanguageId],true);
			}
		}else{
			// With the bonus off or no language, the stored date is dropped so
			// m_setFirstBonusAlarm will schedule again later.
			if (m_data.m_values.p_Contains("b")) m_data.p_RemoveItem("b");
			result=false;
		}
		return result;	
	}
	
	//saves all the changes to local storage with simple encoding
	public static void m_saveData(){
		String dataString=m_data.p_ToJSONString();
		
		// The same XOR then Base64 layering that m_loadData undoes in reverse order.
		dataString=c_Base64.m_encode(c_XORCipher.m_encode2(bb_std_lang.toChars(dataString)));
		
		bb_director.g_sharedPreferences.p_AddPrim4("data",dataString);
		// Changes held only in m_data are lost unless this runs.
		bb_director.g_sharedPreferences.p_commit();
	}
	
	//creates first alert, doesn't do anything if bonus date has been previously set
	public static void m_setFirstBonusAlarm(){
		c_Date curDate=m_getBonusAlarm();
		// A stored date means alarms were set before, so nothing is rescheduled or saved.
		if(curDate==null){
			if(m_setNextBonusAlarm())m_saveData();
		}
	}
	
	public static void m_setLanguage(int languageId){
		// Ids out of range or of inactive languages are silently ignored.
		if(languageId>=0 && languageId<bb_std_lang.length(m_langActive) && m_langActive[languageId]!=0){
			bb_director.g_uiLanguageId=languageId;
			m_data.p_AddPrim2("l",languageId);
			// The pack is switched first, so a newly created pack is part of the data that the
			// alarm call may save.
			m_langPack=m_getLangPack2();
			m_setFirstBonusAlarm();//sets bonus alarm if none is pending
		}
	}
	
	public static int m_getCoinCount(){
		// Before the first coin change the count is m_START_COINS.
		return m_data.p_GetItem3("c",m_START_COINS);
	}
	
	//add coins to current count
	public static void m_addCoins(int amount){
		// Only the in-memory value changes; m_saveData has to be called to keep it.
		m_data.p_AddPrim2("c",m_getCoinCount()+amount);
	}
	
	//----------------------------------------------
	// progress data
	//----------------------------------------------
	//puzzle ids start at 1, five puzzles per level
	public static String m_getPuzzleId(int levelId,int puzzleId){
		// Level 0 puzzle 0 gives "1"; level 2 puzzle 4 gives "15".
		return String.valueOf(levelId*5+puzzleId+1);
	}
	
	//will read a specific section of json data ("p_6" for puzzle 6 for example)
	public static c_JSONObject m_getPuzzleProgress(String puzzleId){
		String index=("p_"+puzzleId);
		
		c_JSONObject puzzleProgress=null;
		if(m_langPack.m_values.p_Contains(index)==true){
			puzzleProgress=bb_std_lang.as(c_JSONObject.class,m_langPack.p_GetItem(index));
		}
		// Null when the puzzle has no saved progress yet.
		return puzzleProgress;
	}
	
	public static int m_getDoneCount(int levelId){
		//puzzles within locked levels are not counted even if data says so
		if(m_getLevelStatus2(levelId)==0)return 0;
	
		int doneCount=0;
		//count solved puzzles of this level
		int j=0;
		for(j=0;j<5;j=j+1){
			String puzzleId=m_getPuzzleId(levelId,j);
			c_JSONObject puzzleProgress=m_getPuzzleProgress(puzzleId);
			// Only status 1 counts as solved.
			if(puzzleProgress!=null && puzzleProgress.p_GetItem3("s",0)==1){
				doneCount=doneCount+1;
			}
		}
		return doneCount;
	}
	
	public static void m_eraseData(){
		m_langPack=(new c_JSONObject().m_JSONObject_new());
		// Only the current language's pack is replaced; coins, rating and other packs stay.
		m_data.p_AddItem(("lp_"+String.valueOf(bb_director.g_uiLanguageId)),m_langPack);
		m_saveData();
	}
	
	public static int m_getPuzzleStatus(c_JSONObject puzzleProgress){
		int puzzleStatus=0;//default value
		if(puzzleProgress!=null){
			puzzleStatus=puzzleProgress.p_GetItem3("s",0);
		}
		return puzzleStatus;
	}
	
	//puzzledata loading functions
	//puzzleId is also the name of the puzzle folder, e.g "6"
	public static c_PuzzleData m_loadPuzzle(String puzzleId,int levelId){
		c_PuzzleData puzzleData=(new c_PuzzleData().m_PuzzleData_new());
		puzzleData.m_id=puzzleId;
		
		//puzzle folder holds the photo and one grid file per language
		String folderPath="puzzles/"+puzzleId+"/";
		puzzleData.m_photoPath=folderPath+"1.jpg";
		
		//read ECW file with grid data
		String ecwPath=folderPath+bb_director.g_uiLanguageCode(true)+".ecw";
		final String ecwData=bb_app.g_LoadString(ecwPath);
	
		//last word id
		int wordId=0;
	
		//section of the file: 0 = header, 1 = across, 2 = down
		int section=0;
		
		//already saved progress of this puzzle
		c_JSONObject puzzleProgress=m_getPuzzleProgress(puzzleId);
		puzzleData.m_status=m_getPuzzleStatus(puzzleProgress);
		
		//get all puzzle data from the ecw file
		String[] lines=bb_std_lang.split(ecwData,"\n");
		int i=0;
		for(i=0;i<bb_std_lang.length(lines);i=i+1){
			String line=lines[i].trim();
		    
			// Blank lines and lines starting with ";" are skipped.
			if(line.length()!=0 && bb_std_lang.slice(line,0,1).compareTo(";")!=0 ){//skip comments
	
				//section headers
				if(bb_std_lang.slice(line,0,1).compareTo("*")==0){
					
					if(line.indexOf("Across")!=-1){
						section=1;
					}else if(line.indexOf("Down")!=-1){
						section=2;
					}
				}
				
				//get key values
				String[] keyValue=bb_std_lang.split(line,":");
				// Section header lines fall through here too; they only add a word when they hold
				// a colon with two coordinates.
				if(bb_std_lang.length(keyValue)>=2){
					if(section==0){
						//get maximum width and height
						if(keyValue[0].compareTo("Width")==0){
							// Width and Height are read only before the first section header.
							puzzleData.m_cols=Integer.parseInt(keyValue[1].trim().trim());
						}else if(keyValue[0].compareTo("Height")==0){
							puzzleData.m_rows=Integer.parseInt(keyValue[1].trim().trim());
						}
					}else{
						//for each word create one object
						String[] coordString=bb_std_lang.split(keyValue[1].trim(),",");
						// A word line must read "<word>:<col>,<row>"; other lines are reported and
						// skipped without taking a word id.
						if(bb_std_lang.length(coordString)!=2){
							bb_std_lang.print("Error: Incomplete coordinates in "+ecwData);
						}else{
							c_WordData w2=(new c_WordData().m_WordData_new());
							// Word ids are counted across both sections in file order, and saved
							// "s<n>"/"o<n>" keys depend on that order.
							w2.m_id=String.valueOf(wordId);
							w2.m_puzzleId=puzzleId;
							w2.m_col=Integer.parseInt(coordString[0].trim().trim());
							w2.m_row=Integer.parseInt(coordString[1].trim().trim());
							w2.m_isAcross=(section==1);
							
							c_JSONArray lettersIntArray=null;
							if (puzzleProgress!=null){
								if (puzzleProgress.m_values.p_Contains(("o"+String.valueOf(wordId)))){
									//already revealed letters from saved progress
									lettersIntArray=bb_std_lang.as(c_JSONArray.class,puzzleProgress.p_GetItem(("o"+String.valueOf(wordId))));
								}
								w2.m_status=puzzleProgress.p_GetItem3(("s"+String.valueOf(wordId)),0);
							}
							// Higher levels and puzzle ids reveal fewer letters; level 0 puzzle 1
							// gives 0.3+0.3=0.6, level 2 puzzle 15 gives 0.1+0.02=0.12.
							float revealPercentage=0.30f/(levelId+1)+0.3f/Integer.parseInt(puzzleId.trim());
							w2.p_setWord(keyValue[0].trim(),lettersIntArray,revealPercentage);												
							puzzleData.p_addWord(w2);
							wordId=wordId+1;
						}
					}
				}
			}
		}
		//after all words have been added cut away all unnecessary empty rows and columns
		puzzleData.p_trimGrid();
		return puzzleData;
	}
	//loads all puzzles
	//isReplay (true) loads all puzzles, even completed ones
	//isReplay (false) omits all puzzles that have already been completed
	public static c_ArrayList12 m_getAllPuzzlesForLevel(int levelId,boolean isReplay){
		c_ArrayList12 puzzles=(new c_ArrayList12().m_ArrayList_new());
		int i=0;
		for(i=0;i<5;i=i+1){
			String puzzleId=m_getPuzzleId(levelId,i);
			c_PuzzleData puzzle=m_loadPuzzle(puzzleId,levelId);
			// In replay mode every puzzle is returned, solved or not.
			if(!(puzzle.p_isSolved()) || isReplay==true){
				puzzles.p_Add12(puzzle);
			}
			if(isReplay==true){
				// Clearing runs after the solved check, so it does not change which puzzles were
				// picked.
				puzzle.p_clearSolvedStatus();
			}
		}
		return puzzles;
	}
	public static boolean m_hasRated(){
		return m_data.p_GetItem5("r",false);//default is false
	}
	public static boolean m_unlockLevel(int levelId){
		
		if(m_getLevelStatus2(levelId)==1){//level is already unlocked
			return false;
		}else{
			// Changes only the current language pack and is not saved here.
			m_langPack.p_AddPrim2("l_"+String.valueOf(levelId),1);
		}
		return true;
	}
	
	public static void m_markPuzzleAsSolved(String puzzleId,int wordCount){
		//save json object
		c_JSONObject puzzleProgress=m_getPuzzleProgress(puzzleId);
		if(puzzleProgress==null){
			puzzleProgress=(new c_JSONObject().m_JSONObject_new());
		}
		// With the puzzle marked solved, per-word entries are no longer needed and are removed
		// below.
		puzzleProgress.p_AddPrim2("s",1);
	
		//also delete all word entries (s0..sN + o0..oN)
		int j=0;
		for(j=0;j<wordCount;j=j+1){
			puzzleProgress.p_RemoveItem(("s"+String.valueOf(j)));
			puzzleProgress.p_RemoveItem(("o"+String.valueOf(j)));
		}
		
		m_langPack.p_AddItem("p_"+puzzleId,puzzleProgress);	
	}
	
	public static void m_updateWordStatus(String puzzleId,String wordId,int wordStatus,int[] letterStatus){
		//save json object
		c_JSONObject puzzleProgress=m_getPuzzleProgress(puzzleId);
		if(puzzleProgress==null){
			puzzleProgress=(new c_JSONObject().m_JSONObject_new());
		}
		// Only solved words store their status; other statuses leave any earlier "s" entry as it
		// was.
		if(wordStatus==1){
			puzzleProgress.p_AddPrim2("s"+wordId,wordStatus);
		}
		// A solved word or an empty letter array removes the stored letter indices.
		if(wordStatus!=1 && bb_std_lang.length(letterStatus)!=0){
			//store indices of revealed letters (only necessary for non solved words)
			c_JSONArray lettersIntArray=(new c_JSONArray().m_JSONArray_new());
			int i=0;
			for(i=0;i<bb_std_lang.length(letterStatus);i=i+1){
				if(letterStatus[i]==1){
					// Stores positions of revealed letters, e.g. status [1,0,1] gives [0,2].
					lettersIntArray.p_AddPrim6(i);
				}
			}
			puzzleProgress.p_AddItem("o"+wordId,lettersIntArray);
		}else{
			puzzleProgress.p_RemoveItem("o"+wordId);
		}
		m_langPack.p_AddItem("p_"+puzzleId,puzzleProgress);	
	}
	public static void m_setRated(boolean active){
		m_data.p_AddPrim("r",active);
	}
	//----------------------------------------------
	// marketing
	//----------------------------------------------
	public static int m_getSkuIndex(String itemId){
		//scan for matching
		int i=0;
		for(i=0;i<bb_std_lang.length(m_sku);i=i+1){
			if(m_sku[i].compareTo(itemId)==0){
				return i;
			}
		}
		// Callers such as m_getSkuCoins treat a missing item as 0 coins.
		return -1;//not found	
	}
	public static int m_getSkuCoins(String itemId){
		int index=m_getSkuIndex(itemId);
		if(index>=0){
			return m_skuCoins[index];
		}
		return 0;	
	}
	//global properties
	static String[] m_sku;
	static int[] m_skuCoins;
	static String[] m_skuPrice;
	static c_JSONObject m_data;
	static c_JSONObject m_langPack;//always contains current language pack
	static int m_START_COINS;
	static int m_PERIODIC_BONUS;
	static int m_PERIODIC_BONUS_FREQ;//0 means disabled
	static int[] m_LEVEL_COUNT;
	static int[] m_UNLOCK_THRESHOLD;
	static int[] m_langActive;
	//reward points per basic unit
	static int[] m_points;
	//cost per letter uncover
	static int[] m_letterCost;
	//uncover entire words
	static int[] m_wordCost;
		
}
