/*
 * Checks TaggedHolder in its menu and fragment roles: a hover listener for cascading menus, a
 * presenter callback for an action menu helper, a handler for a fragment manager's permission
 * results, and a view over ContentInfo. Popups get a Recorder as their callback, so closes and
 * submenu opens can be observed. The main looper is advanced in virtual time to check the hover
 * delay to the millisecond.
 */
package app.holder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Context;
import android.os.Looper;
import android.view.ContentInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import menu.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import widget.ActionMenuHelper;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderMenuTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Keeps every closed menu in order and the last submenu it was asked to open, and always
     * agrees to open it.
     */
    static final class Recorder implements MenuCallback {
        final List<MenuBuilder> closed = new ArrayList<>();
        MenuBuilder opened;

        public void onMenuClosed(MenuBuilder menu, boolean all) {
            closed.add(menu);
        }

        public boolean onOpenSubMenu(MenuBuilder menu) {
            opened = menu;
            return true;
        }
    }

    /**
     * Attaches a fresh popup window to the menu with a new Recorder as callback and returns that
     * Recorder, so a test can see when the menu's popup is closed.
     */
    private Recorder popupOn(MenuBuilder menu) {
        Recorder recorder = new Recorder();
        MenuPopupWindow popup = new MenuPopupWindow(context, null, 0, false);
        popup.setMenu(menu);
        popup.setCallback(recorder);
        return recorder;
    }

    /**
     * Advances the paused main looper by the given virtual time, running every message that falls
     * due by then.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void hoverSelectsAfter200msUnlessExited() {
        CascadingMenuPopup cascade = new CascadingMenuPopup(0, context, null, null, false);
        MenuBuilder root = new MenuBuilder();
        MenuBuilder next = new MenuBuilder();
        Recorder nextPopup = popupOn(next);
        // Two levels are showing, root and then next, and the hover lands on an item of root.
        cascade.showingMenus.add(new PopupMenuInfo(root));
        cascade.showingMenus.add(new PopupMenuInfo(next));
        int[] runs = {0};
        MenuItemImpl item = new MenuItemImpl(() -> runs[0]++);
        TaggedHolder listener = new TaggedHolder(0, cascade);
        listener.onItemHoverEnter(root, item);
        // At 199 ms the delayed work has not run. One more millisecond reaches 200 ms, and the
        // item's action runs exactly once.
        idle(199);
        assertEquals(0, runs[0]);
        idle(1);
        assertEquals(1, runs[0]);
        // Acting on the hovered item closes the menu shown after root, so next's popup records its
        // own close.
        assertEquals(List.of(next), nextPopup.closed);
        listener.onItemHoverEnter(root, item);
        // An exit right after an enter cancels the pending work, so even 300 ms later the count is
        // still 1.
        listener.onItemHoverExit(root, item);
        idle(300);
        assertEquals(1, runs[0]);
    }

    @Test
    public void closingSubmenuClosesRootAndTellsCallback() {
        MenuBuilder root = new MenuBuilder();
        Recorder rootPopup = popupOn(root);
        SubMenuBuilder sub = new SubMenuBuilder(root, new MenuItemImpl(null));
        Recorder callback = new Recorder();
        // Closing a submenu with all set closes its root menu's popup, and the callback is told
        // about the submenu, not the root.
        new TaggedHolder(0, new ActionMenuHelper(root, callback)).onMenuClosed(sub, true);
        assertEquals(List.of(root), rootPopup.closed);
        assertEquals(List.of(sub), callback.closed);
    }

    @Test
    public void openSubMenuAsksCallbackExceptForOwnMenu() {
        MenuBuilder root = new MenuBuilder();
        SubMenuBuilder sub = new SubMenuBuilder(root, new MenuItemImpl(null));
        Recorder callback = new Recorder();
        TaggedHolder holder = new TaggedHolder(0, new ActionMenuHelper(root, callback));
        // The helper's own root is refused without asking the callback. Any other menu is passed
        // on, and the callback's true answer comes back.
        assertFalse(holder.onOpenSubMenu(root));
        assertNull(callback.opened);
        assertTrue(holder.onOpenSubMenu(sub));
        assertSame(sub, callback.opened);
    }

    @Test
    public void permissionResultsGoToOldestPendingRequest() {
        FragmentManager manager = new FragmentManager();
        manager.C.add(new FragmentManager.LaunchedFragmentInfo("first", 7));
        manager.C.add(new FragmentManager.LaunchedFragmentInfo("second", 8));
        List<String> seen = new ArrayList<>();
        manager.c_2.put("first", new Fragment() {
            public void onRequestPermissionsResult(int code, String[] names, int[] results) {
                seen.add(code + names[0] + results[0]);
            }
        });
        TaggedHolder handler = new TaggedHolder(0, manager);
        // The denied CAMERA result reaches the fragment mapped to first with that record's code.
        // It is traced as 7, the name, and result -1, giving 7android.permission.CAMERA-1.
        // Afterwards second is at the head.
        handler.onActivityResult(Map.of("android.permission.CAMERA", false));
        assertEquals(List.of("7android.permission.CAMERA-1"), seen);
        assertEquals("second", manager.C.peekFirst().a);
        // No fragment is mapped to second, so its result is only logged under the FragmentManager
        // tag, and its record is still consumed.
        handler.onActivityResult(Map.of("android.permission.CAMERA", true));
        assertTrue(manager.C.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("FragmentManager").get(0).msg.endsWith("unknown Fragment second"));
    }

    @Test
    public void contentInfoView() {
        ContentInfo info = new ContentInfo.Builder(ClipData.newPlainText("", "text"), ContentInfo.SOURCE_APP).build();
        // toString wraps the platform object's own string in ContentInfoCompat{...}, and a null
        // ContentInfo is refused at construction.
        assertEquals("ContentInfoCompat{" + info + "}", new TaggedHolder(info).toString());
        assertThrows(NullPointerException.class, () -> new TaggedHolder((ContentInfo) null));
    }
}
