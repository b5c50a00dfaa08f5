/*
 * Encodes a bitmap as PNG into memory and writes the bytes to the given path. It returns true only
 * when encoding and writing finish without an IOException.
 */
package com.rennevel.smarkparking.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {
    public static boolean saveBitmapAsPng(Bitmap src, String destFilpath, Context ctx){
        boolean sucess = false;
        File file = new File(destFilpath);

        if (!file.exists()) // 如果文件不存在
        {
            file.delete();
        }

        try {
            file.createNewFile(); // 创建文件
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality argument of 0. The whole encoded
            // image is buffered in memory before the file stream is opened.
            src.compress(Bitmap.CompressFormat.PNG, 0, baos);
            byte[] bt =  baos.toByteArray();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bt);
            } finally {
                fos.close();
            }
            sucess = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sucess;
    }

}
