/*
 * Runs each request on a new background thread and delivers the whole response body, decoded as
 * UTF-8, to the callback on the main thread through a Handler bound to the main Looper. A non-null
 * params turns the request into a form POST; null leaves it a GET.
 */
package com.dream.cn.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestTask {
	private static final RequestTask instance = new RequestTask();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static RequestTask getInstance() {
		return instance;
	}

	// 在子线程请求url，params（表单数据）不为空时以POST发出；返回的内容交给主线程的iHandlerBack
	public void requestBase(final String url, final String params, final IHandlerBack iHandlerBack) {
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					if (params != null) {
						// With output enabled, HttpURLConnection switches its default GET to POST
						// when the body is written.
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = connection.getOutputStream();
						out.write(params.getBytes("UTF-8"));
						out.close();
					}
					// This throws IOException for HTTP error statuses, so such answers never reach
					// the callback.
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) != -1;) {
						body.write(buffer, 0, n);
					}
					in.close();
					final String result = body.toString("UTF-8");
					handler.post(new Runnable() {
						@Override
						public void run() {
							iHandlerBack.iHandlerBack(result);
						}
					});
				} catch (IOException e) {
					// Failures are only printed, so the callback is never called and the caller
					// gets no signal.
					e.printStackTrace();
				}
			}
		}.start();
	}
}
