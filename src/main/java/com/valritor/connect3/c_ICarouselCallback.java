/*
 * Reports a carousel tile tap with its tag, tile and tap position.
 */
package com.valritor.connect3;

interface c_ICarouselCallback{
	void p_onCarouselTileTap(int t_tag,c_Node2d t_tile,float t_xOnTile,float t_yOnTile);
}
