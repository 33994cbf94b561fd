/*
 * Replaces label text through a static map. Keys are upper-cased when registered and when looked
 * up, so matching ignores case. Text with no entry comes back unchanged.
 */
package poker.client;

import java.util.HashMap;
import java.util.Map;

public class LabelOverrides {

    private static final Map labelMap = new HashMap();

    static {
        register("SIGNUP", "UNDEFINED");
        register("DETAILS", "UNDEFINED");
        register("INFO_RULES", "UNDEFINED");
        register("CASHIER", "UNDEFINED");
    }

    public static String lookup(String text) {
        String override = (String) labelMap.get(text.toUpperCase());
        return override == null ? text : override;
    }

    public static void register(String key, String value) {
        labelMap.put(key.toUpperCase(), value);
    }

}
