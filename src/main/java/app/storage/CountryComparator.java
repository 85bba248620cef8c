/*
 * Sorts countries by turning each sectionLetter into a rank string and comparing those strings.
 */
package app.storage;

import java.util.Comparator;

import app.model.CountryInfo;

/**
 * Orders countries by section letter: "*Recommended" first, then A to Z, then "#".
 */
public class CountryComparator implements Comparator<CountryInfo> {

    @Override
    public int compare(CountryInfo a, CountryInfo b) {
        return rank(a.sectionLetter).compareTo(rank(b.sectionLetter));
    }

    private static String rank(String letter) {
        if (letter.startsWith("*")) {
            return "0";
        }
        // The "1" prefix puts every letter between "0" and "2": "*Recommended" ranks "0", "B"
        // ranks "1B" and "#" ranks "2", and "0" < "1B" < "2".
        return letter.equals("#") ? "2" : "1" + letter;
    }
}
