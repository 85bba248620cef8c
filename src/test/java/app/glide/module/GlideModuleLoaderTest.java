/*
 * Checks how GlideModuleLoader builds a module from a class name given as a string. It must
 * succeed for a GlideModule implementation, and it fails with different exceptions for a class of
 * the wrong type and for a class that does not exist.
 */
package app.glide.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import org.junit.Test;

public class GlideModuleLoaderTest {

    /**
     * A public static nested class with an implicit no-argument constructor, so reflection can
     * create it from its binary name.
     */
    public static class NamedModule implements GlideModule {
        public void applyOptions(Context context, GlideBuilder builder) { }
        public void registerComponents(Context context, Glide glide) { }
    }

    @Test
    public void instantiatesOnlyGlideModules() {
        assertTrue(GlideModuleLoader.instantiateModule(NamedModule.class.getName()) instanceof NamedModule);
        // A class that exists but is not a GlideModule is rejected with a RuntimeException whose
        // message starts with the expected text. A name that cannot be found fails with
        // IllegalArgumentException and an exact message instead.
        assertTrue(assertThrows(RuntimeException.class, () -> GlideModuleLoader.instantiateModule("java.lang.Object"))
                .getMessage().startsWith("Expected instanceof GlideModule"));
        assertEquals("Unable to find GlideModule implementation", assertThrows(IllegalArgumentException.class,
                () -> GlideModuleLoader.instantiateModule("app.glide.module.Missing")).getMessage());
    }
}
