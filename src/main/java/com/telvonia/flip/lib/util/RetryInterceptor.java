/*
 * OkHttp interceptor that sends a request again while the response is unsuccessful, closing each
 * failed response before the next attempt.
 */
package com.telvonia.flip.lib.util;

import com.syronix.net.HttpClientHolder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class RetryInterceptor implements Interceptor {
	public int maxRetries;
	private int retryCount;
	final HttpClientHolder owner;

	public RetryInterceptor(HttpClientHolder owner, int maxRetries) {
		this.owner = owner;

		retryCount = 0;
		this.maxRetries = maxRetries;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		Response response = null;

		// This local count starts at 0 on each call and hides the field of the same name.
		int retryCount = 0;
		System.out.println("retryNum=" + retryCount);

		response = chain.proceed(request);
		// The loop runs while the count is at most maxRetries, so maxRetries 2 gives up to three
		// retries and four attempts in all; an IOException from proceed propagates.
		while (!response.isSuccessful() && retryCount <= maxRetries) {
			retryCount++;
			System.out.println("retryNum=" + retryCount);

			response.close();
			response = chain.proceed(request);
		}

		return response;
	}
}
