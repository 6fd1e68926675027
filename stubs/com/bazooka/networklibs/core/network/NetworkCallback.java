// Replacement for the network library's callback, on the main thread.
package com.bazooka.networklibs.core.network;

import android.os.*;

import retrofit2.*;

/**
 * Successful non-null bodies reach onSuccess; all else reaches onFailed, both posted to the main
 * looper.
 */
public abstract class NetworkCallback<T> implements Callback<T> {
	public abstract void onSuccess(T response);

	public abstract void onFailed(NetworkError error);

	@Override
	public void onResponse(Call<T> call, final Response<T> response) {
		if (response.isSuccessful() && response.body() != null) {
			new Handler(Looper.getMainLooper()).post(() -> onSuccess(response.body()));
		} else {
			fail(new NetworkError("HTTP " + response.code()));
		}
	}

	@Override
	public void onFailure(Call<T> call, Throwable t) {
		fail(new NetworkError(String.valueOf(t.getMessage())));
	}

	private void fail(final NetworkError error) {
		new Handler(Looper.getMainLooper()).post(() -> onFailed(error));
	}
}
