/*
 * Robolectric tests check which popup PopupMenuHelper builds for a given screen size, and how
 * show() and the popup's dismissal update the helper. helper() uses a plain View set as the
 * content of a fresh Activity as the anchor, and gives it an empty MenuBuilder.
 */
package menu;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PopupMenuHelperTest {

    private static PopupMenuHelper helper() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        return new PopupMenuHelper(0, activity, anchor, new MenuBuilder(), false);
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void largeScreenGetsCascadingPopup() {
        // At 800dp wide the helper builds a cascading popup, while the default phone qualifiers
        // give a single-level MenuPopupWindow.
        assertTrue(helper().getPopup() instanceof CascadingMenuPopup);
    }

    @Test
    public void phoneGetsSingleLevelPopup() {
        assertTrue(helper().getPopup() instanceof MenuPopupWindow);
    }

    @Test
    public void showPlacesPopupAtTouchPointWithEpicenterAroundIt() {
        PopupMenuHelper helper = helper();
        // Anchor 300 px wide with END gravity, touch at (400, 200): the horizontal offset is 400
        // less the 300 px width, 100, and the vertical stays 200. The epicenter is a square of
        // 24dp radius around (100, 200), and the popup overlaps the anchor.
        helper.anchorView.layout(0, 0, 300, 50);
        helper.gravity = Gravity.END;
        helper.show(400, 200, true, true);
        MenuPopup popup = helper.popup;
        int radius = (int) (helper.context.getResources().getDisplayMetrics().density * 24);
        assertTrue(helper.isShowing());
        assertEquals(100, popup.horizontalOffset);
        assertEquals(200, popup.verticalOffset);
        assertTrue(popup.overlapAnchor);
        assertEquals(new Rect(100 - radius, 200 - radius, 100 + radius, 200 + radius), popup.epicenterBounds);
    }

    @Test
    public void dismissForgetsPopupAndTellsListener() {
        PopupMenuHelper helper = helper();
        boolean[] told = {false};
        helper.dismissListener = new DismissForwarder(helper) {
            @Override
            public void onDismiss() {
                told[0] = true;
            }
        };
        // Dismissing the shown popup clears helper.popup and runs the dismiss listener.
        helper.show(0, 0, false, false);
        helper.popup.dismiss();
        assertNull(helper.popup);
        assertTrue(told[0]);
    }
}
