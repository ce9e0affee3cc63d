package cn.com.dordaza.bifu.utils;

/**
 * Finds characters in a reply text, to cut a JSON array out of it.
 */
public class StringSearchUtils {

    /** how many times c occurs in s */
    public static int countChar(String s, char c) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }

    /** the position just after the num-th ']' of s (s.length() when it has fewer) */
    public static int findPositionAfterBracket(String s, int num) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ']' && ++count == num) {
                return i + 1;
            }
        }
        return s.length();
    }
}
