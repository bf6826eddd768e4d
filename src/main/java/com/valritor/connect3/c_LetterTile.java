/*
 * Builds a colored circle sprite carrying one uppercase letter, centered on it, as a child label.
 * The label is resized so its height is 70% of the circle's; for example, a 256 tall tile with a
 * 64 tall label gives a factor of 2.8.
 */
package com.valritor.connect3;

class c_LetterTile extends c_Sprite
{
	c_Label m_letterLabel;
	public c_LetterTile()
	{
		m_letterLabel = null;
	}
	public final c_LetterTile m_LetterTile_new(String t_letter,int[] t_letterColor,int[] t_bgColor)
	{
		super.m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_circle_white_256.png", "", 1, c_Image.m_DefaultFlags));
		p_setColor2(t_bgColor);
		m_letterLabel = new c_Label().m_Label_new(t_letter.toUpperCase(), bb_.g_thinFont, 1.0f, 1, false, false, 0.0f, 0.0f, "");
		m_letterLabel.p_resizeBy2(p_height() * 0.7f / m_letterLabel.p_height(), true, true);
		m_letterLabel.p_setPosition(p_width() * 0.5f, p_height() * 0.5f);
		m_letterLabel.p_setColor2(t_letterColor);
		p_addChild(m_letterLabel);
		return this;
	}
	public final c_LetterTile m_LetterTile_new2()
	{
		super.m_Sprite_new3();
		return this;
	}
}
