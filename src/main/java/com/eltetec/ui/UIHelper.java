package com.eltetec.ui;

import com.eltetec.lib.MGIECanvas;
import com.eltetec.tools.StringFunction;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UIHelper {

	/**
	 * Entries stay cached until clear() is called.
	 */
	private static Hashtable textMap=new Hashtable();
	public static final Hashtable strTrimTable=new Hashtable();
	public static int x=0;
	public static int y=0;
	public static int w=240;
	/**
	 * The default region is 240 wide and 320-20-40 = 260 tall.
	 */
	public static int h=320-20-40;
	/**
	 * Marker colour that means "do not paint this area".
	 */
	public static final int IGNORE_FILL=0x88888888;
	public static int lastMoverPosY=0;//last drawn y of the scroll bar mover
	public static int barX=0;//scroll bar mover x
	public static int barY=0;//scroll bar mover y
	public static int barW=0;//scroll bar mover width
	public static int barH=0;//scroll bar mover height
	/**
	 * Distance the scroll bar mover travels per line
	 */
	public static int barMoveDistance=0;
	
	/**
	 * Static helper, not instantiable
	 */
	private UIHelper() {
	}

	public static String trimString(String string, Font font, int actual,String extendGlyph) {
		int realSize = string.length();
		// The text, font and width are mixed into one key, so the same string trimmed to another
		// width is cached separately.
		int key=(string.hashCode()*31+font.hashCode())*31+actual;
		Integer trimKey = new Integer(key);
		String value = (String)strTrimTable.get(trimKey);
		if(value==null){
			int trimStringSize = MGIECanvas.getStringWidth(extendGlyph, font);
			if(MGIECanvas.getStringWidth(string,font)>actual){
				// Drops one character at a time until the prefix plus the glyph fits. At least one
				// character is always kept, even if nothing fits.
				while(font.substringWidth(string,0,realSize)>actual-trimStringSize){
					realSize--;
					if(realSize<=1){
						break;
					}
				}
			}
			// The glyph is added only when something was cut. A string that already fits is cached
			// unchanged.
			if(realSize!=string.length()){
				value=string.substring(0,realSize)+extendGlyph;
			}else{
				value=string;
			}
			strTrimTable.put(trimKey, value);
		}
		return value;
	}

	/**
	 * Sets the drawing region
	 * @param _x x
	 * @param _y y
	 * @param _w width
	 * @param _h height
	 */
	public static void setDrawRegion(int _x, int _y, int _w, int _h) {
		x=_x;
		y=_y;
		w=_w;
		h=_h;
	}

	public static int getScrollStep(int rowHeight, int stringHeight, int count) {
		// Number of scroll positions, for example 10 rows with 4 visible gives 7. It is never
		// below 1, even when every row fits.
		return Math.max(1, count-getNumberOfLine(rowHeight, stringHeight)+1);
	}

	public static int getNumberOfLine(int rowHeight, int stringHeight) {
		// Integer division, so a partial row is not counted: 100/30 gives 3.
		return stringHeight/rowHeight;
	}
	public static int getNumberOfLine(int rowHeight) {
		return h/rowHeight;
	}

	
	public static void drawText(Graphics g,
			String[] arrString, int line, int rowHeight, int anchor,
			int[] rowColor) {
		// The loop covers every visible slot, even past the end of the data, so the backgrounds
		// fill the whole region. Text is drawn only for rows that exist.
		int maxLine = line+(h/rowHeight);
		int realLine = Math.min(maxLine,arrString.length);
		int realY=y;
		Font orgFont = g.getFont();
		int orgColor = g.getColor();
		int colorLen=0;
		if(rowColor!=null){
			colorLen=rowColor.length;
		}
		// Centres the text vertically: a row of 30 with a font of 20 gives an offset of 5.
		int hspace=(rowHeight-MGIECanvas.getStringHeight(orgFont))>>1;
		for (int i = line; i < maxLine; i++) {
			if(rowColor!=null){
				// Indexed by absolute row, so the stripes move with the rows when scrolling.
				int bgColor=rowColor[i%colorLen];

				g.setColor(bgColor);
				MGIECanvas.fillRect(g, x, realY,w, rowHeight);
				g.setColor(orgColor);
			}

			if(i<realLine){
				int _x=x;
				int _y=realY+hspace;
				MGIECanvas.drawRoundString(g, arrString[i], _x, _y,anchor,0,orgColor);
			}
			realY+=rowHeight;
		}
	}
	/**
	 * Draws records as rows of columns
	 * @param g graphics
	 * @param record cell strings, row by row
	 * @param line first visible row
	 * @param columns number of columns per row
	 * @param lineHeight row height
	 * @param attr 5 values per column: x offset, y offset, anchor, color, round color
	 * @param rowBGColor row background colors
	 */
	public static void drawRecord(Graphics g,
			String[] record, int line, int columns,
			int lineHeight, int[] attr,int[] rowBGColor) {
		drawRecord(g, record, line, columns, lineHeight, attr, rowBGColor, true);
	}
	/**
	 * Draws records as rows of columns
	 * @param g graphics
	 * @param record cell strings, row by row
	 * @param line first visible row
	 * @param columns number of columns per row
	 * @param lineHeight row height
	 * @param attr 5 values per column: x offset, y offset, anchor, color, round color
	 * @param rowBGColor row background colors
	 * @param isReset start the background colors from the first visible row
	 */
	public static void drawRecord(Graphics g,
			String[] record, int line, int columns,
			int lineHeight, int[] attr,int[] rowBGColor,boolean isReset) {
		//visible rows
		int numberOfLine=getNumberOfLine(lineHeight);
		//total rows
		int numberOfRow =record.length/columns;
		int maxLine =line+numberOfLine;
		int realY=y;
		if(rowBGColor!=null){
			int colorLen=rowBGColor.length;
			for (int i = line; i < maxLine; i++) {
				int index = i%colorLen;
				if(isReset){
					// Counts from the first visible row, so the top visible row always gets colour
					// 0.
					index = (i-line)%colorLen;
				}
				int bgColor=rowBGColor[index];
				if(bgColor!=IGNORE_FILL){
					g.setColor(bgColor);
					MGIECanvas.fillRect(g, x, realY, w, lineHeight);
				}
				realY+=lineHeight;
			}
		}
		realY=y;
		// Backgrounds cover all visible slots. Text is limited to rows that exist.
		maxLine =Math.min(maxLine, numberOfRow);
		for (int i = line; i < maxLine; i++) {
			int cursor=i*columns;
			int _x=0;
			for (int j = 0; j < columns; j++) {
				// attr holds 5 ints per column. When entries 3 and 4 are equal the plain draw is
				// used; otherwise the rounded draw uses entry 4.
				int idx=j*5;
				_x=x+attr[idx+0];
				int _y=realY+attr[idx+1];
				int color = attr[idx+3];
				if(attr[idx+3] == attr[idx+4]){
					MGIECanvas.drawString(g, record[cursor+j], _x, _y, attr[idx+2],color);
				}else{
					MGIECanvas.drawRoundString(g, record[cursor+j], _x, _y,attr[idx+2],attr[idx+4] ,color);
				}
			}
			realY+=lineHeight;
		}
	}
	/**
	 * Draws a scroll bar
	 * @param g graphics
	 * @param numberOfRow total rows
	 * @param currentLine current row
	 * @param lineHeight row height
	 * @param movable move the bar smoothly toward its target
	 * @param lineSiz minimum bar height
	 */
	public static void drawScrollBar(Graphics g,int numberOfRow,
			int currentLine, int lineHeight, 
			int bgColor, int borderColor, int attrColor,int selColor, 
			boolean movable, int lineSiz) {
		drawScrollBar(g, numberOfRow, currentLine, lineHeight, bgColor, borderColor, attrColor, selColor, movable, lineSiz, 1);
	}
	/**
	 * Draws a scroll bar
	 * @param g graphics
	 * @param numberOfRow total rows
	 * @param currentLine current row
	 * @param lineHeight row height
	 * @param movable move the bar smoothly toward its target
	 * @param lineSiz minimum bar height
	 * @param marginSize margin around the bar
	 */
	public static void drawScrollBar(Graphics g,int numberOfRow,
			int currentLine, int lineHeight, 
			int bgColor, int borderColor, int attrColor,int selColor, 
			boolean movable, int lineSiz,int marginSize) {
		int numberOfLine=UIHelper.getNumberOfLine(lineHeight);
		//rows that can be scrolled
		int moveDistance=numberOfRow-numberOfLine;
		// Nothing is drawn when all rows fit.
		if(moveDistance>0){
			if(bgColor!=IGNORE_FILL){
				MGIECanvas.fillRect(g, x, y, w, h,bgColor);
			}
			if(bgColor!=borderColor && borderColor!=IGNORE_FILL){
				MGIECanvas.drawRect(g, x, y, w-1, h-1,borderColor);
			}
			int realx = x+marginSize;
			int startPos=y+marginSize;
			int endPos=y+h-marginSize;
			int realHeight = endPos-startPos;
			// Example: h 260 with margin 1 gives 258. With 10 rows and 4 visible, moveDistance is
			// 6 and the mover is 258/7 = 36.
			int defalutMoverHeight = realHeight/(moveDistance+1);
			int realMoverHeight = Math.max(defalutMoverHeight, lineSiz);
			//track length the mover can travel
			int realMoveHeight = realHeight - realMoverHeight;
			barMoveDistance=realMoveHeight/moveDistance;
			
			// Multiplies before dividing to keep precision. The last line puts the mover flush
			// with the bottom of the track.
			int realMoverPosY = realMoveHeight * currentLine / moveDistance + startPos;
			if(movable){
				if(Math.abs(lastMoverPosY-realMoverPosY)<1){
					lastMoverPosY=realMoverPosY;
				}else{
					// Halves the gap on each frame to ease the movement. lastMoverPosY is static
					// and shared by every scroll bar.
					lastMoverPosY=(lastMoverPosY+realMoverPosY)>>1;
					realMoverPosY=lastMoverPosY;
				}
			}
			barX=realx;
			barY=realMoverPosY;
			barW=w-2*marginSize;
			barH=realMoverHeight;
			if(attrColor!=IGNORE_FILL){
				MGIECanvas.fillRect(g, barX, barY, barW, barH,attrColor);
			}
			if(attrColor!=selColor && selColor!=IGNORE_FILL){
				MGIECanvas.drawRect(g, barX, barY, barW-1, barH-1,selColor);
			}
		}
	}
	
	public static void drawAlertBox(Graphics g,String title,String msg,String command,Image alertIcon,Image iconSel){
		
	}

	/**
	 * Splits a string into display lines, cached
	 * @param text text to split
	 * @param font font used for measuring
	 * @param minWidth line width
	 * @return the lines
	 */
	public static String[] getText(String text, Font font, int minWidth) {
		int key=(text.hashCode()*31+font.hashCode())*31+minWidth;
		Integer keyInt = new Integer(key);
		String[] value = (String[]) textMap.get(keyInt);
		if(value == null){
			value=StringFunction.stringToDisplayArray(font, text, minWidth);
			textMap.put(keyInt, value);
		}
		return value;
	}

	public static void clear() {
		textMap.clear();
		strTrimTable.clear();
	}

	public static void drawQuestion(Graphics g, String string, int x, int y, int width,
			int lineHeight, int anchor) {
		String[] questions = getText(string, g.getFont(), width);
		// Centres the block of lines vertically on y.
		int realY=y-((questions.length*lineHeight)>>1);
		for (int i = 0; i < questions.length; i++) {
			MGIECanvas.drawString(g, questions[i], x, realY, anchor);
			realY+=lineHeight;
		}
	}

}
