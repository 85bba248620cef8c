/*
 * Tests whether a query is a prefix of the upper-cased pinyin of a name; the query itself is not
 * upper-cased.
 */
package app.popup;

import app.pinyin.PinyinUtils;

public final class NameMatcher {

    public static boolean matchesUpperPrefix(String name, String query) {
        String pinyin = PinyinUtils.getPinyin(name);
        String upper = pinyin.toUpperCase();
        return upper.startsWith(query);
    }
}
