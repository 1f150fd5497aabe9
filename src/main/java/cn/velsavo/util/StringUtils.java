package cn.velsavo.util;

public class StringUtils {

    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotNull(String s) {
        return !isNull(s);
    }

    /**
     * A mainland mobile number: eleven digits starting with 1 and then 3 to 9.
     */
    public static boolean isPhone(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }
}
