/*
 * Holds a calendar date and time with no time zone. It is built from an int array or from fixed
 * positions in an ISO-style string, and it can be shifted by any number of days, hours, minutes or
 * seconds. A shift works by repeated single-unit steps that roll over into the next larger unit,
 * so its cost grows with the size of the shift. The result can be formatted back in the same
 * layout the string parser reads, and two dates compare field by field.
 */
package com.valritor.connect3;

class c_Date implements c_IComparable{

	int m_year=0;
	int m_month=0;//1-12
	int m_day=0;//1-28,29,30,31
	int m_hours=0;//0-23
	int m_minutes=0;//0-59
	int m_seconds=0;//0-59
	int m_millisecs=0;//0-999
	
	/**
	 * Values are stored without any range check, but the stepping methods assume a month of 1 to
	 * 12 and a day that exists in that month.
	 */
	public final c_Date m_Date_new(int year_,int month_,int day,int hours,int minutes,int seconds,int millisecs){
		this.m_year=year_;
		this.m_month=month_;
		this.m_day=day;//1-31
		this.m_hours=hours;//0-23
		this.m_minutes=minutes;//0-59
		this.m_seconds=seconds;//0-59
		this.m_millisecs=millisecs;//0-999
		return this;
	}
	/**
	 * Resets to year 0, January 1, at midnight; the array and string builders call this first, so
	 * any field they do not supply keeps these values.
	 */
	public final void p_clear(){
		m_year=0;
		m_month=1;
		m_day=1;
		m_hours=0;
		m_minutes=0;
		m_seconds=0;
		m_millisecs=0;
	}
	//array mode: year, month, day, hours, minutes, seconds, millisecs
	public final c_Date m_Date_new2(int[] date){
			// Missing trailing elements keep the cleared values, so a two-element array sets only
			// year and month and leaves day 1 at 00:00:00.000.
			p_clear();
	
			if(bb_std_lang.length(date)>0)m_year=date[0];
			if(bb_std_lang.length(date)>1)m_month=date[1];
			if(bb_std_lang.length(date)>2)m_day=date[2];
			if(bb_std_lang.length(date)>3)m_hours=date[3];
			if(bb_std_lang.length(date)>4)m_minutes=date[4];
			if(bb_std_lang.length(date)>5)m_seconds=date[5];
			if(bb_std_lang.length(date)>6)m_millisecs=date[6];
		return this;
	}
	// 1987-02-11T15:12:11.639
	public final c_Date m_Date_new3(String v){
		// Each field is parsed only if the string reaches its fixed end position, so a
		// ten-character date string leaves the time at midnight; Integer.parseInt throws
		// NumberFormatException on non-digit characters.
		p_clear();
			if(v.length()>=4)m_year=Integer.parseInt(bb_std_lang.slice(v,0,4).trim());
			if(v.length()>=7)m_month=Integer.parseInt(bb_std_lang.slice(v,5,7).trim());
			if(v.length()>=10)m_day=Integer.parseInt(bb_std_lang.slice(v,8,10).trim());
			if(v.length()>=13)m_hours=Integer.parseInt(bb_std_lang.slice(v,11,13).trim());
			if(v.length()>=16)m_minutes=Integer.parseInt(bb_std_lang.slice(v,14,16).trim());
			if(v.length()>=19)m_seconds=Integer.parseInt(bb_std_lang.slice(v,17,19).trim());
			if(v.length()>=23)m_millisecs=Integer.parseInt(bb_std_lang.slice(v,20,23).trim());
		return this;
	}
	/**
	 * Calls no p_clear, so every field keeps its initial value of zero.
	 */
	public final c_Date m_Date_new4(){
		return this;
	}
	public static boolean m_isLeapYear(int y){
		// Gregorian rule: 2000 is a leap year because it divides by 400, while 1900 is not because
		// it divides by 100 but not 400.
		boolean istSchaltjahr = true;
		
			if (y % 400 == 0){
				istSchaltjahr = true;
			}else if (y % 100 == 0){
				istSchaltjahr = false;
			}else if(y % 4 == 0){
				istSchaltjahr=true;
			}else{
				istSchaltjahr = false;
			}
			return istSchaltjahr;
		}
	public static int m_getDaysInMonth(int m, int y){
		// Index 0 is padding so the month number indexes directly; February's entry is replaced by
		// the leap-year check, and a month outside 1 to 12 returns 0.
		int[] arrTageImMonat = {0,31,28,31,30,31,30,31,31,30,31,30,31};
		
			if(m == 2){
				if(m_isLeapYear(y)){
					return 29;
				}else{
					return 28;
				}
			}else{
				if(m >= 1 && m <= 12){
					return arrTageImMonat[m];
				}else	{
						return 0;
				}
			}
	}
	public final void p_addOneDay(){
		// At the last day of the month the date rolls to the 1st of the next month, or to January
		// 1 of the next year after December.
		if(m_day<m_getDaysInMonth(m_month,m_year)){
			m_day+=1;
		}else{
			if(m_month<12){
				m_month+=1;
				m_day=1;
			}else{
				m_year+=1;
				m_month=1;
				m_day=1;
			}
		}
	}
	public final void p_subtractOneDay(){
		if(m_day>1){
			m_day-=1;
		}else{
			if(m_month>1){
				m_month-=1;
				// Going back from January 1 can set day 31 directly because December always has 31
				// days.
				m_day=m_getDaysInMonth(m_month,m_year);		
			}else{
				m_year-=1;
				m_month=12;
				m_day=31;
			}
		}
	}
	
		
	public final void p_addOneHour(){
		// Wraps 23 to 0 and carries one day; the minute and second steppers below carry the same
		// way into the next larger unit.
		if(m_hours<23){
			m_hours+=1;
		}else{
			m_hours=0;
			p_addOneDay();
		}
	}
	public final void p_subtractOneHour(){
		if(m_hours>0){
			m_hours-=1;
		}else{
			m_hours=23;
			p_subtractOneDay();
		}
	}
	public final void p_addOneMinute(){
		if(m_minutes<59){
			m_minutes+=1;
		}else{
			m_minutes=0;
			p_addOneHour();
		}
	}
	public final void p_subtractOneMinute(){
		if(m_minutes>0){
			m_minutes-=1;
		}else{
			m_minutes=59;
			p_subtractOneHour();
		}
	}
	public final void p_addOneSecond(){
		if(m_seconds<59){
			m_seconds+=1;
		}else{
			m_seconds=0;
			p_addOneMinute();
		}
	}
	public final void p_subtractOneSecond(){
		if(m_seconds>0){
			m_seconds-=1;
		}else{
			m_seconds=59;
			p_subtractOneMinute();
		}
	}
	
