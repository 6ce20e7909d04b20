/*
 * Crash capture in two steps. init installs a process-wide handler, once, that writes each
 * uncaught exception's thread name and stack trace to a file under files/report and then passes
 * the exception on. asyncReportError later logs and deletes those files on a background thread.
 */
package com.selrelin.common.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 異常回報: 未攔截的例外先存成檔案, 下次啟動時送出 (寫到 Log) 後刪除
 */
public class ReportUtils {

	private static final String TAG = ReportUtils.class.getSimpleName();
	private static final String REPORT_DIR = "report";

	private static boolean mInit = false;

	/**
	 * 裝上例外處理 (只裝一次)
	 *
	 * @return 是否有之前留下的回報
	 */
	public static synchronized boolean init(Context context) {
		final File dir = new File(context.getFilesDir(), REPORT_DIR);
		if (!mInit) {
			mInit = true;
			// The previous handler is kept and called afterwards, so the usual crash handling
			// still happens.
			final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				@Override
				public void uncaughtException(Thread thread, Throwable ex) {
					try {
						File file = new File(dir, System.currentTimeMillis() + ".txt");
						FileUtils.writeStringToFile(file, thread.getName() + "\n" + LogUtils.getStackTrace(ex), "UTF-8");
					} catch (IOException e) {
						LogUtils.e(TAG, "", e);
					}
					if (handler != null) {
						handler.uncaughtException(thread, ex);
					}
				}
			});
		}
		// list returns null when the directory does not exist yet, which counts as no reports.
		String[] reports = dir.list();
		return reports != null && reports.length > 0;
	}

	public static void asyncReportError(Context context) {
		final File dir = new File(context.getFilesDir(), REPORT_DIR);
		new Thread() {
			@Override
			public void run() {
				File[] reports = dir.listFiles();
				if (reports == null) {
					return;
				}
				for (File report : reports) {
					try {
						LogUtils.e(TAG, "Error Report %1$s:\n%2$s", report.getName(),
								FileUtils.readFileToString(report, "UTF-8"));
					} catch (IOException e) {
						LogUtils.e(TAG, "", e);
					}
					// The file is deleted even when reading failed, so an unreadable file is not
					// retried on every start.
					FileUtils.deleteQuietly(report);
				}
			}
		}.start();
	}
}
