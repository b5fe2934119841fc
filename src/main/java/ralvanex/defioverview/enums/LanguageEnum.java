/*
 * Describes the known languages, each with a locale string, a flag mipmap, a name string resource
 * and an upper-case code. Lookup helpers find a language by its locale, give a locale's position
 * in the shorter supported list, and list news languages, optionally filtered by the locales of a
 * set of RSS feeds.
 */
package ralvanex.defioverview.enums;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.R;

public enum LanguageEnum {

    AFRIKAANS("af", R.mipmap.l_af, R.string.afrikaans, "AF"),
    ARABIC("ar", R.mipmap.l_ar, R.string.arabic, "AR"),
    CHINESE("cn", R.mipmap.l_cn, R.string.chinese, "CN"),
    CZECH("cs", R.mipmap.l_cz, R.string.czech, "CZ"),
    DANISH("da", R.mipmap.l_dk, R.string.danish, "DK"),
    DUTCH("nl", R.mipmap.l_nl, R.string.dutch, "NL"),
    ENGLISH("en", R.mipmap.l_en, R.string.english, "EN"),
    GERMAN("de", R.mipmap.l_de, R.string.german, "DE"),
    FINISH("fi", R.mipmap.l_fi, R.string.finish, "FI"),
    FRENCH("fr", R.mipmap.l_fr, R.string.french, "FR"),
    ITALIAN("it", R.mipmap.l_it, R.string.italian, "IT"),
    JAPANESE("jp", R.mipmap.l_jp, R.string.japanese, "JP"),
    KOREAN("kr", R.mipmap.l_kr, R.string.korean, "KR"),
    POLISH("pl", R.mipmap.l_pl, R.string.polish, "PL"),
    PORTUGUESE_BR("br", R.mipmap.l_br, R.string.portuguese, "BR"),
    /**
     * PORTUGUESE_BR and PORTUGUESE share one label resource and differ only by locale and code,
     * "br" versus "pt".
     */
    PORTUGUESE("pt", R.mipmap.l_pt, R.string.portuguese, "PT"),
    RUSSIAN("ru", R.mipmap.l_ru, R.string.russian, "RU"),
    SLOVAK("sk", R.mipmap.l_sk, R.string.slovak, "SK"),
    SPANISH("es", R.mipmap.l_es, R.string.spanish, "ES"),
    THAI("th", R.mipmap.l_th, R.string.thai, "TH"),
    TURKISH("tr", R.mipmap.l_tr, R.string.turkish, "TR");

    public String locale;
    public int flag;
    public int label;
    public String code;

    LanguageEnum(String locale, int flag, int label, String code) {
        this.locale = locale;
        this.flag = flag;
        this.label = label;
        this.code = code;
    }

    /**
     * Compares the exact, case-sensitive locale strings held here. For example, "jp" finds
     * JAPANESE, but "ja" or "JP" falls back to ENGLISH. A null locale throws NullPointerException.
     */
    public static LanguageEnum findByLocale(String locale) {
        for (LanguageEnum le : LanguageEnum.values()) {
            if (locale.equals(le.locale)) return le;
        }
        return ENGLISH;
    }

    public static LanguageEnum[] getSupportedLanguages() {
        return new LanguageEnum[]{CZECH, ENGLISH, RUSSIAN, SPANISH, THAI, TURKISH};
    }

    /**
     * Returns the position within getSupportedLanguages, so "ru" gives 2. Any locale not in that
     * list gives 1, which is ENGLISH's position, so reordering that array changes both results.
     */
    public static int findIndexForByLocale(String locale) {
        LanguageEnum[] supLan = LanguageEnum.getSupportedLanguages();
        for (int index = 0; index < supLan.length; index++) {
            if (locale.equals(supLan[index].locale)) return index;
        }
        return 1;
    }

    public static LanguageEnum[] getNewsLanguages() {
        return new LanguageEnum[]{AFRIKAANS, ARABIC, PORTUGUESE_BR, CHINESE, CZECH, DANISH, DUTCH, ENGLISH, FINISH,
                FRENCH, GERMAN, ITALIAN, JAPANESE, KOREAN, POLISH, PORTUGUESE, RUSSIAN, SLOVAK, SPANISH, THAI, TURKISH};
    }

    /**
     * For each feed in list order, appends the news language with the same locale. Locales are
     * unique here, so each feed adds at most one entry, two English feeds give ENGLISH twice, and
     * a feed with a null or unknown locale adds nothing.
     */
    public static LanguageEnum[] getNewsLanguages(List<RssFeedEnum> list) {
        List<LanguageEnum> languages = new ArrayList<>();
        for (RssFeedEnum rfe : list) {
            for (LanguageEnum le : getNewsLanguages()) {
                if (le.locale.equals(rfe.locale)) languages.add(le);
            }
        }
        return languages.toArray(new LanguageEnum[languages.size()]);
    }

}
