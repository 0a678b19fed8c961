// Stand-in for a text view that gives its PrecomputedText parameters.
package widget;

import android.text.PrecomputedText;

public interface TextMetricsSource {
    PrecomputedText.Params getTextMetricsParams();
}
