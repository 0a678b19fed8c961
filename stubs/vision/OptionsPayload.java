// Stand-in for ML Kit's logging payload carrying the scanner options.
package vision;

import builders.TaggedBuilder;

public final class OptionsPayload {
    public final ModelOptions options;

    public OptionsPayload(TaggedBuilder builder) {
        this.options = (ModelOptions) builder.value;
    }

    @Override
    public String toString() {
        return String.valueOf(options);
    }
}
