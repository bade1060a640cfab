/* Stand-in for the Google Mobile Ads banner view: an empty view, since no ad network is here. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void loadAd(AdRequest request) {
	}
}
