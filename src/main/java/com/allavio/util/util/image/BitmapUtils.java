/*
 * Writes a Bitmap to a file path as JPEG or PNG at quality 100, and reads an image file back into
 * a Bitmap. Both save methods run the same steps: prepare the path, open a FileOutputStream,
 * compress, flush, ask FileUtils to broadcast a media scan for the file, and close the stream in
 * finally. They report the outcome as a boolean. The reader returns null on failure, and all three
 * methods print exceptions instead of throwing them.
 */
package com.allavio.util.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.allavio.util.util.file.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

	/**
	 * 	保存图片, 以jpg图片格式进行保存
	 * @param context
	 * 			上下文
	 * @param bitmap
	 * 			保存的图片对象
	 * @param fileName
	 * 			保存的文件全路径
	 * @return
	 * 			true  表示保存成功
	 * 			false 表示保存失败
	 */
	public static boolean saveImage2Jpg(Context context, Bitmap bitmap, String fileName){
		// Starts false, so an early return or a caught IOException reports failure; it becomes
		// true only after compress, flush and the scan broadcast have all run.
		boolean flagged = false;
		File file = new File(fileName);
		//确保指定目录文件夹存在
		file.mkdirs();
		//先删除原有文件(如果存在的画)
		try {
			if (file.exists()) {//如果文件存在, 删除它，所以不能够清空掉文件原有的内容, 只能是作为另存为来操作
				file.delete();
			} else {
				file.createNewFile();
			}
		} catch (Exception e1) {
			// A failure while preparing the file is only logged; opening the stream below decides
			// whether the save goes on.
			e1.printStackTrace();
		}

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Returns false without scanning, since no stream was opened and there is nothing to
			// close.
			return flagged;
		}
		try {
			//写入数据
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();//输出数据
			FileUtils.sendBroadcastScanFile(context, file); //扫描刷新文件到相册
			flagged = true;
		} catch (IOException e2) {
			flagged = false;
			e2.printStackTrace();
		}finally {
			// out is never null here, because a failed open has already returned; a close error is
			// logged and leaves the result unchanged.
			if(null != out){
				try {
					out.close();
				}catch (IOException e){
					e.printStackTrace();
				}
			}
		}
		return flagged;
	}

	/**
	 * 	保存图片到本地, 以png图片格式进行保存
	 * @param context
	 * 			上下文
	 * @param bitmap
	 * 			存储的图片对象
	 * @param filePath
	 * 			要保存的文件全路径
	 * @return
	 * 			true  保存成功
	 * 			false 保存失败
	 */
	public static boolean saveImage2Png(Context context, Bitmap bitmap, String filePath){
		// Same steps as the JPEG save; only the compress format differs, and PNG, being lossless,
		// ignores the quality value.
		boolean flagged = false;
		File file = new File(filePath);
		file.mkdirs();
		//先删除原有文件(如果存在的画)
		try {
			if (file.exists()) {//如果文件存在, 删除它，所以不能够清空掉文件原有的内容, 只能是作为另存为来操作
				file.delete();
			} else {
				file.createNewFile();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return flagged;
		}
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			FileUtils.sendBroadcastScanFile(context, file); //扫描刷新文件到相册
			flagged = true;
		} catch (IOException e2) {
			flagged = false;
			e2.printStackTrace();
		}finally {
			if(null != out){
				try {
					out.close();
				}catch (IOException e){
					e.printStackTrace();
				}
			}
		}
		return flagged;
	}

	/**
	 * 	打开本地图片文件
	 * @param filePath
	 * 			图片文件路径
	 * @return
	 * 			解码后的图片, 打开失败时返回null
	 */
	public static Bitmap openImage(String filePath){
		Bitmap result = null;
		try {
			// A missing or unreadable path ends in the FileNotFoundException branch with result
			// still null; a file that can't be decoded makes decodeStream return null instead.
			BufferedInputStream in = new BufferedInputStream(new FileInputStream(filePath));
			result = BitmapFactory.decodeStream(in);
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
