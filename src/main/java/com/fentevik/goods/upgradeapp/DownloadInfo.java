package com.fentevik.goods.upgradeapp;

/**
 * Download state of the upgrade package. UpdateApkdActivityDlg keeps a field of this type but
 * never fills or reads it; the progress lives in its views.
 */
public class DownloadInfo {
}
