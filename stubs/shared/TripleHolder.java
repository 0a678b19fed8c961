// Stand-in for a three-dependency factory; get() gives the triple with its dependencies resolved.
package shared;

import providers.CachedProvider;
import providers.Factory;

public final class TripleHolder implements Factory {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int tag;
    public final boolean flag;

    public TripleHolder(Object first, Object second, Object third, int tag, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.tag = tag;
        this.flag = flag;
    }

    @Override
    public Object get() {
        return new TripleHolder(CachedProvider.resolve(first), CachedProvider.resolve(second),
                CachedProvider.resolve(third), tag, flag);
    }
}
