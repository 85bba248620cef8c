/*
 * Single-field holder whose time is 0 until it is set.
 */
package app.model;

/**
 * One day of the check-in streak: when it was checked in, in milliseconds.
 */
public class CheckInRecord {
    public long time;
}
