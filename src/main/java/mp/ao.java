/*
 * A Runnable whose run reads the sessions from the file named by an.sessionFileName in dir,
 * appends its session and hands the list's JSON text to an.compress and an.b. An IOException from
 * that step is only passed to bf.a.b.
 */
package mp;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import mp.lib.bf;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Saves a finished statistics session: the saved sessions are read, the finished one is appended
 * and all of them are written back compressed. Nothing is uploaded.
 */
class ao implements Runnable {

	private final File dir;
	private final JSONObject session;
	private final Context context;

	ao(File dir, JSONObject session, Context context) {
		this.dir = dir;
		this.session = session;
		this.context = context;
	}

	@Override
	public void run() {
		// The file is read when run executes, not at construction, so the list appended to is the
		// one on disk at that moment.
		JSONArray sessions = an.readSessionFile(new File(dir, an.sessionFileName));
		sessions.put(session);
		try {
			an.b(an.compress(sessions.toString()), dir);
		} catch (IOException e) {
			bf.a.b("Statistics: Error while saving the session of " + context.getPackageName(), e);
		}
	}
}
