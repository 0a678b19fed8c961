/*
 * Abstract drawable that is also a drawable callback and holder; subclasses must handle
 * invalidation.
 */
package platform.compat;

import android.graphics.drawable.Drawable;

public abstract class CallbackDrawable extends Drawable implements Drawable.Callback, DrawableHolder {

    public abstract void onDrawableInvalidated(Drawable drawable);
}
