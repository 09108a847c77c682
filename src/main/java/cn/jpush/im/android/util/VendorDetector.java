/*
 * Loads classes by name and asks each one, through reflection, whether it applies to the given
 * context. detectChannel tries four class names in a fixed order and reports the first that
 * answers true as a channel number from 1 to 4, or 0 when none does. isAvailable asks a separate
 * class name on its own. Each probe turns any failure to load, find, instantiate or call its class
 * into a false answer plus a log line.
 */
package cn.jpush.im.android.util;

import android.content.Context;

import java.lang.reflect.Method;

public final class VendorDetector {

	private static final String[] strings;

	/**
	 * A null context returns 0 without probing; otherwise the checks run first to fourth and stop
	 * at the first true result.
	 */
	public static byte detectChannel(Context context) {
		if (null == context) {
			Logger.error(strings[1], strings[4]);
			return 0;
		}

		int channel;

		if (checkFirstVendor(context)) {
			channel = 1;
		} else if (checkSecondVendor(context)) {
			channel = 2;
		} else if (checkThirdVendor(context)) {
			channel = 3;
		} else if (checkFourthVendor(context)) {
			channel = 4;
		} else {
			channel = 0;
		}

		Logger.info(strings[1], strings[3] + channel);
		return (byte) channel;
	}

	// Instantiates the class and calls its check method with the context
	private static boolean invokeCheck(Class<?> clazz, Context context) throws Throwable {
		// Looks up a method named by strings[2] that takes a Context, then invokes it on a new
		// instance made with the no-argument constructor; the result is unboxed to a boolean.
		Method method = clazz.getDeclaredMethod(strings[2], Context.class);
		return (Boolean) method.invoke(clazz.newInstance(), context);
	}

	/**
	 * A null context is logged and returns false; otherwise the answer comes from the class named
	 * at strings[6].
	 */
	public static boolean isAvailable(Context context) {
		if (null == context) {
			Logger.error(strings[1], strings[4]);
			return false;
		}

		return checkVendorAvailable(context);
	}

	private static boolean checkVendorAvailable(Context context) {
		try {
			Class<?> clazz = Class.forName(strings[6]);

			return invokeCheck(clazz, context);
		} catch (Throwable th) {
			Logger.severe(strings[1], th.getMessage());
		}
		return false;
	}

	private static boolean checkThirdVendor(Context context) {
		try {
			Class<?> clazz = Class.forName(strings[8]);

			return invokeCheck(clazz, context);
		} catch (Throwable th) {
			Logger.severe(strings[1], th.getMessage());
		}
		return false;
	}

	private static boolean checkFirstVendor(Context context) {
		try {
			Class<?> clazz = Class.forName(strings[0]);

			return invokeCheck(clazz, context);
		} catch (Throwable th) {
			Logger.severe(strings[1], th.getMessage());
		}
		return false;
	}

	private static boolean checkSecondVendor(Context context) {
		try {
			Class<?> clazz = Class.forName(strings[7]);

			return invokeCheck(clazz, context);
		} catch (Throwable th) {
			Logger.severe(strings[1], th.getMessage());
		}
		return false;
	}

	private static boolean checkFourthVendor(Context context) {
		try {
			Class<?> clazz = Class.forName(strings[5]);

			return invokeCheck(clazz, context);
		} catch (Throwable th) {
			Logger.severe(strings[1], th.getMessage());
		}
		return false;
	}

	static {
		// Indexes 0, 7, 8 and 5 name the classes for channels 1 to 4, index 6 names the class
		// checked by isAvailable, and index 1 is the first argument of every Logger call.
		strings = new String[]{
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode(""),
				decode("")
		};
	}

	// Each character is XORed with a key that repeats every five positions; the first character is always processed
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int index = 0;
		do {
			int key;
			// The key cycles 20, 84, 119, 125, 69 by position, so index 6 gives 6 % 5 = 1 and uses
			// key 84.
			switch (index % 5) {
				case 0:
					key = 20;
					break;
				case 1:
					key = 84;
					break;
				case 2:
					key = 119;
					break;
				case 3:
					key = 125;
					break;
				default:
					key = 69;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}
}
