/*
 * Mutable holder filled in while the contacts provider is read. Every field is null until set.
 */
package app.model;

/**
 * A contact as read from the device's contacts provider, before it is matched to a country.
 */
public class RawContact {
    public String name;
    public String contactId;
    public String label;
    /** The last number read, without dashes and spaces. */
    public String phone;
}
