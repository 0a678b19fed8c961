/*
 * Click handler that hides the given layout with GONE, so it takes no space, and then has the
 * activity load its entry page.
 */
package app.callbacks;

import android.view.View;
import android.widget.LinearLayout;

import com.soltetra.merchant.shell.MainActivity;

public final class LayoutHideClickListener implements View.OnClickListener {
    public final LinearLayout layout;

    public final MainActivity activity;

    public LayoutHideClickListener(LinearLayout layout, MainActivity activity) {
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        layout.setVisibility(View.GONE);
        activity.loadEntryPage();
    }
}
