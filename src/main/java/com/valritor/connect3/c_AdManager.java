package com.valritor.connect3;

/**
 * In-house ads for the publisher's other apps, listed in the data file ads/ads.json. An ad once
 * clicked is never shown again; a snoozed one rests for a day. Both are kept in the shared
 * preferences.
 */
class c_AdManager{
	static int m_SNOOZE_HOURS=24;
	String m_ownAppId="";
	c_JSONObject[] m_ads=new c_JSONObject[0];
	boolean[] m_isClicked=new boolean[0];
	c_Date[] m_snoozedUntil=new c_Date[0];
	int m_adCount=0;
	int m_current=-1;
	/**
	 * The id is this app's package followed by its market id ("com.valritor.connect3.1"); the ads
	 * name their apps by package.
	 */
	public final c_AdManager m_AdManager_new(String t_appId){
		// Drops the text after the last dot: "com.valritor.connect3.1" becomes
		// "com.valritor.connect3".
		this.m_ownAppId=bb_std_lang.slice(t_appId,0,t_appId.lastIndexOf("."));
		return this;
	}
	/**
	 * Reads the ads once, leaving out this app's own entry, with their stored state. Polling
	 * p_chooseNextAd then costs no file or preference access.
	 */
	public final void p_init2(){
		c_JSONArray t_list=bb_std_lang.as(c_JSONArray.class,c_JSONData.m_ReadJSON(bb_app.g_LoadString("ads/ads.json")));
		// Sized to the whole list, so skipping this app's own entry leaves a trailing slot unused.
		// m_adCount, not the array length, bounds the ads.
		int t_size=t_list.m_values.p_Count();
		this.m_ads=new c_JSONObject[t_size];
		this.m_isClicked=new boolean[t_size];
		this.m_snoozedUntil=new c_Date[t_size];
		c_Enumerator t_=t_list.m_values.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_JSONObject t_ad=bb_std_lang.as(c_JSONObject.class,t_.p_NextObject());
			String t_id=t_ad.p_GetItem2("appId","");
			if(t_id.compareTo(this.m_ownAppId)==0){
				continue;
			}
			this.m_ads[this.m_adCount]=t_ad;
			// Keys name the app, not the position, so stored state follows an ad when the list is
			// reordered.
			this.m_isClicked[this.m_adCount]=bb_director.g_sharedPreferences.p_GetItem5("adClicked_"+t_id,false);
			String t_snoozedUntil=bb_director.g_sharedPreferences.p_GetItem2("adSnoozedUntil_"+t_id,"");
			if(t_snoozedUntil.length()>0){
				// A missing or empty value leaves null: never snoozed.
				this.m_snoozedUntil[this.m_adCount]=new c_Date().m_Date_new3(t_snoozedUntil);
			}
			this.m_adCount=this.m_adCount+1;
		}
	}
	/**
	 * Moves on to the next ad, in list order and wrapping, that is neither clicked nor snoozed. The
	 * current ad is chosen again only when it is the last one left. False when none is left.
	 */
	public final boolean p_chooseNextAd(){
		c_Date t_now=new c_Date().m_Date_new2(bb_app.g_GetDate2());
		// Steps 1 to m_adCount, so the current ad is checked last. From -1 the search starts at 0;
		// with 3 ads and current 1 it checks 2, 0, 1. No ads: false.
		for(int t_step=1;t_step<=this.m_adCount;t_step=t_step+1){
			int t_i=(this.m_current+t_step)%this.m_adCount;
			if(this.m_isClicked[t_i]){
				continue;
			}
			// Skipped while now compares below the snooze time.
			if(this.m_snoozedUntil[t_i]!=null && t_now.p_Compare4(this.m_snoozedUntil[t_i])<0){
				continue;
			}
			this.m_current=t_i;
			return true;
		}
		// The accessors below index with m_current, so call them only after this returned true.
		this.m_current=-1;
		return false;
	}
	public final String p_adTitle(){
		return this.m_ads[this.m_current].p_GetItem2("title","");
	}
	/**
	 * May hold several lines.
	 */
	public final String p_adText(){
		return this.m_ads[this.m_current].p_GetItem2("text","");
	}
	/**
	 * The coins granted for installing the app; 0 for none.
	 */
	public final int p_adCoins(){
		return this.m_ads[this.m_current].p_GetItem3("coins",0);
	}
	/**
	 * A path in the game's data or an http(s) URL; "" when the ad has no icon.
	 */
	public final String p_iconUrl(){
		return this.m_ads[this.m_current].p_GetItem2("icon","");
	}
	/**
	 * The advertised app's store id, appended to the market URL.
	 */
	public final String p_appId(){
		return this.m_ads[this.m_current].p_GetItem2("appId","");
	}
	public final void p_setAdClicked(){
		this.m_isClicked[this.m_current]=true;
		// Committed at once so the click survives a restart.
		bb_director.g_sharedPreferences.p_AddPrim("adClicked_"+this.p_appId(),true);
		bb_director.g_sharedPreferences.p_commit();
	}
	public final void p_snoozeAd(){
		c_Date t_until=new c_Date().m_Date_new2(bb_app.g_GetDate2());
		// 24 hours from now, stored as an ISO string that p_init2 reads back.
		t_until.p_shiftBy(0,m_SNOOZE_HOURS,0,0);
		this.m_snoozedUntil[this.m_current]=t_until;
		bb_director.g_sharedPreferences.p_AddPrim4("adSnoozedUntil_"+this.p_appId(),t_until.p_toISOString());
		bb_director.g_sharedPreferences.p_commit();
	}
}
