// Stand-in for the maker's translation service: no translation service can be reached, so the text
// comes back untranslated.
package com.syvitia.sdk.translator;

public class IGGTranslator {
    public static String translate(String text, String language) {
        return text;
    }
}
