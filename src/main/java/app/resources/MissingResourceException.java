/*
 * Unchecked error whose message names the missing item, the locales looked for and the locales
 * found, e.g. "Could not find 'x'. Looked for: [en], but only found: [fr]."
 */
package app.resources;

import java.util.Arrays;

public final class MissingResourceException extends RuntimeException {
    public MissingResourceException(String required, String[] supportedLocales, String[] translatedLocales) {
        super(new StringBuilder("Could not find '").append(required).append("'. Looked for: ")
                .append(Arrays.toString(supportedLocales)).append(", but only found: ").append(Arrays.toString(translatedLocales)).append(".").toString());
    }
}
