/*
 * Loads the game's bitmap font files under Robolectric and checks text measurement against values
 * read straight from a font file. Before each test, an activity and a BBAndroidGame around it are
 * created, and a gxtkGraphics device is installed.
 */
package com.valritor.connect3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapFontTest{
	static final String ROBOTO="fonts/roboto/roboto_regular_35_white_combined.txt";
	Activity activity;

	@Before
	public void installRuntime(){
		activity=Robolectric.buildActivity(Activity.class).create().get();
		// Font loading needs the game runtime and a graphics device, so both are set up before
		// each test.
		new BBAndroidGame(activity);
		bb_graphics.g_SetGraphicsDevice(new gxtkGraphics());
	}

	/** The font file's own lines: "height" and, per glyph code, {drawn width, advance}. */
	Map<Integer,float[]> readGlyphs(String path,int[] height) throws Exception{
		Map<Integer,float[]> glyphs=new HashMap<>();
		try(InputStream in=activity.getAssets().open("monkey/"+path)){
			for(String line:new String(in.readAllBytes(),StandardCharsets.UTF_8).split("\n")){
				// Fields are split on runs of spaces; on char lines, field 1 is the glyph code,
				// field 9 the drawn width and field 11 the advance.
				String[] f=line.trim().split(" +");
				if(f[0].equals("height")) height[0]=Integer.parseInt(f[1]);
				if(f[0].equals("char")) glyphs.put(Integer.parseInt(f[1]),new float[]{Float.parseFloat(f[9]),Float.parseFloat(f[11])});
			}
		}
		return glyphs;
	}

	@Test
	public void widthIsTheAdvancesPlusKerningAndHeightComesFromTheFile() throws Exception{
		int[] height=new int[1];
		Map<Integer,float[]> glyphs=readGlyphs(ROBOTO,height);
		c_BitmapFont font=c_BitmapFont.m_Load(ROBOTO,false);
		c_DrawingPoint kerning=new c_DrawingPoint().m_DrawingPoint_new2();
		kerning.m_x=2.0f;
		kerning.m_y=-6.0f;
		font.p_Kerning2(kerning);

		String text="Wörd Жук";
		float expected=0.0f;
		// Each character but the last adds its advance plus the x kerning; the last adds only its
		// drawn width.
		for(int i=0;i<text.length()-1;i++) expected+=glyphs.get((int)text.charAt(i))[1]+kerning.m_x;
		expected+=glyphs.get((int)text.charAt(text.length()-1))[0];
		assertEquals(expected,font.p_GetTxtWidth2(text),0.001f);
		// Of several lines the widest counts.
		assertEquals(expected,font.p_GetTxtWidth2("ab\n"+text+"\nc"),0.001f);

		assertEquals(height[0],font.p_GetFontHeight());
		// Each further line adds the height plus the y kerning, so two lines measure height +
		// (height - 6).
		assertEquals(height[0]+(height[0]-6.0f),font.p_GetTxtHeight("a\nb"),0.001f);
	}

	@Test
	public void everyFontTheGameNamesLoads(){
		String[][] fonts={
			{"fonts/roboto/roboto_light_35_white_combined.txt","AzЁя•"},
			{"fonts/roboto/roboto_regular_35_white_combined.txt","AzЁя•"},
			{"fonts/roboto/roboto_black_63_white_euro.txt","AzЁя•"},
			{"fonts/roboto/roboto_black_70_white_cyr.txt","AzЁя•"},
			{"fonts/noto/noto_medium_white_46_zh.txt","Az中文•"},
			{"fonts/noto/noto_medium_white_44_language_names.txt","ENGLISHРУССКИЙ中文"},
		};
		for(String[] f:fonts){
			c_BitmapFont font=c_BitmapFont.m_Load(f[0],false);
			// Every font must have a positive height and glyph info for each sample character:
			// Latin, Cyrillic, CJK or the bullet.
			assertEquals(f[0],true,font.p_GetFontHeight()>0);
			for(int i=0;i<f[1].length();i++) assertNotNull(f[0]+" "+f[1].charAt(i),font.p_GetFaceInfo(f[1].charAt(i)));
		}
	}
}
