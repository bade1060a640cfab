/*
 * Stand-in for the payment library's activity: only the fields and methods that mp/ab.java uses.
 * There is no payment server here, so the actions it is handed are kept, not carried out.
 */
package mp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import mp.lib.model.a;
import mp.lib.model.p;

public class MpActivity extends Activity {

	/** Closes a dialog on the back key. */
	static final DialogInterface.OnKeyListener x = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				dialog.dismiss();
				return true;
			}
			return false;
		}
	};

	/** The runner of the payment page's actions. */
	final Acciones t = new Acciones();
	/** The result that the activity finishes with. */
	Intent d = new Intent();
	int r_2;
	/** The payment in progress, with its encryption key. */
	p e;

	static Dialog access$1500(MpActivity activity, int id) {
		return new AlertDialog.Builder(activity).setMessage(String.valueOf(id)).create();
	}

	/** Restarts the payment page. */
	void u() {
		recreate();
	}

	void a(Intent result) {
		setResult(RESULT_OK, result);
		finish();
	}

	static class Acciones {
		a ultima;

		void a(p action, Intent result, int requestCode) {
			ultima = action;
		}

		void a(a action) {
			ultima = action;
		}
	}
}
