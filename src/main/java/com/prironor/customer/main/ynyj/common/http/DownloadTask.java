package com.prironor.customer.main.ynyj.common.http;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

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
			downLoadApkOld(mContext, fileName);
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtil.dismissDialog();
		}
	}

	// 下载新版本
	private void downLoadApkOld(Context context, String fileName)
			throws Exception {
		HttpClient mHttpClient = new DefaultHttpClient();
		HttpGet mHttpGet = new HttpGet(downloadUrl);

		HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);
		HttpEntity mHttpEntity = mHttpResponse.getEntity();
		long length = mHttpEntity.getContentLength();
		InputStream is = mHttpEntity.getContent();
		File file = new File(Environment.getExternalStorageDirectory(), fileName);

		FileOutputStream fileOutputStream = new FileOutputStream(file);
		byte[] buf = new byte[1024];
		int count = 0;
		while (true) {
			int ch = is.read(buf);
			if (ch == -1) {
				break;
			}
			fileOutputStream.write(buf, 0, ch);
			count += ch;
			Log.i(TAG, count + "--->" + length);
			// 已知长度时读满即结束
			if (length > 0 && count >= length) {
				break;
			}
		}
		fileOutputStream.flush();
		fileOutputStream.close();
		Log.i("", "----installapk");
		DialogUtil.dismissDialog();
		installAPK(context);
	}

	private void installAPK(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), fileName)),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
