// Stand-in for the transport runtime's context-derived factories (0 creation context, 1 schema manager).
package factories;

import cameracore.TaggedPair;
import providers.Factory;

public final class IndexedFactory implements Factory {
    public final Factory source;
    public final int kind;

    public IndexedFactory(Factory source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new TaggedPair(kind, source.get(), null);
    }
}
