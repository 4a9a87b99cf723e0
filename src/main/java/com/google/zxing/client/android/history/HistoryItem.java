package com.google.zxing.client.android.history;

import com.google.zxing.Result;

/**
 * One stored scan.
 */
public final class HistoryItem {

	private final Result result;

	HistoryItem(Result result) {
		this.result = result;
	}

	public Result getResult() {
		return result;
	}
}
