package com.rennevel.smarkparking.storage;

import android.os.Environment;

/**
 * 本地存储路径的定义
 */
public interface StoragePaths {
    //根目录
    String ROOT_DIR = Environment.getExternalStorageDirectory() + "/lebo";
    //图片目录
    String PICTURE_DIR = ROOT_DIR + "/Picture";
    //音乐目录
    String MUSIC_DIR = ROOT_DIR + "/Music";
    //文件目录
    String FILE_DIR = ROOT_DIR + "/File";
    //缓存目录
    String CACHE_DIR = ROOT_DIR + "/Cache";
    //数据库目录
    String DATABASE_DIR = ROOT_DIR + "/Database";
    //临时目录
    String TEMP_DIR = ROOT_DIR + "/Temp";
}
