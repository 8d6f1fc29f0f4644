/*
 * Shows an update dialog whose title, text and mode come from the launching intent, then downloads
 * and installs the new APK. A type of 2 forces the update: the later button is hidden, and backing
 * out or closing kills the process. The instantly button starts a single-threaded MultiDownloader
 * on a background thread. updateHandler then polls the downloader's static fields every 500 ms to
 * move the progress bar. It opens the package installer once every byte is in, or shows an error
 * when failed is set. Closing sets shopThread to false so the download threads stop, and then
 * deletes the partial file.
 */
package com.miletro.zjh.updateGame;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miletro.zjh.ActLogin;
import com.miletro.zjh.R;

import java.io.File;

/**
 * 自动安装逻辑
 */
public class UpdateGameBaseAct extends Activity implements View.OnClickListener {

    // 全局变量 参考MultiDownloader类
    public int type;
    /**
     * Set in onCreate before initView, because getSDPath uses it to fall back to internal storage.
     */
    public ContextWrapper contextWrapper;
    /**
     * Shared with MultiDownloader's threads: false makes each thread break out of its read loop,
     * and it also stops updateHandler from rescheduling.
     */
    public static boolean shopThread = true;
    // intent全局变量
    public String url, content, title;
    /**
     * Extra keys under which the launching intent passes the dialog's data.
     */
    public static final String URL = "url";
    public static final String CONTENT = "content";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String VERSION = "version";// 字段名
    public static final String I = "i";
    public static final int DOWLOADER_UPDATE_DATA = 1;
    /**
     * Last percentage handled by setProgressBar; because it is static, it carries over between
     * instances of this activity.
     */
    public static int nowI = 0;
    public File file;
    public MultiDownloader multiDownloader;
    private int i;
    public Button closeBtn, instantlyBtn, laterBtn;
    public TextView update_game_length;
    public TextView titleTxt, contentTxt, updateTV;
    public ProgressBar updatePB;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_game);
        Intent intent = getIntent();
        String url = intent.getStringExtra(URL);
        String content = intent.getStringExtra(CONTENT);
        String title = intent.getStringExtra(TITLE);
        // Only the value 2 changes behaviour; any other value acts as a normal update.
        int type = intent.getIntExtra(TYPE, 1); // 1:普通更新 2:强制更新
        i = intent.getIntExtra(I, 0);
        this.url = url;
        this.content = content;
        this.title = title;
        this.type = type;
        // Must come before initView, which builds the download path through getSDPath.
        contextWrapper = this;
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // On a forced update, backing out ends the whole app process instead of going on without
        // the update.
        if (type == 2) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            if (i == 0) {
                toLogin();
            }
            finish();
        }
    }

    public void initView() {
        closeBtn = (Button) findViewById(R.id.update_game_close);
        closeBtn.setOnClickListener(this);
        instantlyBtn = (Button) findViewById(R.id.update_game_btn_instantly);
        instantlyBtn.setOnClickListener(this);
        laterBtn = (Button) findViewById(R.id.update_game_btn_later);
        laterBtn.setOnClickListener(this);
        if (type == 2) {
            laterBtn.setEnabled(false);
            laterBtn.setClickable(false);
            laterBtn.setVisibility(View.GONE);
        }
        update_game_length = (TextView) findViewById(R.id.update_game_length);
        titleTxt = (TextView) findViewById(R.id.update_game_title);
        titleTxt.setText(title);
        contentTxt = (TextView) findViewById(R.id.update_game_content);
        contentTxt.setText(content);
        updatePB = (ProgressBar) findViewById(R.id.update_game_progressbar);
        updateTV = (TextView) findViewById(R.id.update_game_textview);
        // The APK goes to external storage when it is mounted, otherwise to the internal files
        // directory; updateGame creates the parent folder.
        file = new File(getSDPath() + "/download" + "/" + "lediandayingjia.apk");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_game_close:
                // Stops the running download threads before the partial file is deleted.
                UpdateGameBaseAct.shopThread = false;
                deleteFile(file);
                if (type == 2) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    if (i == 0) {
                        toLogin();
                    }
                }
                finish();

                break;
            case R.id.update_game_btn_instantly:
                instantlyBtn.setVisibility(View.GONE);
                laterBtn.setVisibility(View.GONE);
                updatePB.setVisibility(View.VISIBLE);
                updateTV.setVisibility(View.VISIBLE);
                update_game_length.setVisibility(View.VISIBLE);
                // Set back to true because the static flag may still be false after an earlier
                // close.
                UpdateGameBaseAct.shopThread = true;
                updateGame();
                break;
            case R.id.update_game_btn_later:
                if (i == 0) {
                    toLogin();
                }
                finish();
                break;
        }
    }

    public Handler updateHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWLOADER_UPDATE_DATA:
                    // Example: downloaderLenght 2621440 of length 5242880 gives 50.0, which is
                    // shown as 50.
                    float percent = MultiDownloader.downloaderLenght / (float) MultiDownloader.length * 100f;
                    int schedule = (int) percent;
                    try {
                        setProgressBar(schedule);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Installs once every byte is in; until then the progress is read again, unless the
                    // download failed, which is said instead.
                    if (MultiDownloader.length > 0 && MultiDownloader.downloaderLenght >= MultiDownloader.length) {
                        openFile(file);
                    } else if (MultiDownloader.failed) {
                        updateTV.setText(R.string.tip_server_error);
                    } else if (UpdateGameBaseAct.shopThread) {
                        // Rescheduling stops once shopThread is false, so a closed dialog ends the
                        // poll.
                        sendEmptyMessageDelayed(DOWLOADER_UPDATE_DATA, 500);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /** 立即更新：MultiDownloader 下载 url 到 file，进度由 updateHandler 显示，下完即安装 */
    public void updateGame() {
        // Creates the download folder first, because RandomAccessFile cannot create missing
        // directories.
        file.getParentFile().mkdirs();
        // Clears the previous total so the completion check waits for the new Content-Length.
        MultiDownloader.length = 0;
        // Uses one thread and no service, so mHandler skips onDestroy. It is built here on the
        // main thread, so its handler uses the main Looper.
        multiDownloader = new MultiDownloader(url, file, 1, null);
        // The download's first request must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                multiDownloader.download();
            }
        }).start();
        // The first poll comes 500 ms later, and updateHandler reschedules itself from there.
        updateHandler.sendEmptyMessageDelayed(DOWLOADER_UPDATE_DATA, 500);
    }

    public void setProgressBar(int i) {
        // The first call with nowI at 0 only stores the value. Later calls update the bar, the
        // percent text and the size text only when the percentage changes. Example from 0: 3 is
        // stored, 3 again is skipped, and 5 shows "5%".
        if (nowI == 0) {
            nowI = i;
        } else {
            if (nowI == i || nowI == i) {
            } else {
                nowI = i;
                updatePB.setProgress(i);
                updateTV.setText(i + "%");
                update_game_length.setText(MultiDownloader.getUnitSize(MultiDownloader.downloaderLenght) + "/"
                        + MultiDownloader.getUnitSize(MultiDownloader.length));
            }
        }
    }

    private void toLogin() {
        Intent inte = new Intent(this, ActLogin.class);
        startActivity(inte);
        finish();
    }

    public void deleteFile(File file) {
        // Deletes a file, or a directory after emptying it recursively, because File.delete()
        // removes only empty directories; a path that does not exist is ignored.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

    public void openFile(File file) {
        Intent intent = new Intent();
        // The ACTION_VIEW intent with the APK MIME type hands the file to the system installer,
        // and NEW_TASK starts it in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    public String getSDPath() {
        // MEDIA_MOUNTED means external storage can be read and written; in any other state the
        // app's internal files directory is used.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File sdDir;
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        } else {
            sdDir = contextWrapper.getFilesDir();
        }
        return sdDir.toString();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

}
