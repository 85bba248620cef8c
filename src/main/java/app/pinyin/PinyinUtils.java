/*
 * Converts text one character at a time with pinyin4j, using a shared format of lower-case letters
 * without tone marks. getPinyin and getPinyinAbbreviation differ only in whether each syllable is
 * kept whole or cut to its first letter.
 */
package app.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text for sorting and searching; other characters are kept as they are.
 */
public final class PinyinUtils {

    /**
     * Configured once in the static block below and shared by every call, so changing it elsewhere
     * would alter all later conversions.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /** The full pinyin, e.g. "中国" gives "zhongguo". */
    public static String getPinyin(String text) {
        return convert(text, false);
    }

    /** The first letter of each syllable, e.g. "中国" gives "zg". */
    public static String getPinyinAbbreviation(String text) {
        return convert(text, true);
    }

    private static String convert(String text, boolean firstLetters) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] syllables = null;
            try {
                // A character with several readings yields several syllables, and only the first
                // one is used.
                syllables = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (syllables == null || syllables.length == 0) {
                // Characters with no pinyin, such as Latin letters and digits, are copied
                // unchanged, e.g. "A中" gives "Azhong".
                sb.append(c);
            } else {
                // In abbreviation mode only the syllable's first letter is kept, so "zhong"
                // contributes "z".
                sb.append(firstLetters ? syllables[0].substring(0, 1) : syllables[0]);
            }
        }
        return sb.toString();
    }
}
