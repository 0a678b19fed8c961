// Stand-in for a two-dependency factory; get() gives the pair with both dependencies resolved.
package cameracore;

import providers.CachedProvider;
import providers.Factory;

public final class TaggedPair implements Factory {
    public final int tag;
    public final Object first;
    public final Object second;

    public TaggedPair(int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        return new TaggedPair(tag, CachedProvider.resolve(first), CachedProvider.resolve(second));
    }
}
