/*
 * Loading screen that runs a frame animation while it resolves server addresses, checks for an app
 * update and finally opens ActLogin. checkAddressVersion asks HttpLogin.addr_list for the entry at
 * addressIndex. A missing, invalid or incomplete reply goes to returnCheck, which resets the
 * stored address version, checks connectivity and retries with the next index, wrapping around
 * HttpConfig.ADDRESS. A valid reply either replaces the HttpConfig addresses and stores them, or,
 * when its version equals the stored one, reloads them from preferences. getVersion then fetches
 * the latest build, and downLoad installs a verified local APK, starts DownloadService, or goes to
 * login. A broadcast receiver lets ActLogin close this screen.
 */
package com.miletro.zjh;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.miletro.zjh.net.http.HttpConfig;
import com.miletro.zjh.net.http.HttpLogin;
import com.miletro.zjh.updateGame.UpdateGameBaseAct;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.APNUtil;
import com.tortator.util.SharedPreferenceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class ActZhajinhua extends Activity {
    private AnimationDrawable ad;
    private ImageView imageView;
    /**
     * Index into HttpConfig.ADDRESS passed to addr_list. Only returnCheck advances it, and it
     * wraps back to 0.
     */
    private int addressIndex = 0;
    private boolean isNotWorkAcailabe;
    /**
     * Installed versionCode. It stays 0 until getAppVersion runs, and downLoad compares it against
     * the server's vercode.
     */
    public int versionCode;
    /** 下载 */
    public static String file_name = "lediandayingjia.apk";
    /**
     * Must match the action string that ActLogin.closeReserive broadcasts.
     */
    public static final String CLOSE_ACT_RECEIVER = "closeactreceiver";
    public CloseActReceiver closeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        imageView = (ImageView) findViewById(R.id.imageView);
        ad = (AnimationDrawable) imageView.getBackground();
        ad.start();

        isNotWorkAcailabe = true;
        checkAddressVersion();
        closeReceiver = new CloseActReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CLOSE_ACT_RECEIVER);
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's life.
        registerReceiver(closeReceiver, intentFilter);
    }

    /**
     * @return 是否是大屏
     */
    public boolean isBig() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels, 2.0D);
        double y = Math.pow(dm.heightPixels, 2.0D);
        double diagonal = Math.sqrt(x + y);// 屏幕尺寸
        double screenInches = diagonal / (160 * dm.density);// 大小
        return screenInches > 7.0D;

    }

    private void toLogin() {
        Intent intent = new Intent(this, ActLogin.class);
        startActivity(intent);
        // Finishing keeps Back from returning to the loading screen.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void returnCheck() {
        try {
            // A stored version of -1 can never equal a valid reply version, since versions of 0 or
            // less are rejected. The next good reply therefore always rewrites and stores the
            // addresses.
            SharedPreferenceUtil.setVersionAddr(-1);
            Thread.sleep(300);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        try {
            // Without a network the method returns here and does not advance the index. Retrying
            // is then left to the callbacks, which rerun checkAddressVersion with the same index,
            // while the exit listener ends the process.
            if (APNUtil.tipNetWorkAvailable(this, new Runnable() {

                @Override
                public void run() {
                    checkAddressVersion();
                }
            }, getResources().getString(R.string.exit), getResources().getString(R.string.tautology), new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    System.exit(0);
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    checkAddressVersion();
                }
            })) {
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: with 3 addresses, index 2 becomes 3 and wraps to 0.
        addressIndex++;
        if (addressIndex >= HttpConfig.ADDRESS.length) {
            addressIndex = 0;
        }
        checkAddressVersion();
    }

    private void checkAddressVersion() {
        final Context zhajinhua = this;
        AsyncTaskNet.start(this, null, false, new AsyncTaskNet.AsyncTaskEneity() {

            @Override
            public String onThreadRun() {
                String result = null;
                try {
                    // Any exception leaves result null, which sends onAfterUIRun to returnCheck.
                    result = HttpLogin.addr_list(addressIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public void onAfterUIRun(String result) {
                if (result == null) {
                    returnCheck();
                } else {
                    try {
                        JSONObject addrs = new JSONObject(result);
                        int version = addrs.optInt("version", -1);
                        // A missing "version" becomes -1, and both that and 0 trigger a retry.
                        if (version <= 0) {
                            returnCheck();
                            return;
                        }

                        if (version != SharedPreferenceUtil.getVersionAddress()) {
                            // Each address comes from the reply and falls back to a built-in
                            // default only when its key is absent.
                            HttpConfig.LOGIN_ADDR = addrs.optString("login", "http://203.0.113.10:8888");
                            HttpConfig.TASK_ADDR = addrs.optString("task", "http://203.0.113.10:8889");
                            HttpConfig.WALLET_ADDR = addrs.optString("wallet", "http://203.0.113.10:7777");
                            HttpConfig.MARKET_ADDR = addrs.optString("shop", "http://203.0.113.10:7777");
                            HttpConfig.IM_ADDR = addrs.optString("im", "203.0.113.10");
                            HttpConfig.WEB_ADDR = addrs.optString("web", "http://203.0.113.10:8088");
                            // An empty value for any address except TASK_ADDR rejects the whole
                            // reply before anything is stored.
                            if (HttpConfig.LOGIN_ADDR.equals("") || HttpConfig.WALLET_ADDR.equals("") || HttpConfig.MARKET_ADDR.equals("") || HttpConfig.IM_ADDR.equals("")
                                    || HttpConfig.WEB_ADDR.equals("")) {
                                returnCheck();
                                return;
                            }
                            // The version is stored only after the checks pass, so a rejected
                            // reply never becomes the cached set. MAIN_URL is saved as it stands,
                            // since this method does not assign it.
                            SharedPreferenceUtil.setVersionAddr(version);
                            SharedPreferenceUtil.setImAddr(HttpConfig.IM_ADDR);
                            SharedPreferenceUtil.setLoginAddr(HttpConfig.LOGIN_ADDR);
                            SharedPreferenceUtil.setMainAddr(HttpConfig.MAIN_URL);
                            SharedPreferenceUtil.setMarketAddr(HttpConfig.MARKET_ADDR);
                            SharedPreferenceUtil.setPayAddr(HttpConfig.WEB_ADDR);
                            SharedPreferenceUtil.setTaskAddr(HttpConfig.TASK_ADDR);
                            SharedPreferenceUtil.setWalletAddr(HttpConfig.WALLET_ADDR);
                        } else {
                            // The versions match, so the addresses saved by an earlier accepted
                            // reply are reused without the emptiness check.
                            HttpConfig.LOGIN_ADDR = SharedPreferenceUtil.getLoginAddress();
                            HttpConfig.TASK_ADDR = SharedPreferenceUtil.getTaskAddress();
                            HttpConfig.WALLET_ADDR = SharedPreferenceUtil.getWalletAddress();
                            HttpConfig.MARKET_ADDR = SharedPreferenceUtil.getMarketAddress();
                            HttpConfig.IM_ADDR = SharedPreferenceUtil.getImAddress();
                            HttpConfig.WEB_ADDR = SharedPreferenceUtil.getPayAddress();
                        }

                        HttpConfig.iconPre = HttpConfig.WEB_ADDR + "/image/";
                        // getAppVersion also fills the versionCode field that downLoad compares
                        // against, so it has to run before getVersion's reply arrives.
                        getVersion(getAppVersion(zhajinhua));
                    } catch (Exception e) {
                        e.printStackTrace();
                        returnCheck();
                    }
                }
            }
        });
    }

    /**
     * The parameter hides the field of the same name. The field is already set by getAppVersion at
     * this point.
     */
    private void getVersion(final int versionCode) {
        AsyncTaskNet.start(this, null, false, new AsyncTaskNet.AsyncTaskEneity() {

            @Override
            public String onThreadRun() {
                return HttpLogin.getAppUpdteVersion(versionCode);
            }

            @Override
            public void onAfterUIRun(String result) {
                downLoad(result);
            }
        });
    }

    /**
     * Every branch except a verified local install ends in toLogin. Example: installed 5, vercode
     * 7 and update_type 1 lead to the file check. A vercode of 7 with update_type 0 goes straight
     * to login.
     */
    private void downLoad(String result) {
        try {
            if (result == null) {
                toLogin();
            } else {
                JSONObject apk_version = new JSONObject(result);
                int res = apk_version.optInt("result", -1);
                if (res == 0) {
                    int httpVersion = apk_version.optInt("vercode", 0);

                    if (versionCode < httpVersion) {

                        int update_type = apk_version.optInt("update_type", 0);

                        String url = apk_version.optString("apk_url", "");

                        // The fallback is only 2 characters, so it cannot equal the 32-character
                        // hex digest from getFileMD5.
                        String apk_md5 = apk_version.optString("apk_md5", "11");

                        if (update_type == 1) {
                            // The APK at getFilePath is installed only when its MD5 matches the
                            // server's and it carries this app's package name and signatures. The
                            // process then exits so the installer can take over.
                            if (apk_md5.equals(getFileMD5()) && isSameSignedPackage(new File(getFilePath()))) {
                                System.out.println("installapk:");

                                File file = new File(getFilePath());
                                installapk(file);
                                finish();
                                System.exit(0);

                            } else {
                                // Otherwise DownloadService gets the URL and target path, and
                                // login continues while the download runs.
                                Intent intent = new Intent(this,DownloadService.class);
                                intent.putExtra("url", url);
                                intent.putExtra("file_path", getFilePath());
                                startService(intent);
                                toLogin();
                            }
                        } else {
                            toLogin();
                        }

                    } else {
                        toLogin();
                    }

                } else {
                    toLogin();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            toLogin();
        }
    }

    /**
     * Uses the external storage root when it is mounted, otherwise the app's files directory. In
     * both cases the APK sits at "<dir>/download/" plus file_name.
     */
    public String getFilePath() {

        File updateFileDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        // 判断是否安装了SD卡
        if (sdCardExist) {
            updateFileDir = Environment.getExternalStorageDirectory();
        } else {
            updateFileDir = getFilesDir();
        }

        return updateFileDir.toString() + "/download/" + file_name;
    }

    /**
     * Streams the file in 1024-byte chunks into an MD5 digest. Returns null when the file does not
     * exist or reading fails.
     */
    public String getFileMD5() {
        String fileName = getFilePath();
        File file = new File(fileName);
        String value = null;
        if (file.isFile()) {

            byte[] buffer = new byte[1024];
            int len;
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");

                FileInputStream in = new FileInputStream(file);
                while ((len = in.read(buffer, 0, 1024)) != -1) {

                    digest.update(buffer, 0, len);

                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            value = bytesToHexString(digest.digest());
        }
        return value;
    }

    private boolean isSameSignedPackage(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        // Fails when the archive cannot be parsed, has no signatures, or belongs to another
        // package.
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element, so their count
            // and order must match.
            return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF turns the signed byte into 0–255. Single hex digits get a leading
            // 0. Example: -1 gives "ff" and 10 gives "0a".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 安装
     *
     * @param file
     */
    private void installapk(File file) {

        Intent intent = new Intent();
        // NEW_TASK lets the installer start in its own task. The caller exits the process right
        // after.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        startActivity(intent);

    }

    /**
     * Uses the keys "version", "url", "title", "content" and "type" rather than the ones downLoad
     * reads. A newer version opens UpdateGameBaseAct. Otherwise, and on any exception, it stops
     * the animation and goes to login.
     */
    public void updateOrNo(String result) {
        try {
            JSONObject js = new JSONObject(result);
            int httpVersion = js.optInt("version", 0);

            if (versionCode < httpVersion) {

                String url = js.optString("url", null);
                String title = js.optString("title", null);
                String content = js.optString("content", null);
                int type = js.optInt("type", 1);
                updateGame(url, title, content, type);
            } else {
                ad.stop();
                toLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ad.stop();
            toLogin();
        }
    }

    /**
     * The update screen is started without finishing this activity.
     */
    public void updateGame(String url, String title, String content, int type) {
        Intent intent = new Intent(this, UpdateGameBaseAct.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Stores the code in the versionCode field as well as returning it. On lookup failure both
     * stay 0, so any positive server version counts as newer.
     */
    public int getAppVersion(Context context) {
        int code = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
            code = versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 
     * 接收关闭广播
     * 
     */
    public class CloseActReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs when ActLogin broadcasts CLOSE_ACT_RECEIVER and finishes the loading screen.
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeReceiver);
    }
}
