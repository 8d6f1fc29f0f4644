/*
 * Downloads one URL into a local file by splitting it into byte ranges and fetching them on
 * parallel threads. download() first sends a GET to learn the length and sizes the file to match.
 * It then starts one DownloadThread per range, and each thread seeks to its offset and writes what
 * it reads. Progress and outcome reach UpdateGameBaseAct through static fields that it polls:
 * downloaderLenght grows as bytes land, length holds the total, and failed is raised on a bad
 * status or an exception. Threads stop early when UpdateGameBaseAct.shopThread turns false, and
 * the last thread to leave its loop posts to mHandler.
 */
package com.miletro.zjh.updateGame;

import android.os.Handler;
import android.os.Message;

import com.miletro.zjh.DownloadService;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * 多线程分段下载文件
 */
public class MultiDownloader {
    // 全局变量  参考UpdateGameBaseAct类
    public static float downloaderLenght = 0;
    /**
     * Total bytes taken from the first response's Content-Length; it keeps that value until the
     * next download() or until UpdateGameBaseAct resets it to 0.
     */
    public static int length;
    // 下载失败（请求出错或返回错误状态）：UpdateGameBaseAct 停止轮询并提示
    public static boolean failed;
    /**
     * Service whose onDestroy() runs once every thread has left its loop; when null, nothing runs.
     */
    public DownloadService act;

    private int threadCount; // 线程数
    private String url; // 远程路径
    private File file; // 本地路径


    /**
     * @param url    下载的路径
     * @param path   文件存放的路径
     * @param threan 线程数目
     */
    public MultiDownloader(String url, File path, int threan, DownloadService act) {
        this.url = url;
        this.file = path;
        this.act = act;
        // A count below 1 is raised to 1, so the size division in download() never divides by
        // zero.
        this.threadCount = threan < 1 ? 1 : threan;
        // threadingCount is static, so it counts down the threads of the most recently built
        // downloader.
        threadingCount = this.threadCount;
        // Resetting the shared fields here keeps UpdateGameBaseAct's poll from seeing the progress
        // or failure of an earlier download.
        downloaderLenght = 0;
        failed = false;
    }

    public void download() {
        try {
            URL realurl = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) realurl.openConnection();
            //连接超时5秒
            conn.setConnectTimeout(5 * 1000);
            //设置请求方式
            conn.setRequestMethod("GET");
            // Only 200 or 206 is accepted; any other status marks the download failed and starts
            // no threads.
            if (conn.getResponseCode() == 200 || conn.getResponseCode() == 206) {
                length = conn.getContentLength();//拿到请求的文件长度
                try {
                    // Sizing the file in advance lets each thread seek to its own offset and write
                    // in any order.
                    RandomAccessFile raf = new RandomAccessFile(this.file, "rwd");
                    raf.setLength(length);
                    raf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int size; //每个线程下载的数据的大小
                // Ceiling division so the ranges cover every byte: a length of 10 over 3 threads
                // gives a size of 4.
                if (length % this.threadCount == 0) {
                    size = length / this.threadCount;
                } else {
                    size = length / this.threadCount + 1;
                }
                // 算出每个线程下载的开始位置和结束位置
                int start;
                int end;
                // Thread i gets start i*size and end start+size; for a length of 10 on 3 threads
                // the ranges are 0-4, 4-8 and 8-12.
                for (int i = 0; i < this.threadCount; i++) {
                    start = i * size; //线程的下载开始的位置
                    end = start + size; //线程的下载结束的位置
                    new DownloadThread(i, start, end).start();
                }
            } else {
                failed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        }
    }

    /**
     * 读取当前已下载的长度
     */
    public static void getDownloadSpeed() {
        float length = MultiDownloader.downloaderLenght;
    }

    /**
     * 单位转换
     */
    public static String getUnitSize(float length) {
        // Picks the largest unit the value reaches and formats it with two decimals: 1536 gives
        // "1.50K" and 3145728 gives "3.00M", while values under 1024 print as a raw float, such as
        // "512.0B".
        String str = "";
        DecimalFormat format = new DecimalFormat("###.00");
        double temp = 0f;
        if (length >= 1024 * 1024) {
            temp = length / (1024 * 1024f);
            str = String.valueOf(format.format(temp)) + "M";
        } else if (length >= 1024) {
            temp = length / (1024f);
            str = String.valueOf(format.format(temp)) + "K";
        } else {
            str = String.valueOf(length) + "B";
        }
        return str;
    }

    // ///////////////////////////////////////////下载数据线程/////////////////////////////////////////////////////////////////////////
    private class DownloadThread extends Thread {
        /**
         * Byte offsets this thread asks the server for; start is also where it begins writing in
         * the file.
         */
        int start;
        int end;
        int id; //线程id

        public DownloadThread(int id, int start, int end) {
            this.id = id;
            this.start = start;
            this.end = end;
        }

        @Override
        public void run() {
            try {
                URL realurl = new URL(url);
                //********** 分段下载 ************//
                HttpURLConnection conn = (HttpURLConnection) realurl.openConnection();
                conn.setConnectTimeout(5 * 1000);
                conn.setRequestMethod("GET");
                // Asks only for this thread's slice, which the server answers with a 206 carrying
                // just those bytes.
                conn.setRequestProperty("Range", "bytes=" + start + "-" + end); //下载一部分 指定数据段的下载
                RandomAccessFile raf = new RandomAccessFile(MultiDownloader.this.file, "rwd");
                // Each thread writes through its own RandomAccessFile, so the seek only moves this
                // thread's position.
                raf.seek(start); //设置写数据的开始的位置  从哪一个位置写起
                int downedSize = 0; // 当前线程下载的大小
                float dlf = 0F;
                float percent;
                if (conn.getResponseCode() == 200 || conn.getResponseCode() == 206) {
                    InputStream is = conn.getInputStream();
                    byte[] buffer = new byte[2 * 1024];
                    int len = -1;
                    while ((len = is.read(buffer)) != -1) {
                        // Checked before every write, so when the activity sets shopThread to
                        // false, the loop stops after the current read without writing it.
                        if (UpdateGameBaseAct.shopThread) {
                            raf.write(buffer, 0, len);
                            // Shared total that UpdateGameBaseAct's poll reads both to compute the
                            // percentage and to detect completion.
                            downloaderLenght += len;
                            downedSize += len;
                            percent = (float) downedSize / (float) length * 100F;
                            dlf++;
                            if (dlf >= 20.F) {
                                dlf = 0;
                            }

                        } else {
                            break;
                        }
                    }
                    is.close();
                    raf.close();
                    // A thread counts as finished here whether it read to the end or broke out on
                    // shopThread. When the count reaches zero, the handler is told.
                    threadingCount--;
                    if (threadingCount == 0) {
                        System.out.println("act.onDestroy..");
                        mHandler.sendEmptyMessage(0);
                    }
                } else {
                    // A range request with any other status marks the whole download failed.
                    failed = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
        }
    }

    private static int threadingCount;

    /**
     * A Handler built without a Looper argument binds to the thread that constructs the
     * downloader, so act.onDestroy() runs there and not on a download thread; message 0 is the
     * only one acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // UpdateGameBaseAct downloads without a service.
                    if (act != null) {
                        act.onDestroy();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
