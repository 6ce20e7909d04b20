package com.selrelin.moaicitysdk;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.selrelin.common.exception.ApiException;
import com.selrelin.common.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * One call of the MoaiCity API off the UI thread: the parameters go to getApiURL() with the
 * user's headers, onResponse reads the answer in the background, then onSuccess or onFailure runs
 * on the UI thread.
 */
public abstract class ApiAsyncTask extends AsyncTask<Void, Void, ApiException> {
	private final Context mContext;

	public ApiAsyncTask(Context context) {
		mContext = context;
	}

	@Override
	protected void onPreExecute() {
	}

	protected abstract List<Pair<String, String>> getParameters();

	protected abstract String getApiURL();

	/**
	 * @return null on success, else the failure (other exceptions become code -1)
	 */
	@Override
	protected ApiException doInBackground(Void... params) {
		try {
			List<Header> headerList = new ArrayList<Header>();
			MoaiCitySdkUtils.prepareApiHeader(headerList, mContext);
			String responseString = ApiUtils.callApi(getApiURL(), headerList, getParameters());
			onResponse(responseString);
			return null;
		} catch (ApiException e) {
			return e;
		} catch (Exception e) {
			return new ApiException(-1, e);
		}
	}

	/** Runs in the background with the answer's body. */
	protected void onResponse(String responseString) throws Exception {
	}

	protected void onSuccess() {
	}

	protected void onFailure(ApiException e) {
	}

	@Override
	protected void onPostExecute(ApiException result) {
		if (result == null) {
			onSuccess();
		} else {
			onFailure(result);
		}
	}
}
