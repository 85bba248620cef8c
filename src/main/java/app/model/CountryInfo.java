/*
 * Plain data holder in which every field is a String, so phoneLength must be parsed before use, as
 * CountryPickListener does with Integer.parseInt.
 */
package app.model;

/**
 * A country of the raw country list (keys code, Country, iso, numberstr, prefix) or of the rate
 * list, with the letter it is listed under.
 */
public class CountryInfo {
    public String name;
    /** The list section: "A".."Z", "#" or "*Recommended". */
    public String sectionLetter;
    /** Dial code without "+", e.g. "91". */
    public String dialCode;
    /** Upper-case ISO code, e.g. "IN"; lower-cased it names the flag drawable. */
    public String isoCode;
    /** Digits of a national number, as text. */
    public String phoneLength;
    /** National trunk prefix, e.g. "0". */
    public String prefix;
    /** Points per minute (rate list). */
    public String rate;
}
