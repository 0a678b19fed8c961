package handlers;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import androidx.camera.lifecycle.f;

import function.Transform;

/**
 * Small callbacks chosen by kind: 12 gives the process camera provider, 13 hands its input to the
 * function it holds, 14 pads the view by the system bars' insets.
 */
public final class IndexedCallback implements Transform, View.OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind) {
        this(kind, null);
    }

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        return kind == 12 ? f.b : ((Transform) target).apply(input);
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
