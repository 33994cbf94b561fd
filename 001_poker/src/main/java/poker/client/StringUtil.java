/*
 * Replaces each non-overlapping occurrence of one substring with another, scanning left to right.
 */
package poker.client;

public class StringUtil {

    public StringUtil() {}

    /**
     * Example: replaceAll("aaa", "aa", "b") copies "b", jumps to index 2, finds no more matches,
     * appends "a" and returns "ba".
     */
    public static String replaceAll(String s, String s1, String s2) {
        String s3 = "";
        int i = 0;
        int j = s.indexOf(s1);
        for(; j != -1; j = s.indexOf(s1, i)) {
            s3 = (new StringBuffer(String.valueOf(s3))).append(s.substring(i, j)).append(s2).toString();
            i = j + s1.length();
        }

        s3 = (new StringBuffer(String.valueOf(s3))).append(s.substring(i)).toString();
        return s3;
    }
}
