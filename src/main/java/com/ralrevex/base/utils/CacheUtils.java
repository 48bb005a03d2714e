/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. getTotalCacheSize adds up file lengths through the recursive
 * getFolderSize and passes the byte count to getFormatSize, which returns a two-decimal K/M/G/T
 * string. clearAllCache walks the same two directories with the recursive deleteDir.
 */
package com.ralrevex.base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
	
	/**
	 * 获取这个应用程序下的所有缓存数据, 获取缓存路径下的所有文件,Data/data/package_name/cache/
	 * 如果有的手机(或者没有sd卡的手机),有外部存储卡那么也去获取
	 * /storage/sdcard0/Android/data/package_name/cache下的文件
	 * 把所有的文件长度加起来,计算得出所有的缓存
	 */
	public static String getTotalCacheSize(Context context){
		// 获取缓存目录的大小
		long cacheFolderSize = getFolderSize(context.getCacheDir());
		// 判断是否有sd卡
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// 如果有外部存储,那么也去获取它的缓存
			cacheFolderSize += getFolderSize(context.getExternalCacheDir());
		}
		return CacheUtils.getFormatSize(cacheFolderSize);
	}

	/**
	 * 获取某个文件夹的大小
	 */
	private static long getFolderSize(File dir) {
		// A null directory, such as an unavailable external cache directory, counts as 0 bytes.
		if (dir == null) {
			return 0;
		}
		// 获取文件夹里面的所有文件
		File[] files = dir.listFiles();
		long cacheSize = 0;
		// listFiles returns null when the path is not a readable directory, so such a path adds
		// nothing.
		if (files == null) {
			return cacheSize;
		}
		for (int i = 0; i < files.length; i++) {
			// 判断文件是否是文件夹
			if (files[i].isDirectory()) {
				// 递归调用获取文件夹里面大小
				cacheSize += getFolderSize(files[i]);
			}else{
				// 因为此文件不是文件夹,就是文件,所有我们可以直接得到它的长度
				cacheSize += files[i].length();
			}
		}
		return cacheSize;
	}
	
	/**
	 * 格式化单位
	 */
	public static String getFormatSize(double size) {
        // Units step by 1024. Example: 1536 bytes gives 1.5 KB, which is under 1 MB, so the result
        // is "1.50K". Anything below 1 MB, even 0 bytes, is shown in K ("0.00K").
        double kiloByte = size/1024;

        double megaByte = kiloByte/1024;
        //如果小于1M就用K做单位
        if(megaByte < 1) {
        	BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "K";
        }

        double gigaByte = megaByte/1024;
        //如果小于1G就用M做单位
        if(gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M";
        }

        double teraBytes = gigaByte/1024;
        //如果小于1T就用G做单位
        if(teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "G";
        }

        //超过1T就用T做单位
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "T";
    }
	
	/**
	 * 清理所有的缓存
	 */
	public static void clearAllCache(Context context){
		// Deletes the cache directories themselves as well as their contents. The result is
		// ignored, so a file that cannot be deleted leaves the rest in place without notice.
		deleteDir(context.getCacheDir());
		// 判断是否有sd卡
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			deleteDir(context.getExternalCacheDir());
		}
	}

	/**
	 * 递归删除文件夹下的文件
	 */
	private static boolean deleteDir(File dir) {
		if (dir != null) {
			if (dir.isDirectory()) {
				// 获取文件夹下所有的文件
				String[] chilren = dir.list();
				// Children are deleted depth-first before their directory. The first child that
				// fails stops the loop, and the remaining siblings are left on disk.
				for (int i = 0; i < chilren.length; i++) {
					boolean success = deleteDir(new File(dir, chilren[i]));
					// 如果子文件夹自己不能删除它自己
					if (!success) {
						return success;
					}
				}
			}
		}
		// 删除当前文件或已清空的文件夹
		return dir != null && dir.delete();
	}

}
