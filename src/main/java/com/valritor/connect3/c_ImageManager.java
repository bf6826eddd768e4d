package com.valritor.connect3;

/**
 * The game's day colours, the palette that buttons and level tiles cycle through, and the day/night
 * mode flag.
 */
class c_ImageManager{
	static int[] m_COLOR_D_RED=new int[]{231,76,60};
	static int[] m_COLOR_D_ORANGE=new int[]{241,132,34};
	static int[] m_COLOR_D_YELLOW=new int[]{246,188,22};
	static int[] m_COLOR_D_YELLOW_2=new int[]{236,150,16};
	static int[] m_COLOR_D_GREEN=new int[]{46,176,96};
	static int[] m_COLOR_D_BLUE=new int[]{52,152,219};
	static int[] m_COLOR_D_PURPLE=new int[]{155,89,182};
	// Index 0..2 colour the help dialog's buttons; lists wrap through all of it.
	static int[][] m_PALETTE=new int[][]{m_COLOR_D_BLUE,m_COLOR_D_GREEN,m_COLOR_D_ORANGE,m_COLOR_D_RED,m_COLOR_D_PURPLE,m_COLOR_D_YELLOW};
	static boolean m_isNightMode=false;
	public static void m_setNightMode(boolean t_on){
		m_isNightMode=t_on;
	}
	/**
	 * The palette's first colour for the current mode: as it is by day, a quarter darker at night
	 * so it does not glare on the dark keyboard.
	 */
	public static int[] m_getCurrentPaletteColor(){
		// Index 0 is the blue entry.
		int[] t_color=m_PALETTE[0];
		if(m_isNightMode){
			// Integer division rounds down: blue 52,152,219 becomes 39,114,164 at night. By day
			// the palette entry itself is returned, so callers must not write into the result.
			return new int[]{t_color[0]*3/4,t_color[1]*3/4,t_color[2]*3/4};
		}
		return t_color;
	}
}
