/*
 * Sets an ImageView background from a resource that is looked up by name and type in the app's own
 * package.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;

public final class ResourceImages {
    
    public static void setBackgroundFromName(Context context, Resources resources, String key, String resourceType, ImageView flagView) {
    	
    	// getIdentifier returns 0 when no resource has that name, and setBackgroundResource(0)
    	// then removes the background.
    	int id = resources.getIdentifier(key, resourceType, context.getPackageName());
    	
    	flagView.setBackgroundResource(id);
    }
}
