// Stand-in for ML Kit's logging builder: a value under a tag.
package builders;

public final class TaggedBuilder {
    public final int tag;
    public Object value;

    public TaggedBuilder(int tag) {
        this.tag = tag;
    }
}
