package com.qualatra.indoor.asynctask;

import android.os.AsyncTask;

import com.qualatra.indoor.indoordata.IndoorSearchP;

/**
 * Runs one shop search off the main thread and hands the result back to the presenter. The search
 * is the offline one over the loaded map, the only kind IndoorSearchP can take results from.
 */
public class AsyncOnlineSearchTask extends AsyncTask<Void, Void, Void> {
	private final IndoorSearchP presenter;
	private final int loadtype;
	private final String keyword;

	public AsyncOnlineSearchTask(IndoorSearchP presenter, int loadtype, String keyword) {
		this.presenter = presenter;
		this.loadtype = loadtype;
		this.keyword = keyword;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (presenter.isoffline) {
			presenter.offLineSearch(keyword);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		presenter.fillData(loadtype);
	}
}
