// Stand-in for androidx.core's ContentInfoCompat view of a platform ContentInfo.
package content;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoSource {
    ClipData getClip();

    ContentInfo getWrapped();

    int getFlags();

    int getSource();
}
