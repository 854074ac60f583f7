/*
 * Abstract speech session driven by the worker Runnable: readParams runs first, then the
 * subclass's processNext is called repeatedly until status reaches exiting or exited or stopped is
 * set, and the subclass's cleanup always runs last. Status changes go through setStatus under the
 * instance lock, which makes exiting and exited one-way. Failures end up in error rather than
 * escaping the thread.
 */
package speech.engine.session;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import speech.error.MscException;
import speech.param.ParamBuilder;

public abstract class SpeechSession {
	
	 public String resultText = null;
	    
	    public Context context = null;
	    
	    public ParamBuilder params = new ParamBuilder();
	    
	    public volatile boolean stopped = false;
	    
	    public volatile SessionStatus status = SessionStatus.idle;
	    
	    public int timeoutMs = 20000;
	    
	    public MscException error = null;
	    
	    public JSONObject jsonParams = new JSONObject();
	    
	    public long startTime = 0L;

		/**
		 * Once exited, every request is ignored; once exiting, only exited is accepted. getStatus
		 * re-takes the same lock, which is allowed because Java monitors are reentrant.
		 */
		public void setStatus(SessionStatus stat) {
			synchronized (this) {
				Log.d("MscSpeechLog", "curStatus=" + status + ","
						+ "setStatus=" + stat);
				if (status == SessionStatus.exited
						|| (getStatus() == SessionStatus.exiting && stat != SessionStatus.exited)
				) {
					return;
				} else {
					Log.d("MscSpeechLog", "setStatus success=" + stat);
					status = stat;
					long time = SystemClock.elapsedRealtime();

				}
			}
		}

		public SpeechSession(Context context) {
			this.context = context;
			this.stopped = false;
		}

		/**
		 * Times are compared using elapsedRealtime milliseconds. For example, with start 1000 and
		 * timeout 20000, 21000 passes and 21001 throws.
		 */
		public static void checkTimeout(long start, int timeout)
				throws MscException {
			long current = SystemClock.elapsedRealtime();
			if (current - start > timeout) {
				throw new MscException(2, 30000);
			}
		}

		/**
		 * An idle session is left as is; otherwise setStatus decides, so an already exited session
		 * stays exited.
		 */
		public void stop() {
			synchronized (this) {
				if (status != SessionStatus.idle) {
					setStatus(SessionStatus.exiting);
				}
			}
		}

		/**
		 * Calls with an empty or null key or value are dropped. A non-array put overwrites any
		 * earlier value.
		 */
		public void putParam(String key, String val, boolean isArray) {
			synchronized (this) {
				if (TextUtils.isEmpty(key) || TextUtils.isEmpty(val)) {
					return;
				}

				try {
					if (!isArray) {
						jsonParams.put(key, val);
					} else {
						// Calling twice with key k and value a gives {"k":["a","a"]}. A non-array
						// value already under the key makes optJSONArray return null, so it gets
						// replaced by a new array.
						JSONArray array = jsonParams.optJSONArray(key);
						if (array == null) {
							array = new JSONArray();
							jsonParams.put(key, array);
						}
						array.put(val);
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
		}

		public SessionStatus getStatus() {
			synchronized (this) {
				return status;
			}
		}

		/** the states of a session. */
		public enum SessionStatus {
			/** idle status. */
			idle,

			init,

			start,

			/** record status. */
			recording,

			stoprecord,

			waitresult,

			/** exiting status. */
			exiting,

			/** exit status. */
			exited
		}

		public abstract void cleanup();

		public abstract void processNext() throws MscException,
				UnsupportedEncodingException;

		/** read the parameter for the session. */
		public void readParams() {
			// The timeout parameter overrides the current value, which defaults to 20000.
			timeoutMs = params.getInt("timeout", timeoutMs);
			params.getBoolean("plr", false);

		}

		/** the working thread. */
		public Runnable worker = new Runnable() {

			@Override
			public void run() {
				try {
					try {
						//
						// read the parameters.
						//
						readParams();

						// Both fields are volatile, so a stop from another thread is seen before
						// the next step.
						while (status != SessionStatus.exiting && !stopped
								&& status != SessionStatus.exited) {
							//
							// process the current task.
							//
							processNext();
						}
					} catch (IOException e) {

						e.printStackTrace();
						error = new MscException(14, 30000);

					} catch (MscException ex) {

						ex.printStackTrace();
						error = ex;
					} catch (Exception e) {
						e.printStackTrace();
						error = new MscException(e);
					}

				} finally {

					if (error != null) {
						Log.d("MscSpeechLog", SpeechSession.this.getClass().toString()
								+ " occur Error = " + error.toString());
					}
					// This runs after normal exit, a caught error, or an uncaught throwable alike.
					cleanup();
				}
			}
		};
}
