package app.popup;

import app.pinyin.PinyinUtils;

/**
 * Helper for pinyin-based string matching.
 */
public final class StringMatchHelper {

    /**
     * Convert text to lowercase pinyin and check whether it starts with prefix.
     */
    public static boolean startsWithIgnoreCase(String text, String prefix) {
        String pinyin = PinyinUtils.getPinyin(text).toLowerCase();
        // Only text is lowercased, so prefix must already be lowercase despite the method name.
        return pinyin.startsWith(prefix);
    }
}
