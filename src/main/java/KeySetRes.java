/*
 * Supplies the English text used for the keyboard dialog's title, buttons, list label, error
 * message and layout names; getContents hands ListResourceBundle the key and text pairs held in
 * the static table, and the bundle builds its lookup from them. Locales with their own bundle
 * class override these entries, and any key they leave out is looked up here.
 */
import java.util.ListResourceBundle;

/**
 * Base bundle: ResourceBundle.getBundle("KeySetRes") falls back to these English strings for any
 * locale without a bundle of its own.
 */
public class KeySetRes extends ListResourceBundle {
    /**
     * Returns the same shared array on every call rather than a copy. ListResourceBundle turns its
     * rows into the key lookup, and a null key or null text in any row makes that fail with a
     * NullPointerException.
     */
    public Object[][] getContents() {
        return contents;
    }
    /**
     * Keys must equal the first column of KeySet.language_names exactly, spaces and case included,
     * along with the title, button and label keys. getI18nStr exits on any missing key.
     * Names must stay distinct, because setNewKeyboard finds the layout by comparing display text.
     */
    static final Object[][] contents = {
        {"titleStr","Keyboard Configuration"},
        {"Apply","Apply"},
        {"Cancel","Cancel"},
        {"Reset","Reset"},
        {"listLabelStr","Available keyboard layouts:"},
        {"errorNoKeyMapsStr","No keyboard layouts available"},
        {"ChineseI18nStr","Chinese"},
        {"CzechI18nStr","Czech"},
        {"DanishI18nStr","Danish"},
        {"EnglishI18nStr","English"},
        {"US EnglishI18nStr","English (US)"},
        {"FinnishI18nStr","Finnish"},
        {"FrenchI18nStr","French"},
        {"GermanI18nStr","German"},
        {"German-austrianI18nStr","German (Austria)"},
        {"GreekI18nStr","Greek"},
        {"HungarianI18nStr","Hungarian"},
        {"IcelandicI18nStr","Icelandic"},
        {"ItalianI18nStr","Italian"},
        {"JapaneseI18nStr","Japanese"},
        {"KoreanI18nStr","Korean"},
        {"NorwegianI18nStr","Norwegian"},
        {"PolishI18nStr","Polish"},
        {"PortugueseI18nStr","Portuguese"},
        {"RussianI18nStr", "Russian"},
        {"SlovakI18nStr", "Slovak"},
        {"SpanishI18nStr", "Spanish"},
        {"SwedishI18nStr", "Swedish"},
        {"Swiss-GermanI18nStr", "Swiss German"},
        {"Swedish-swedenI18nStr", "Swedish (Sweden)"},
        {"TurkishI18nStr", "Turkish"},
        {"United kingdomI18nStr", "United Kingdom"},
        {"BelgiumI18nStr", "Belgium"},
        {"Latin AmericaI18nStr", "Latin America"},
        {"NetherlandsI18nStr", "Netherlands"},
        {"Swiss FrenchI18nStr", "Swiss French"},
        {"US InternationalI18nStr", "US International"},
        {"BrazilI18nStr", "Brazil"},
        {"Canadian FrenchI18nStr", "Canadian French"}
    };
}
