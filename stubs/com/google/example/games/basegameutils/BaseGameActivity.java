/* Stand-in for the Play Games base activity: it makes the GameHelper and hands onStart to it. */
package com.google.example.games.basegameutils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends FragmentActivity implements GameHelper.GameHelperListener {

	protected GameHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new GameHelper(this, this);
	}

	/**
	 * Only onStart is handed on; there is no onStop or onActivityResult hand-off, unlike the Play
	 * Games sample's BaseGameActivity.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mHelper.onStart(this);
	}

	public GameHelper getGameHelper() {
		return mHelper;
	}

	protected GoogleApiClient getApiClient() {
		return mHelper.getApiClient();
	}
}
