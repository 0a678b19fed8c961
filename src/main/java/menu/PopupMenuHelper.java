/*
 * Lazily builds and shows a popup for a menu anchored to a view. getPopup chooses a simple popup
 * window or a cascading popup by the screen's smallest side and copies the helper's settings into
 * it once. Later changes to gravity, callback or the icon flag do not reach an existing popup.
 * show places the popup, optionally at touch-point offsets, and dismiss drops it, so the next show
 * builds a new one.
 */
package menu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.soltetra.merchant.shell.R;

public class PopupMenuHelper {
	public final MenuBuilder menu;
	public final Context context;
	public final boolean compactMode;
	/**
	 * Relative gravity: in show, START is resolved against the anchor's layout direction, so it
	 * becomes RIGHT in right-to-left layouts.
	 */
	public int gravity = Gravity.START;
	public MenuCallback callback;
	public MenuPopup popup;
	public final int styleRes;
	public DismissForwarder dismissListener;
	public View anchorView;
	public boolean forceShowIcon;
	/**
	 * Installed as the dismiss listener on each popup this helper builds.
	 */
	public final DismissForwarder dismissForwarder = new DismissForwarder(this);


	public PopupMenuHelper(int styleRes, Context context, View anchorView, MenuBuilder menu, boolean compactMode) {
		this.context = context;
		this.menu = menu;
		this.anchorView = anchorView;
		this.compactMode = compactMode;
		this.styleRes = styleRes;
	}

	public final MenuPopup getPopup() {
		if (this.popup == null) {
			Context context = this.context;
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			Point ac = new Point();
			// getRealSize includes system bar areas. For example, a 1080×2340 display gives a
			// smallest side of 1080 px, which is compared with the dimension converted to pixels.
			display.getRealSize(ac);

			int minSizeBig = Math.min(ac.x, ac.y);
			int minNeedSizeBig = context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width);

			MenuPopup popup;
			// Screens whose smallest side is below the cascading minimum get MenuPopupWindow;
			// those that reach it get CascadingMenuPopup.
			if (minSizeBig < minNeedSizeBig) {
				popup = new MenuPopupWindow(context, anchorView, styleRes, compactMode);
			} else {
				popup = new CascadingMenuPopup(styleRes, context, anchorView, menu, compactMode);
			}

			popup.setMenu(menu);
			popup.setOnDismissListener(dismissForwarder);
			popup.setAnchorView(anchorView);
			popup.setCallback(callback);
			popup.setForceShowIcon(forceShowIcon);
			popup.setGravity(gravity);

			this.popup = popup;
		}

		return this.popup;
	}

	public final boolean isShowing() {
		// False before the first getPopup and after dismiss.
		return this.popup != null && this.popup.isShowing();
	}

	public void dismiss() {
		// Dropping the popup makes the next show build a fresh one with the current settings.
		this.popup = null;
		if (this.dismissListener != null) {
			this.dismissListener.onDismiss();
		}
	}

	public final void show(int x, int y, boolean useOffsets, boolean overlapAnchor) {
		MenuPopup popup = this.getPopup();
		popup.setOverlapAnchor(overlapAnchor);
		if (useOffsets) {
			int layoutDirection = anchorView.getLayoutDirection();
			int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
			// For example, END gravity in a left-to-right layout resolves to RIGHT; then x = 300
			// with an anchor 120 px wide becomes an offset of 180.
			boolean anchoredRight = (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
			if (anchoredRight) {
				x -= anchorView.getWidth();
			}
			popup.setHorizontalOffset(x);
			popup.setVerticalOffset(y);
			float density = context.getResources().getDisplayMetrics().density;
			// The epicenter is a 48 dp square around the adjusted point. At density 2.0 the radius
			// is 48 px, so x=180 and y=400 give Rect(132, 352, 228, 448).
			int touchRadius = (int) ((density * 48.0f) / 2.0f);
			popup.epicenterBounds = new Rect(x - touchRadius, y - touchRadius, x + touchRadius, y + touchRadius);
		}
		popup.show();
	}
}
