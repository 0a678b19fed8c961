package app.template;

import java.util.regex.Pattern;

public abstract class TemplatePatterns {
    public static final int NO_FLAGS;
    /**
     * Matches ${name}. The lazy group stops at the first closing brace.
     */
    private static final String KEY_PATTERN = "\\$\\{(.*?)\\}";

    static {
        NO_FLAGS = 0;
        // The compiled pattern is not kept.
        Pattern.compile(KEY_PATTERN);
    }
}
