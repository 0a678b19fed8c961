/*
 * Lookup table for switches over WebView console levels: ERROR maps to 1, WARNING to 2, and every
 * other level stays 0. Each store is guarded, so a level missing at run time leaves its slot at 0.
 */
package app.callbacks;

import android.webkit.ConsoleMessage;

public abstract class ConsoleMessageLevelMap {
    public static final int[] $SwitchMap$android$webkit$ConsoleMessage$MessageLevel;

    static {
        int[] levels = new int[ConsoleMessage.MessageLevel.values().length];
        try {
            levels[ConsoleMessage.MessageLevel.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            levels[ConsoleMessage.MessageLevel.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$android$webkit$ConsoleMessage$MessageLevel = levels;
    }
}
