/*
 * Re-sends a request while its response is unsuccessful. The count starts at zero on each call, so
 * with maxRetries 1 a request is tried at most three times.
 */
package com.syronix.common.logger.upload;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class RetryInterceptor
		implements Interceptor {
	public int maxRetries;
	private int retryCount;
	final LogUploader uploader;

	public RetryInterceptor(LogUploader uploader, int maxRetry) {
		this.uploader = uploader;
		this.retryCount = 0;
		this.maxRetries = maxRetry;
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		int retryCount = 0;
		System.out.println("retryNum=" + retryCount);
		Response response = chain.proceed(request);
		while ((!response.isSuccessful()) && (retryCount <= this.maxRetries)) {
			retryCount += 1;
			System.out.println("retryNum=" + retryCount);
			// Each failed response is closed before the next proceed.
			response.close();
			response = chain.proceed(request);
		}
		return response;
	}
}