	//shifts the date; overflowing units are carried into the next larger unit first
	public final void p_shiftBy(int days,int hours,int minutes,int seconds){
		// Example: 3725 seconds become 62 minutes and 5 seconds, then 1 hour and 2 minutes. Java
		// division truncates toward zero, so -90 seconds become -1 minute and -30 seconds.
		minutes=minutes+seconds/60;
		seconds=seconds%60;
		hours=hours+minutes/60;
		minutes=minutes%60;
		days=days+hours/24;
		hours=hours%24;
		int count=bb_math.g_Abs(days);
		int i=0;
		if(days>0){
			for(i=0;i<count;i=i+1){
				p_addOneDay();
			}
		}else if(days<0){
			for(i=0;i<count;i=i+1){
				p_subtractOneDay();
			}
		}
		count=bb_math.g_Abs(hours);
		if(hours>0){
			for(i=0;i<count;i=i+1){
				p_addOneHour();
			}
		}else if(hours<0){
			for(i=0;i<count;i=i+1){
				p_subtractOneHour();
			}
		}
		count=bb_math.g_Abs(minutes);
		if(minutes>0){
			for(i=0;i<count;i=i+1){
				p_addOneMinute();
			}
		}else if(minutes<0){
			for(i=0;i<count;i=i+1){
				p_subtractOneMinute();
			}
		}
		count=bb_math.g_Abs(seconds);
		if(seconds>0){
			for(i=0;i<count;i=i+1){
				p_addOneSecond();
			}
		}else if(seconds<0){
			for(i=0;i<count;i=i+1){
				p_subtractOneSecond();
			}
		}
	}
	
	//---------------------
	// Public Methods 
	//---------------------
	public final String p_toISOString(){
		// Padding before taking the trailing digits keeps a fixed width, e.g. year 5 gives "0005"
		// and 7 ms gives "007", matching the positions m_Date_new3 reads back.
		String YYYY=bb_std_lang.slice(("000"+String.valueOf(m_year)),-4);
		String MM=bb_std_lang.slice(("0"+String.valueOf(m_month)),-2);
		String DD=bb_std_lang.slice(("0"+String.valueOf(m_day)),-2);
		String hh=bb_std_lang.slice(("0"+String.valueOf(m_hours)),-2);
		String mm=bb_std_lang.slice(("0"+String.valueOf(m_minutes)),-2);
		String ss=bb_std_lang.slice(("0"+String.valueOf(m_seconds)),-2);
		String sss=bb_std_lang.slice(("00"+String.valueOf(m_millisecs)),-3);	
		return YYYY+"-"+MM+"-"+DD+"T"+hh+":"+mm+":"+ss+"."+sss;
	}
	//returns -1, 0 or 1; anything that is not a date counts as smaller
	@Override
	public final int p_Compare4(Object o1){
		// Fields are checked from year down to milliseconds. The first smaller field gives -1, a
		// larger field leaves the default 1, and only full equality gives 0.
		int returnvalue=1;
		
		c_Date o=bb_std_lang.as(c_Date.class,o1);
		if(o!=null){
			if(m_year<=o.m_year){
				if(m_year<o.m_year){
					returnvalue=-1;
				}else if(m_month<=o.m_month){
						if(m_month<o.m_month){
							returnvalue=-1;
						}else if(m_day<=o.m_day){
							if(m_day<o.m_day){
								returnvalue=-1;
							}else if(m_hours<=o.m_hours){
								if(m_hours<o.m_hours){
									returnvalue=-1;
								}else if(m_minutes<=o.m_minutes){
									if(m_minutes<o.m_minutes){
										returnvalue=-1;
									}else if(m_seconds<=o.m_seconds){
										if(m_seconds<o.m_seconds){
											returnvalue=-1;
										}else if(m_millisecs<=o.m_millisecs){
											if(m_millisecs<o.m_millisecs){
												returnvalue=-1;
											}else{//same date and time																					
												returnvalue=0;
											}
										}	
									}
								}	
							}
						}
				}
			}
		}
		return returnvalue;
	}	
	
}
