/*
 * A display mode: its width and height in pixels.
 */
package com.valritor.connect3;

class BBDisplayMode{
	int width;
	int height;

	BBDisplayMode(int width,int height){
		this.width=width;
		this.height=height;
	}
}
