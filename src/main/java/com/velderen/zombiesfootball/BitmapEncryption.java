/*
 * Loads images from the app's assets, and also provides an offline step that writes such assets.
 * setBitmap copies each plain file in a folder and adds three bytes before and three after its
 * contents. getBitmapnormal reads an asset fully and decodes only the bytes between those six.
 * getBitmapnormalx decodes an asset's stream directly, with nothing skipped. Exceptions are
 * swallowed everywhere: the loaders return null, and setBitmap stops at the first failure.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class BitmapEncryption {

	// Assets carry 3 padding bytes at the start and 3 at the end, which are skipped when decoding.
	public Bitmap getBitmapnormal(Resources res,String filename){
		Bitmap img=null;
		try {		 
			DataInputStream dis=new DataInputStream(new BufferedInputStream(res.getAssets().open(filename.trim())));
			ByteArrayOutputStream bos=new ByteArrayOutputStream(1024);
	        byte[] buf = new byte[1024];
	        int c=0;
			// read returns -1 at end of stream, which ends the loop. The whole file is buffered in
			// memory.
			while((c=dis.read(buf))>0){
	        	bos.write(buf, 0, c);
	        }		    
		    byte[] dat = null;
		    dat=bos.toByteArray();	
		    dis.close();
	        bos.close();
	        // Decodes from offset 3 for length-6 bytes. For example, a 1006-byte asset gives 1000
	        // bytes of image data.
	        img = BitmapFactory.decodeByteArray(dat,3, dat.length-6);
	        dat = null;
		} catch (Exception e) {}
		return img;
	} 	
	public Bitmap getBitmapnormalx(Resources res,String filename){
		Bitmap img=null;
		try {
			InputStream is=res.getAssets().open(filename.trim());
			// Expects an asset without padding, because nothing is skipped here.
			img = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {}
		return img;
	}	
	/**
	 * Runs the padding step outside the app, on a fixed source folder and destination folder.
	 */
	public static void main(String[] args){		
		BitmapEncryption obj=new BitmapEncryption();
		obj.setBitmap("E:/androidaps/workspace/zombiesfootballx/assets", "E:/save/");
	}
	// Wraps every file in the folder with 3 leading and 3 trailing padding bytes.
	public void setBitmap(String path,String savepath){
		try{
		   File f=new File(path);
		   // listFiles returns null when the path is not a readable directory. The resulting
		   // exception is caught, so nothing is written.
		   File[] numberfile=f.listFiles();
		   int size=numberfile.length;
		   for(int i=0;i<size;i++){
			   // Subfolders are skipped, not searched.
			   if(numberfile[i].isFile()){
				   File fx=new File(""+numberfile[i].getAbsolutePath());
				   DataInputStream dis=new DataInputStream(new BufferedInputStream(new FileInputStream(fx)));
				   ByteArrayOutputStream bos=new ByteArrayOutputStream(1024);
				   byte[] buf = new byte[1024];
				   int c=0;
				   byte[] header={120,53,103};
				   bos.write(header, 0, header.length);
				   while((c=dis.read(buf))>0){
					   bos.write(buf, 0, c);
				   }
				   byte[] end={50,98,56};
				   bos.write(end, 0, end.length);
				   byte[] dat = null;
				   dat=bos.toByteArray();	
				   dis.close();
				   bos.close();			
				   // savepath is joined directly to the file name, so it needs a trailing
				   // separator. Output files keep their original names.
				   FileOutputStream fout=new FileOutputStream(savepath.trim()+numberfile[i].getName());
				   DataOutputStream dout=new DataOutputStream(fout);
				   dout.write(dat, 0, dat.length);
				   dout.close();
			   }
		   }		   
		}
		catch(Exception e){}
	}
}
