/*
 * Supplies the Russian texts for the KeySetRes bundle, and ResourceBundle.getBundle selects it
 * when the default locale is Russian. Its keys are the ones KeySet looks up through getI18nStr:
 * window title, button labels, messages and the layout names in the first column of
 * language_names. The layout names become the list rows, and setNewKeyboard(String) finds the
 * chosen layout by comparing the row text with these values. The layout values therefore have to
 * stay distinct.
 */
import java.util.ListResourceBundle;

public class KeySetRes_ru extends ListResourceBundle {
    /**
     * ListResourceBundle builds its key lookup from this array, so each key must appear here with
     * a String value.
     */
    public Object[][] getContents() {
        return contents;
    }
    /**
     * Changing a layout value here changes the text that setNewKeyboard(String) compares against,
     * but both sides read the same bundle, so the match still works.
     */
    static final Object[][] contents = {
        {"titleStr","Конфигурация клавиатуры"}, 
        {"Apply","Применить"}, 
        {"Cancel","Отмена"},
        {"Reset","Сброс"}, 
        {"listLabelStr","Доступные раскладки клавиатуры:"}, 
        {"errorNoKeyMapsStr","Не доступных раскладок клавиатуры"}, 
        {"ChineseI18nStr","Китайский"},  
        {"CzechI18nStr","Чешский"}, 
        {"DanishI18nStr","Датский"},
        {"DutchI18nStr","Голландский"},
        {"EnglishI18nStr","Английский"},
        {"US EnglishI18nStr","Английский (США)"},
        {"FinnishI18nStr","Финский"},
        {"FrenchI18nStr","Французский"},
        {"GermanI18nStr","Немецкий"},
        {"German-austrianI18nStr","Австрийский немецкий"},
        {"GreekI18nStr","Греческий"},
        {"HungarianI18nStr","Венгерский"},
        {"IcelandicI18nStr","Исландский"},
        {"ItalianI18nStr","Итальянский"},
        {"JapaneseI18nStr","Японский"},
        {"KoreanI18nStr","Корейский"},
        {"NorwegianI18nStr","Норвежский"},
        {"PolishI18nStr","Польский"},
        {"Portuguese-brazilianI18nStr","Португальский (Бразилия)"},
        {"RussianI18nStr", "Русский"},
        {"SlovakI18nStr", "Словацкий"},
        {"SpanishI18nStr", "Испанский"},
        {"SwedishI18nStr", "Шведский"},
        {"Swiss-GermanI18nStr", "Швейцар\u0063кий (германоговорящий)"},
        {"Swedish-swedenI18nStr", "Шведский (Швеция)"},
        {"TurkishI18nStr", "Турецкий"},
        {"United kingdomI18nStr", "Соединное Королевство"},
        {"BelgiumI18nStr", "Бельгия"},
        {"Latin AmericaI18nStr", "Латинская Америка"},
        {"NetherlandsI18nStr", "Нидерланды"},
        {"Swiss FrenchI18nStr", "Швейцарский французский"},
        {"US InternationalI18nStr", "США интернациональн."},
        {"BrazilI18nStr", "Бразилия"},
        {"Canadian FrenchI18nStr", "Канадский французский"},
        {"PortugueseI18nStr", "Португальский"},
        {"United StatesI18nStr", "США"},
        {"GermanyI18nStr", "Германия"},
        {"FranceI18nStr", "Франция"},
        {"ItalyI18nStr", "Италия"},
        {"JapanI18nStr", "Япония"},
        {"SpainI18nStr", "Испания"},
        {"PortugalI18nStr", "Португалия"},
        {"DenmarkI18nStr", "Дания"},
        {"NorwayI18nStr", "Норвегия"},
        {"SwedenI18nStr", "Швеция"},
        {"RussiaI18nStr", "Россия"}
    };
}
