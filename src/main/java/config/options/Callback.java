/*
 * Abstract base with a single completion hook, onComplete, plus empty nested marker types.
 */
package config.options;

public abstract class Callback {
	
	public interface Observer {
	}
	
	
	public static abstract class Frame {
    }
	
	public static abstract class Slot {
    }
	
	
	public abstract void onComplete();

}
