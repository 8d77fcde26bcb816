/*
 * Downloads the upgrade package named by the UpgradeInfo in the launching Intent into the app's
 * external cache directory, then hands it to the system installer and closes. onCreate binds the
 * views, sizes the window and starts the download at once. A background task separately asks the
 * server for the file length, so the size label can show a total before progress arrives. Progress
 * callbacks update the bar, the percentage and the size label, and keep the byte count in
 * curDownSize, which the length lookup reuses. A failed download shows the retry view; the close
 * button cancels the transfer and, for a forced upgrade, kills the process.
 */
package com.fentevik.goods.upgradeapp;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentevik.goods.App;
import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseActivity;
import com.fentevik.goods.main.bean.UpgradeInfo;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.FileNameUtil;
import com.fentevik.goods.util.GoodsAsynTask;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.util.Util;
import com.fentevik.goods.views.PercentImageView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 应用更新界面
 */
public class UpdateApkdActivityDlg extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key shared by startActivity, which stores the serialized UpgradeInfo, and onCreate,
     * which reads it back.
     */
    private static final String UPGRADE_INFO_KEY = "UPGRADE_INFO_KEY";

    private PercentImageView img;
    private View retryView;
    private View goMarketTipView;//跳转应用宝

    private TextView updateTipTv;
    private TextView downloadSizeTv;
    private ProgressBar progressBar;
    private TextView downloadPercentTv;

    private UpgradeInfo mUpgradeInfo;

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    private DownloadInfo downloadInfo;

    private Callback.Cancelable downCancelable;

    /**
     * Bytes received so far, kept so that a late length lookup can redraw the size label without
     * resetting the current count to zero.
     */
    private long curDownSize = 0;

    /**
     * Starts from the application context rather than an Activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void startActivity(UpgradeInfo upgradeInfo) {
        Intent intent = new Intent(App.getInstance(), UpdateApkdActivityDlg.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(UPGRADE_INFO_KEY, upgradeInfo);
        App.getInstance().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_apk_activity);
        // The extra must be present, because ayncInit and startDownLoad read its URL directly.
        mUpgradeInfo = (UpgradeInfo) getIntent().getSerializableExtra(UPGRADE_INFO_KEY);
        initView();
        // screenAdapter sizes img, so initView must have bound it first.
        screenAdapter();
        setFinishOnTouchOutside(false);
        startDownLoad();
    }

    @Override
    protected boolean isSupportImmerSionBar() {
        return false;
    }

    private void initView() {
        img = findViewById(R.id.img);
        updateTipTv = findViewById(R.id.update_tip);
        downloadSizeTv = findViewById(R.id.download_size);
        progressBar = findViewById(R.id.progress_bar);
        downloadPercentTv = findViewById(R.id.download_percent);
        goMarketTipView = findViewById(R.id.go_market_tip_ll);
        retryView = findViewById(R.id.retry);
        retryView.setOnClickListener(this);
        goMarketTipView.setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        // Shows "0.0" for both sizes until the length lookup or the first progress callback
        // arrives.
        updateDownSize(0, curDownSize);
        ayncInit();
    }

    private void ayncInit() {
        // The length lookup opens a network connection, so it runs in the task. Its result is
        // paired with the latest curDownSize. A failed lookup yields 0, or -1 if the server sends
        // no length.
        GoodsAsynTask<Integer> task = new GoodsAsynTask<>();
        task.submit(new GoodsAsynTask.ITaskListener<Integer>() {
            @Override
            public Integer onTask() {
                return getDownFileLenth(mUpgradeInfo.getUpg_url());
            }

            @Override
            public void onResult(Integer result) {
                updateDownSize(result, curDownSize);
            }
        });
    }

    /**
     * Converts byte counts to megabytes rounded half-up to two decimals. For example, 3000000
     * bytes / 1048576 = 2.861…, which shows as "2.86". The current and total values fill the
     * upgrade_size format in that order.
     */
    private void updateDownSize(long total, long current) {
        BigDecimal curentSize = new BigDecimal(current / (1024 * 1024f));
        BigDecimal totalSize = new BigDecimal(total / (1024 * 1024f));
        downloadSizeTv.setText(String.format(AppUtil.getString(R.string.upgrade_size), String.valueOf(curentSize.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()), String.valueOf(totalSize.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue())));
    }

    private void log(String msg) {
        LogPrintUtil.log("UpdateApkdActivityDlg： " + msg);
    }

    private void startDownLoad() {
        String targetUrl = mUpgradeInfo.getUpg_url();
        RequestParams downloadRequest = new RequestParams(targetUrl);
        // With auto-resume off, each attempt, including a retry, downloads from the first byte
        // instead of continuing a partial file.
        downloadRequest.setAutoResume(false);
        // The file name is derived from the URL, so every attempt for the same upgrade targets the
        // same path.
        downloadRequest.setSaveFilePath(App.getInstance().getExternalCacheDir() + "/" + FileNameUtil.getFileName(targetUrl));

        // The handle is kept so the close button can abort the transfer.
        downCancelable = x.http().get(downloadRequest, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                log("onSuccess");
                Util.toastCenter("下载成功~");
                // The installer is started before this screen finishes, so the user lands in the
                // install prompt.
                install(result);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                log("onError: " + ex.getMessage());
                // Nothing retries automatically; the user must press the retry view.
                onDownFail();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                log("onCancelled");
            }

            @Override
            public void onFinished() {
                log("onFinished");
            }

            @Override
            public void onWaiting() {
                log("onWaiting");
            }

            @Override
            public void onStarted() {
                log("onStarted");
                // Makes the bar visible again and hides retry, undoing what onDownFail did when a
                // retry starts.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                retryView.setVisibility(View.GONE);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Percent is rounded to two decimals before scaling. For example, 2 of 3 bytes
                // gives 0.6667, then 0.67, then 67.
                BigDecimal bigDecimal = new BigDecimal((float) current / total);
                int progress = (int) (bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() * 100);
                log("onLoading: " + total + ", " + current + ", " + progress);
                progressBar.setProgress(progress);
                downloadPercentTv.setText(String.valueOf(progress) + "%");
                // Saved so the length lookup, if it returns later, keeps showing this count.
                curDownSize = current;
                updateDownSize(total, current);
            }
        });
    }

    /**
     * Reached both on a network error and when the download succeeds without a file.
     */
    private void onDownFail() {
        retryView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void install(File apkFile) {
        if (apkFile == null) {
            onDownFail();
        } else {
            log("install, path: " + apkFile.getAbsolutePath());

            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = App.getInstance().getApplicationInfo().processName + ".FileProvider";
                log("install authority: " + authority);
                Uri contentUri = FileProvider.getUriForFile(this, authority, apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the screen closes only through the close button or after a
        // successful download.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Makes a request only to read its length header. It returns -1 when the header is absent and
     * 0 when any exception occurs.
     */
    public int getDownFileLenth(String fileUrl) {
        int finalLenth = 0;
        try {
            URL url = new URL(fileUrl);
            URLConnection connection = url.openConnection();
            finalLenth = connection.getContentLength();
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalLenth;
    }

    private void screenAdapter() {
        // The window is the screen width minus 90dp, and the header image is given the same width.
        int widthPic = App.screenWidth - Util.dip2px(mContext, 90);
        WindowManager.LayoutParams params = getWindow().getAttributes();   //获取到窗体属性
        params.width = widthPic;
        getWindow().setAttributes(params);
        img.setImgWidth(widthPic);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry:
                // The retry repeats the same request, and its new handle replaces the old one in
                // downCancelable.
                startDownLoad();
                break;
            case R.id.close_btn:
                // Cancelling stops the transfer before the screen closes. Clearing the field means
                // a second click does not reuse the old handle.
                if (downCancelable != null) {
                    downCancelable.cancel();
                    downCancelable = null;
                }
                // For a forced upgrade, closing ends the whole app instead of returning to it.
                if (mUpgradeInfo != null && mUpgradeInfo.isForceUpgrade()) {
                    AppUtil.killProcess();
                }
                finish();
                break;
            case R.id.go_market_tip_ll:
                goTxAppStore();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转应用宝
     */
    private void goTxAppStore() {
        // Builds an app-store web address from this app's package name and opens it with
        // ACTION_VIEW, so whatever browser or app handles it shows the listing.
        String addr = "http://a.app.qq.com/o/simple.jsp?pkgname=" + AppUtil.getPackageName(mContext);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(addr));
        mContext.startActivity(intent);
    }
}
