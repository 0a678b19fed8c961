// Stand-in for emoji2's TextView helper: the text view it serves.
package emoji;

import android.widget.TextView;

public class TextViewEmojiSupport {
    public final TextView view;

    public TextViewEmojiSupport(TextView view) {
        this.view = view;
    }
}
