/*
 * Runs the game's start-up: on creation it seeds the random generator from the clock, registers
 * three sounds, sets up ads and reads the paying-user and night-mode preferences. It then shows
 * the language scene when no UI language is set, or loads fonts and shows the title scene. Only
 * after that first scene is queued does it create the purchase manager, register every SKU and
 * open the store. Delivered local notifications are cleared on both create and resume.
 */
package com.valritor.connect3;

/**
 * The game's app: seeds the random generator, loads sounds and fonts, wires ads and
 * purchases, then opens the first scene.
 */
class c_GameActivity extends c_MainActivity
{
	public final c_GameActivity m_GameActivity_new()
	{
		super.m_MainActivity_new();
		return this;
	}
	public final void p_loadResources()
	{
		// Seeding from the millisecond clock gives each launch a different random sequence, such
		// as the random start tile chosen when letters are revealed.
		bb_random.g_Seed = nuts.nativeTimeMs();
		String t_ext = ".ogg";
		// Each sound is registered under ids 0, 1 and 2, with the shared .ogg extension appended
		// to its path.
		bb_director.g_soundManager.p_loadSound(0,"sounds/click2" + t_ext,0,1.0f);
		bb_director.g_soundManager.p_loadSound(1,"sounds/chime" + t_ext,1,1.0f);
		bb_director.g_soundManager.p_loadSound(2,"sounds/rustle" + t_ext,2,1.0f);
	}
	public final void p_loadFonts()
	{
		// Chinese, Japanese and Korean use one font for every text style
		if(bb_director.g_uiLanguageId == 8 || bb_director.g_uiLanguageId == 9 || bb_director.g_uiLanguageId == 7)
		{
			// Glyphs in these languages get a 1.2 line-height multiplier; every other language
			// uses 1.0.
			bb_textmanager.g_FONT_HEIGHT_MULTIPLIER = 1.2f;
			String t_fontFile = "";
			if(bb_director.g_uiLanguageId == 7)
			{
				t_fontFile = "fonts/noto/noto_medium_white_46_zh.txt";
			} else
			{
				if(bb_director.g_uiLanguageId == 8)
				{
					t_fontFile = "fonts/noto/noto_medium_white_46_ja.txt";
				} else
				{
					if(bb_director.g_uiLanguageId == 9)
					{
						t_fontFile = "fonts/noto/noto_medium_white_42_ko.txt";
					}
				}
			}
			// All three font globals end up as this one object, so the kerning set here applies to
			// thin, small and bold text alike.
			bb_uigraphics.g_smallFont = c_BitmapFont.m_Load(t_fontFile,false);
			c_DrawingPoint t_kerning = new c_DrawingPoint().m_DrawingPoint_new2();
			t_kerning.m_y = -6.0f;
			bb_uigraphics.g_smallFont.p_Kerning2(t_kerning);
			bb_.g_thinFont = bb_uigraphics.g_smallFont;
			bb_uigraphics.g_boldFont = bb_uigraphics.g_smallFont;
		} else
		{
			bb_textmanager.g_FONT_HEIGHT_MULTIPLIER = 1.0f;
			String t_thinFontFile = "fonts/roboto/roboto_light_35_white_combined.txt";
			String t_smallFontFile = "fonts/roboto/roboto_regular_35_white_combined.txt";
			String t_boldFontFile = "fonts/roboto/roboto_black_63_white_euro.txt";
			// Language id 2 swaps in the larger (70) bold font from the _cyr file; every other
			// language keeps the 63 _euro file.
			if(bb_director.g_uiLanguageId == 2)
			{
				t_boldFontFile = "fonts/roboto/roboto_black_70_white_cyr.txt";
			}
			bb_.g_thinFont = c_BitmapFont.m_Load(t_thinFontFile,false);
			c_DrawingPoint t_kerning2 = new c_DrawingPoint().m_DrawingPoint_new2();
			t_kerning2.m_y = -6.0f;
			bb_.g_thinFont.p_Kerning2(t_kerning2);
			bb_uigraphics.g_smallFont = c_BitmapFont.m_Load(t_smallFontFile,false);
			t_kerning2 = new c_DrawingPoint().m_DrawingPoint_new2();
			t_kerning2.m_y = -6.0f;
			bb_uigraphics.g_smallFont.p_Kerning2(t_kerning2);
			bb_uigraphics.g_boldFont = c_BitmapFont.m_Load(t_boldFontFile,false);
			t_kerning2 = new c_DrawingPoint().m_DrawingPoint_new2();
			// The bold font gets a vertical kerning of -14, where the thin and small fonts get -6.
			t_kerning2.m_y = -14.0f;
			bb_uigraphics.g_boldFont.p_Kerning2(t_kerning2);
		}
	}
	@Override
	public final int p_OnCreate()
	{
		super.p_OnCreate();
		int t_mode = 1;
		if(t_mode == 1)
		{
			bb_.g_ratingInvitationMode = 1;
		} else
		{
			if(t_mode == 7)
			{
				bb_.g_ratingInvitationMode = 2;
			}
		}
		p_loadResources();
		bb_.g_adManager = new c_AdManager().m_AdManager_new("com.valritor.connect3.1");
		bb_.g_adManager.p_init2();
		// The preference defaults to false when "hadIAP" has never been stored.
		bb_.g_isPayingUser = bb_director.g_sharedPreferences.p_GetItem5("hadIAP",false);
		NetworkAdManager.init("YOUR_AD_UNIT_ID");
		c_ImageManager.m_setNightMode(bb_director.g_sharedPreferences.p_GetItem5("nightMode",false));
		// A negative language id means none has been chosen, and on that path fonts are not loaded
		// here.
		if(bb_director.g_uiLanguageId < 0)
		{
			bb_director.g_replaceScene(new c_LanguageScene().m_LanguageScene_new(),true,true);
		} else
		{
			p_loadFonts();
			bb_director.g_replaceScene(new c_TitleScene().m_TitleScene_new(),true,true);
		}
		bb_.g_purchaseManager = new c_PurchaseManager().m_PurchaseManager_new(new c_PurchaseDataProcessor().m_PurchaseDataProcessor_new());
		String[] t_skus = c_Data.m_getAllSkus();
		bb_.g_purchaseManager.p_addProducts(t_skus,1);
		bb_.g_purchaseManager.p_openStore();
		// The notifications global can be null, so it is checked before clearing.
		if(bb_.g_localNotifications != null)
		{
			bb_.g_localNotifications.removeDeliveredNotifications();
		}
		return 0;
	}
	@Override
	public final int p_OnResume()
	{
		// Notifications are cleared before the base class resumes.
		if(bb_.g_localNotifications != null)
		{
			bb_.g_localNotifications.removeDeliveredNotifications();
		}
		return super.p_OnResume();
	}
}
