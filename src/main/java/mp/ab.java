/*
 * Bridges callbacks to an MpActivity. Actions are passed on to activity.t, event URLs are matched
 * to dialogs, activity calls or an external browser view, and a Braintree instance is built on
 * request from a key taken from activity.e.
 */
package mp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.braintreegateway.encryption.Braintree;

import mp.lib.bf;
import mp.lib.bw;

class ab implements bw {
	
	final MpActivity activity;

	ab(MpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(mp.lib.model.a action) {
		
		bf.a.a("Action: " + action.b());
		// Actions of type p open dialog 0 and are passed on together with activity.d and
		// activity.r_2. Every other action first removes dialog 1.
		if (action instanceof mp.lib.model.p) {
			activity.showDialog(0);
			activity.t.a((mp.lib.model.p) action, activity.d, activity.r_2);
		} else {
			activity.removeDialog(1);
			activity.t.a(action);
		}
	}

	@Override
	public void a(String eventUrl) {
		
		bf.a.a("Event: " + eventUrl);
		
		if (eventUrl.equalsIgnoreCase("fortumo:dialog/terms")) {
			Dialog d = MpActivity.access$1500(activity, -1);
			d.setOnKeyListener(MpActivity.x);
			d.show();
		} else if (eventUrl.equalsIgnoreCase("fortumo:dialog/help")) {
			
			activity.showDialog(4);
		} else if (eventUrl.equalsIgnoreCase("fortumo:dialog/action")) {
			// Dialog 1 is removed before it is shown so that it is created afresh rather than
			// reused.
			activity.removeDialog(1);
			activity.showDialog(1);
		} else if (eventUrl.equalsIgnoreCase("fortumo:dialog/restart")) {
			activity.removeDialog(1);
			activity.u();
		} else if (eventUrl.equalsIgnoreCase("fortumo:finish")) {
			activity.a(activity.d);
		} else if (eventUrl.equalsIgnoreCase("fortumo:dialog/state")) {
			activity.showDialog(16);
		} else if ((eventUrl.indexOf("http://") == 0) || (eventUrl.indexOf("https://") == 0)) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(eventUrl));
			try {
				// A failure to start the view intent, for example when no activity can handle it,
				// goes to bf.a.b instead of propagating.
				activity.startActivity(intent);
			} catch (Exception e) {
				bf.a.b("", e);
			}
		}
	}

	@Override
	public Braintree a() {
		// Returns null when activity.e is null, when the key is null, or when the Braintree
		// constructor throws.
		if (activity.e != null) {
			String k = activity.e.p();
			if (k != null) {

				try {
					return new Braintree(k);
				} catch (Exception e) {
					bf.a.b("", e);
				}
			}
		}
		return null;
	}
}
