/*
 * Collects inbound packets for one batch and sends a request once the batch is complete.
 * handleMessage drops packets whose uid differs from DbManager's, sends at once for type 0, and
 * otherwise stores each packet's content under its resolved key. When the number of keys equals
 * the type, it refreshes the session through Task.execute, calls sendRequest on success and then
 * resets. Subclasses supply the type, key, time, send logic and expected result count. The shared
 * listener merges per-request result codes into one callback.
 */
package cn.jpush.im.android.helpers.conversation;

import cn.jpush.im.android.DbManager;
import cn.jpush.im.android.async.Task;
import cn.jpush.im.android.helpers.SessionRegistry;
import cn.jpush.im.android.protocol.im.inbound.events.Packet;
import cn.jpush.im.android.tasks.RequestPackager;
import cn.jpush.im.android.util.Logger;
import cn.jpush.im.api.BasicCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RequestBatch {
	/**
	 * Log strings filled by the static initializer; index 7 is the tag for every handleMessage
	 * log.
	 */
	private static final String[] STRINGS;
	/**
	 * Time passed to sendRequest after a complete batch's session refresh succeeds.
	 */
	long sendTime;
	/**
	 * Uid of the latest packet; the packager also uses it as the key for updateTotalCount.
	 */
	long baseTime;
	/**
	 * Type of the batch being collected, 0 until a non-zero type arrives; it is also the number of
	 * distinct keys a batch needs.
	 */
	private int currentType;
	RequestPackager packager;
	protected BasicCallback callback;
	/**
	 * Concurrent map, since it is filled by handleMessage and also cleared from the refresh
	 * callback path.
	 */
	Map<Integer, Object> results = new ConcurrentHashMap<Integer, Object>();
	/**
	 * Outstanding request count; it drops on each -100 result and the new value goes to the
	 * packager.
	 */
	AtomicInteger pendingCount = new AtomicInteger();
	/**
	 * Results seen since the last reset; the callback fires only when this equals
	 * getExpectedCount.
	 */
	AtomicInteger completedCount = new AtomicInteger();
	RequestBatch.ResultListener listener = new ResultListener() {
		// Keeps the latest non-zero code and its message, reported once all results are in.
		private int code = 0;
		private String message = ListenerStrings.STRINGS[0];

		@Override
		public final void reset() {
			this.code = 0;
			this.message = ListenerStrings.STRINGS[0];
		}

		@Override
		public final void onResult(int code) {
			Logger.d(ListenerStrings.STRINGS[1], ListenerStrings.STRINGS[3] + code);
			// -100 is not an error: the stored code is kept and only the pending count shrinks,
			// e.g. pending 3 becomes 2 and updateTotalCount(baseTime, 2) is called.
			if (-100 == code) {
				if (packager != null) {
					packager.updateTotalCount(baseTime,
							pendingCount.decrementAndGet());
				}
			}
			else if (code != 0) {
				this.code = code;
				this.message = ListenerStrings.STRINGS[2];
			}

			// Every result counts, including 0 and -100. With an expected count of 3 the callback
			// fires on the third call only, and later calls overshoot and never fire it again.
			if (completedCount.incrementAndGet() == getExpectedCount()) {
				if (callback != null) {
					callback.gotResult(this.code, this.message);
				}
			}
		}
	};

	RequestBatch(RequestPackager packager) {
		this.packager = packager;
	}

	final void setPendingCount(int count) {
		this.pendingCount.set(count);
	}

	void setCallback(BasicCallback callback) {
		this.callback = callback;
	}

	/**
	 * Clears stored contents, the completed counter, the listener's code and the packager cache;
	 * pendingCount and currentType are left unchanged.
	 */
	void reset() {
		this.results.clear();
		this.completedCount.set(0);
		this.listener.reset();
		if (packager != null) {
			packager.clearCache();
		}
	}

	public final void handleMessage(Packet rec) {
		// Set before the uid check, so a rejected packet still updates baseTime.
		baseTime = rec.getUid();
		long now = DbManager.getUid();
		Logger.d(STRINGS[7], STRINGS[4] + rec.getUid());
		if (this.baseTime != now) {
			Logger.w(STRINGS[7], STRINGS[0]);
			return;
		}
		int type = this.resolveType(rec);
		// Type 0 skips collection and sends straight away, using the time taken from the packet.
		if (type == 0) {
			Logger.i(STRINGS[7], STRINGS[3]);
			sendRequest(resolveTime(rec));
			return;
		}

		// A different non-zero type discards the partial results of the previous batch before the
		// switch.
		if (this.currentType != type && this.currentType != 0) {
			Logger.w(STRINGS[7], STRINGS[2]);
			this.reset();
		}
		this.currentType = type;

		int key = this.resolveKey(rec);
		// Key 0 stores nothing, but the completeness check below still runs.
		if (key != 0) {
			this.results.put(key, rec.getContent());
			Logger.v(STRINGS[7], STRINGS[6] + key + STRINGS[8] + rec.getContent());
			Logger.v(STRINGS[7], STRINGS[5] + this.results.keySet());
		}

		// Complete when the count of distinct keys equals the type: type 3 needs three different
		// keys, and a repeated key only overwrites its entry.
		if (this.currentType == this.results.size()) {
			Logger.d(STRINGS[7], STRINGS[1] + this.currentType);
			// A failed refresh resets the SessionRegistry instead of sending. Both paths reset the
			// batch afterwards, so results are cleared only once sendRequest has returned.
			Task.execute(new Runnable() {
				@Override
				public void run() {
					SessionRegistry.refresh(new BasicCallback() {
						@Override
						public void gotResult(int status, String desc) {
							if (status == 0) {
								RequestBatch.this.sendRequest(RequestBatch.this.sendTime);
							}
							else {
								Logger.w(CallbackStrings.STRINGS[0], CallbackStrings.STRINGS[3]);
								SessionRegistry.reset();
							}
							Logger.v(CallbackStrings.STRINGS[0], CallbackStrings.STRINGS[2] + status + CallbackStrings.STRINGS[1] + desc);
							RequestBatch.this.reset();
						}
					});
				}
			});
		}
	}

	/**
	 * Returns 0 for an immediate send, or else the number of distinct parts the batch needs.
	 */
	abstract int resolveType(Packet pack);

	/**
	 * Returns 0 when the packet carries no content to store.
	 */
	abstract int resolveKey(Packet pack);

	abstract long resolveTime(Packet pack);

	abstract void sendRequest(long sendTime);

	/**
	 * Number of onResult calls that completes one round and triggers the callback.
	 */
	abstract int getExpectedCount();

	// Decodes the obfuscated log strings.
	static {
		// Each pass stores one value in the current slot and then advances state and slot. The
		// states run from -1 through 7, filling slots 0 to 8, and state 7 publishes the array.
		String[] decoded = new String[9];
		String encoded = "";
		int state = -1;
		int slot = 0;
		decode: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int pending;
			if (length <= 1) {
				pending = 1;
			} else {
				pending = 0;
			}
			while (true) {
				if (pending != 0) {
					int index = pos;
					while (true) {
						char ch = chars[pos];
						// Each character is XORed with one of five constants, chosen by its
						// position modulo 5.
						int keyIndex = index % 5;
						chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 67 : 118 : 89 : 61 : 92));
						index++;
						if (length != 0) {
							break;
						}
						pos = length;
					}
					pos = index;
					pending = 0;
					continue;
				}
				if (length <= pos) {
					String value = new String(chars).intern();
					switch (state) {
						case 0:
							decoded[slot] = value;
							encoded = "";
							state = 1;
							slot = 2;
							break;
						case 1:
							decoded[slot] = value;
							encoded = "";
							state = 2;
							slot = 3;
							break;
						case 2:
							decoded[slot] = value;
							encoded = "";
							state = 3;
							slot = 4;
							break;
						case 3:
							decoded[slot] = value;
							encoded = "";
							state = 4;
							slot = 5;
							break;
						case 4:
							decoded[slot] = value;
							encoded = "";
							state = 5;
							slot = 6;
							break;
						case 5:
							decoded[slot] = value;
							encoded = "";
							state = 6;
							slot = 7;
							break;
						case 6:
							decoded[slot] = value;
							slot = 8;
							encoded = "";
							state = 7;
							break;
						case 7:
							decoded[slot] = value;
							STRINGS = decoded;
							break decode;
						default:
							decoded[slot] = value;
							encoded = "";
							state = 0;
							slot = 1;
							break;
					}
					break;
				}
				pending = 1;
			}
		}
	}

	// Log strings used by the result listener.
	private static final class ListenerStrings {
		static final String[] STRINGS;

		static {
			// The states run -1, 0, 1, 2, filling slots 0 to 3; state 2 publishes the array.
			String[] decoded = new String[4];
			String encoded = "";
			int state = -1;
			int slot = 0;
			decode: while (true) {
				char[] chars = encoded.toCharArray();
				int length = chars.length;
				int pos = 0;
				int pending;
				if (length <= 1) {
					pending = 1;
				} else {
					pending = 0;
				}
				while (true) {
					if (pending != 0) {
						int index = pos;
						while (true) {
							char ch = chars[pos];
							int keyIndex = index % 5;
							chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 66 : 90 : 26 : 33 : 36));
							index++;
							if (length != 0) {
								break;
							}
							pos = length;
						}
						pos = index;
						pending = 0;
						continue;
					}
					if (length <= pos) {
						String value = new String(chars).intern();
						if (state != 0) {
							if (state != 1) {
								if (state == 2) {
									decoded[slot] = value;
									STRINGS = decoded;
									break decode;
								}
								decoded[slot] = value;
								encoded = "";
								state = 0;
								slot = 1;
							} else {
								decoded[slot] = value;
								encoded = "";
								state = 2;
								slot = 3;
							}
						} else {
							decoded[slot] = value;
							encoded = "";
							state = 1;
							slot = 2;
						}
						break;
					}
					pending = 1;
				}
			}
		}
	}

	// Log strings used by the session refresh callback.
	private static final class CallbackStrings {
		static final String[] STRINGS;

		static {
			// Same four-state sequence as the listener strings, filling slots 0 to 3, but with its
			// own five XOR constants.
			String[] decoded = new String[4];
			String encoded = "";
			int state = -1;
			int slot = 0;
			decode: while (true) {
				char[] chars = encoded.toCharArray();
				int length = chars.length;
				int pos = 0;
				int pending;
				if (length <= 1) {
					pending = 1;
				} else {
					pending = 0;
				}
				while (true) {
					if (pending != 0) {
						int index = pos;
						while (true) {
							char ch = chars[pos];
							int keyIndex = index % 5;
							chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 114 : 64 : 62 : 15 : 63));
							index++;
							if (length != 0) {
								break;
							}
							pos = length;
						}
						pos = index;
						pending = 0;
						continue;
					}
					if (length <= pos) {
						String value = new String(chars).intern();
						if (state != 0) {
							if (state != 1) {
								if (state == 2) {
									decoded[slot] = value;
									STRINGS = decoded;
									break decode;
								}
								decoded[slot] = value;
								encoded = "";
								state = 0;
								slot = 1;
							} else {
								decoded[slot] = value;
								encoded = "";
								state = 2;
								slot = 3;
							}
						} else {
							decoded[slot] = value;
							encoded = "";
							state = 1;
							slot = 2;
						}
						break;
					}
					pending = 1;
				}
			}
		}
	}

	/**
	 * reset is called before a batch is reused; onResult is called once per finished request with
	 * its status code.
	 */
	interface ResultListener {
		void reset();

		void onResult(int code);
	}
}
