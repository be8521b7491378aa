/*
 * Exposes a content item's ClipData, flags, source flags and platform ContentInfo.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoSource {
    ClipData getClipData();

    int getFlags();

    int getSourceFlags();

    ContentInfo getContentInfo();
}
