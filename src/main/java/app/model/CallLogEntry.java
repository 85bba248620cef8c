/*
 * Plain holder of one call-log row's fields, with no logic or validation.
 */
package app.model;

/**
 * A row of the call log (calldata.db, table calllog).
 */
public class CallLogEntry {
    public int id;
    public String name;
    public String phone;
    /** Dial code with "+". */
    public String code;
    public String country;
    public String iso;
    public String time;
}
