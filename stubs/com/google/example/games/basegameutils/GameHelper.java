/*
 * Stand-in for the Play Games sign-in helper. There is no sign-in service here: the signed-in
 * account is one for the whole process, taken from the device's first "com.google" account when
 * the user asks to sign in. Results arrive later on the main thread.
 */
package com.google.example.games.basegameutils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private static String account;

	private final Activity activity;
	private final GameHelperListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean connecting;

	public GameHelper(Activity activity, GameHelperListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	/** Automatic sign-in is not tried here: onStart only reports the account already signed in. */
	public void setMaxAutoSignInAttempts(int max) {
	}

	/** A silent sign-in: it succeeds only for an account that already signed in. */
	public void onStart(Activity act) {
		report(account != null);
	}

	public void beginUserInitiatedSignIn() {
		Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
		if (accounts.length > 0) {
			account = accounts[0].name;
		}
		report(accounts.length > 0);
	}

	private void report(final boolean signedIn) {
		connecting = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				connecting = false;
				if (signedIn) {
					listener.onSignInSucceeded();
				} else {
					listener.onSignInFailed();
				}
			}
		});
	}

	public void signOut() {
		account = null;
	}

	public boolean isSignedIn() {
		return account != null;
	}

	public boolean isConnecting() {
		return connecting;
	}

	/**
	 * A new client on every call, carrying the account signed in right then or null, where
	 * GameHelper returns the one client it built in setup.
	 */
	public GoogleApiClient getApiClient() {
		return new GoogleApiClient(account);
	}
}
