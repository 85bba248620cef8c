/*
 * Turns a class name into a GlideModule instance by reflection and wraps each failure in an
 * unchecked exception.
 */
package app.glide.module;

public final class GlideModuleLoader {

	public static GlideModule instantiateModule(String className) {
		Class<?> clazz = null;
		try {
			// An unknown class name becomes an IllegalArgumentException.
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
		}

		Object module = null;
		try {
			// Needs an accessible no-argument constructor.
			module = clazz.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
		}

		// Rejects loaded classes that do not implement GlideModule.
		if (!(module instanceof GlideModule)) {
			throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
		}
		return (GlideModule) module;
	}
}
