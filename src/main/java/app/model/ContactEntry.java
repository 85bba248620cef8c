/*
 * Holder of a matched contact. The number and the dial code are kept apart, e.g. "9876543210" and
 * "91" rather than "+919876543210".
 */
package app.model;

/**
 * A device contact matched to a country.
 */
public class ContactEntry {
    /** The list section: "A".."Z" or "*". */
    public String sortLetter;
    public String name;
    public String displayName;
    /** National number. */
    public String phone;
    public String iso;
    /** Lower-case ISO code: the flag drawable. */
    public String isoLowerCase;
    public String countryName;
    /** Dial code without "+". */
    public String countryCode;
    public String contactId;
}
