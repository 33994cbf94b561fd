/*
 * Converts a boolean to the text true or false, or to a shared Boolean constant.
 */
package poker.client;

public class BooleanUtils {
	public static String booleanToString(boolean bool) {
		return bool ? "true" : "false";
	}

	public static Boolean boxBoolean(boolean value) {
		return value ? Boolean.TRUE : Boolean.FALSE;
	}
}
