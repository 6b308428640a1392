/*
 * Downloads a file over HTTP on a worker thread into the app's files directory and then opens the
 * system installer on it; the file is named after BaseApplication.APP_NAME with an .apk suffix.
 * run calls downloadApk, which streams the body to disk, calls DialogUtil.dismissDialog and hands
 * off to installAPK. Any exception on that path lands in run, which deletes the partial file and
 * posts a failure toast to the main thread. Start it with start(), since calling run directly
 * would do the network work on the caller's thread.
 */
package com.prironor.customer.main.ynyj.common.http;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prironor.tms.main.core.BaseApplication;
import com.prironor.tms.main.core.common.util.DialogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 文件下载
 * 
 */
public class DownloadTask extends Thread {

	private Context mContext;
	private String downloadUrl;
	private String fileName = BaseApplication.APP_NAME + ".apk";
	private int contentLength;
	private AlertDialog downloadDialog;
	private ProgressBar mProgressBar;
	private TextView mAllSizeTv;
	private TextView mCurrentTv;
	private TextView mCanCelTv;
	private TextView mHiddenTv;
	private boolean isDownloading = false;
	private boolean isCancel = false;

	private final int SHOWDOWNLOADDIALOG = 88;
	private final int UPDATEDOWNLOADDIALOG = 99;
	private final int DOWNLOADFINISHED = 66;
	private DecimalFormat mDecimalFormat = new DecimalFormat("###.00");
	private final String TAG = DownloadTask.class.getName();
	
	public DownloadTask(Context mContext, String downloadUrl) {
		this.mContext = mContext;
		this.downloadUrl = downloadUrl;
	}
	
	@Override
	public void run() {
		super.run();
		Looper.prepare();
		try {
			downloadApk(mContext, fileName);
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtil.dismissDialog();
			// 下载失败: 删除不完整的安装包并提示用户
			new File(mContext.getFilesDir(), fileName).delete();
			// The toast is posted to the main looper so it is shown on the UI thread rather than
			// on this worker.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	// 下载新版本
	private void downloadApk(Context context, String fileName)
			throws Exception {
		HttpClient mHttpClient = new DefaultHttpClient();
		HttpGet mHttpGet = new HttpGet(downloadUrl);

		HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);
		HttpEntity mHttpEntity = mHttpResponse.getEntity();
		// Is -1 when the length is unknown; the loop then ends only at end of stream.
		long length = mHttpEntity.getContentLength();
		InputStream is = mHttpEntity.getContent();
		// 安装包存放在应用私有目录, 其他应用无法替换
		File file = new File(context.getFilesDir(), fileName);

		FileOutputStream fileOutputStream = new FileOutputStream(file);
		try {
			byte[] buf = new byte[1024];
			int count = 0;
			while (true) {
				int ch = is.read(buf);
				if (ch == -1) {
					break;
				}
				fileOutputStream.write(buf, 0, ch);
				// Running total; with length 2500 the reads bring it to 1024, 2048 and 2500, and
				// the loop then exits without another read.
				count += ch;
				Log.i(TAG, count + "--->" + length);
				// 已知长度时读满即结束
				if (length > 0 && count >= length) {
					break;
				}
			}
			fileOutputStream.flush();
		} finally {
			// Both streams close on success and failure alike; an exception still goes up to run,
			// which deletes the file.
			fileOutputStream.close();
			is.close();
		}
		Log.i("", "----installapk");
		DialogUtil.dismissDialog();
		installAPK(context);
	}

	private void installAPK(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// FileProvider turns the private file into a content URI under the authority package name
		// plus ".fileprovider", and the read flag lets the installer open it.
		intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
				new File(context.getFilesDir(), fileName)),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}
}
