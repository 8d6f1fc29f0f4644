/*
 * Saves and loads text files in a ledian folder inside the app's internal files directory. init
 * must run first, because every path is built from the stored Context. writeSdcard replaces a file
 * with a string's bytes, and readSdCard returns the file decoded as UTF-8, or null.
 */
package com.miletro.zjh.utils;

import android.content.Context;

import com.tortator.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

/**
 * 将内容写进应用私有目录及从中读取（sd卡上的文件其他应用也能读）
 */
public class FileUtilForSD {
    /**
     * Holds the Context given to init; it is null until then, and getFilePath dereferences it.
     */
    private static Context cxt = null;

    public static void init(Context contxet) {
        cxt = contxet;
    }

    /**
     * 获取文件路径
     */
    public static String getFilePath() {
        return cxt.getFilesDir().toString();
    }

    public static void writeSdcard(String fileName, String item) throws Exception {
        FileOutputStream os = null;
        try {
            String dicPath = getFilePath() + "/ledian"; // 路径偏好
            File dictionary = new File(dicPath);
            // 如果目录不存在则创建目录
            if (!dictionary.exists()) {
                // mkdirs also creates any missing parent folders.
                dictionary.mkdirs();
            }
            File file = new File(dicPath, fileName); // 文件路径偏好
            // Opening without append truncates the file, so each write replaces its whole content.
            os = new FileOutputStream(file);
            // getBytes() uses the platform default charset, while readSdCard decodes as UTF-8.
            os.write(item.getBytes());
            os.flush();
        } finally {
            // The stream is closed even when the write throws, and the exception still reaches the
            // caller.
            if (os != null) {
                os.close();
            }
        }
    }

    public static String readSdCard(String fileName) {
        String dicPath = getFilePath() + "/ledian/";  // 路径偏好
        String res = null;
        try {
            File file = new File(dicPath + fileName);  // 文件路径偏好
            // 文件不存在则返回null
            if (!file.exists()) {
                return null;
            }
            FileInputStream fin = new FileInputStream(file);
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            fin.close();
            String levels = EncodingUtils.getString(buffer, "UTF-8");
            LogUtil.d("action", "从文件中读取的数据:" + levels);
            return levels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
