/*
 * Immutable set of request options, copied once from a mutable Builder.
 */
package config.options;

import config.transform.Transformer;

public final class Options {
	
	public final boolean enabled;
	
	public final int retries;
	
	public final boolean cancelable;
    
	public final int priority;
	
	public final Transformer transformer;
	
	public final boolean logging;

    /**
     * Values are read from the builder only at construction, so later changes to the builder do
     * not reach this instance.
     */
    public Options(Builder builder) {
    	enabled = builder.enabled;
        retries = builder.retries;
        cancelable = builder.cancelable;
        priority = builder.priority;
        transformer = builder.transformer;
        logging = builder.logging;
    }

    public static final class Builder {
    	
    	/**
    	 * Has no default and stays null unless set. The other fields default to disabled, zero
    	 * retries, not cancelable, priority 1 and no logging.
    	 */
    	public Transformer transformer;
    	public boolean enabled = false;
    	public int retries = 0;
    	public boolean cancelable = false;
    	public int priority = 1;
    	public boolean logging = false;

        public Builder() {}
    }
}
