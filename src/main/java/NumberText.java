/**
 * Numbers in full-width digits, which the layouts count at 12 px a character.
 */
public class NumberText {

    public static String format(int n) {
        String s = String.valueOf(n);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            text.append(c == '-' ? '－' : (char) ('０' + c - '0'));
        }
        return text.toString();
    }
}
