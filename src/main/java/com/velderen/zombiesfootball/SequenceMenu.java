/*
 * Draws a high-score screen: a background stretched to the screen, a centred panel image, and up
 * to four saved scores drawn in rows. The scores are read once from SequenceSqlite when the menu
 * is built, and each is drawn with digit glyphs cut from a ten-cell image strip. Scores arrive
 * sorted highest first, so the rows show the top four. point() only reports whether a press lands
 * on a fixed 60 by 60 area of the panel, and the caller decides what that press does.
 */
package com.velderen.zombiesfootball;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

public class SequenceMenu {
	private Bitmap img=null;
	private int []num=null;
	private Bitmap sequence=null;
	private int x=0,y=0;
	private NumberPaint p=null;
	public SequenceMenu(Resources res,int w,int h,Context context){
		img=new BitmapEncryption().getBitmapnormal(res,"titlex.png");
		Matrix matrix = new Matrix();
		// Width and height are scaled separately, so the background fills the screen exactly and
		// does not keep its aspect ratio.
		float s1=(float)w/img.getWidth();
		float s2=(float)h/img.getHeight();
		matrix.postScale(s1,s2);
	    img=Bitmap.createBitmap(img, 0,0,img.getWidth(),img.getHeight(),matrix,true);
		sequence=new BitmapEncryption().getBitmapnormal(res,"game_sequence_menu.png");
		// The panel is centred, and x and y are its top-left corner; every offset used in paint
		// and point is relative to this corner.
		x=w/2-sequence.getWidth()/2;y=h/2-sequence.getHeight()/2;
		// Scores are loaded only here, so a newly saved result does not appear until a new
		// SequenceMenu is built.
		num=new SequenceSqlite(context).select();
		p=new NumberPaint(res);
	}
	public void paint(Canvas canvas){
		canvas.drawBitmap(img, 0, 0, new Paint());
		canvas.drawBitmap(sequence, x, y, new Paint());
		int size=num.length;
		if(size>4){
			size=4;
		}
		for(int i=0;i<size;i++){
			// Each number is centred on x+177, so a three-digit score with a glyph width of 20
			// starts at x+177-30; rows are 43 pixels apart, starting at y+98.
			p.paint(canvas, ""+num[i], x+177-(""+num[i]).trim().length()*p.getWidth()/2, y+98+i*43);
		}
	}
	public boolean point(int action,int px,int py){
		boolean bl=false;
		switch(action){
		case MotionEvent.ACTION_DOWN:
			// The hit box sits at panel offset (248,14). Its bounds are strict, so a touch exactly
			// on an edge misses, and only ACTION_DOWN is tested.
			int xx=x+248;int yy=y+14;int width=60;int height=60;
			if(px>xx&&py>yy&&px<xx+width&&py<yy+height){
				bl=true;
			}
			break;
		}
		return bl;		
	}
	public class NumberPaint{
		private Bitmap img=null;
		private int width=0;
		private int height=0;
		private Paint p=new Paint();
		public NumberPaint(Resources res){
			img=new BitmapEncryption().getBitmapnormal(res, "game_number.png");
			// The glyph strip is cut into ten equal cells by width, and each cell uses the full
			// image height.
			width=img.getWidth()/10;height=img.getHeight();
		}
		public void paint(Canvas canvas,String s,int x,int y){
			char []b=s.trim().toCharArray();
			int size = b.length;
			for (int i = 0; i < size; i++) {
				int myh=height+y;
				// This strip stores 0 in cell 0 and then 9 down to 1, so a digit d from 1 to 9
				// uses cell 10-d; for example, '3' reads columns 7w to 8w.
				switch (b[i]) {
				case '0':
					canvas.drawBitmap(img, new Rect(width * 0, 0, width * 1, height),new Rect(x, y, width + x, myh), p);
					break;
				case '1':
					canvas.drawBitmap(img, new Rect(width * 9, 0, width * 10, height),new Rect(x, y, width + x, myh), p);
					break;
				case '2':
					canvas.drawBitmap(img, new Rect(width * 8, 0, width * 9, height),new Rect(x, y, width + x, myh), p);
					break;
				case '3':
					canvas.drawBitmap(img, new Rect(width * 7, 0, width * 8, height),new Rect(x, y, width + x, myh), p);
					break;
				case '4':
					canvas.drawBitmap(img, new Rect(width * 6, 0, width * 7, height),new Rect(x, y, width + x, myh), p);
					break;
				case '5':
					canvas.drawBitmap(img, new Rect(width * 5, 0, width * 6, height),new Rect(x, y, width + x, myh), p);
					break;
				case '6':
					canvas.drawBitmap(img, new Rect(width * 4, 0, width * 5, height),new Rect(x, y, width + x, myh), p);
					break;
				case '7':
					canvas.drawBitmap(img, new Rect(width * 3, 0, width * 4, height),new Rect(x, y, width + x, myh), p);
					break;
				case '8':
					canvas.drawBitmap(img, new Rect(width * 2, 0, width * 3, height),new Rect(x, y, width + x, myh), p);
					break;
				case '9':
					canvas.drawBitmap(img, new Rect(width * 1, 0, width * 2, height),new Rect(x, y, width + x, myh), p);
					break;
				}
				// x advances even when a character matches no case, so a non-digit leaves a blank
				// gap one glyph wide.
				x+=width;
			}
		}
		public int getWidth() {
			return width;
		}
		public void setWidth(int width) {
			this.width = width;
		}
		public int getHeight() {
			return height;
		}
		public void setHeight(int height) {
			this.height = height;
		}
	}
}
