/*
 * Sorts contact entries by sortLetter in plain String order, where "*" (code 42) comes before the
 * capital letters (code 65 and up).
 */
package app.storage;

import java.util.Comparator;

import app.model.ContactEntry;

/**
 * Orders contacts by section letter: "*" (names not starting with a letter) first, then A to Z.
 */
public class ContactComparator implements Comparator<ContactEntry> {

    @Override
    public int compare(ContactEntry a, ContactEntry b) {
        return a.sortLetter.compareTo(b.sortLetter);
    }
}
