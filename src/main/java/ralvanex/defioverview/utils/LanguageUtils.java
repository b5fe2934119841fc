package ralvanex.defioverview.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import ralvanex.defioverview.enums.LanguageEnum;

public class LanguageUtils {

    private LanguageUtils() {
        //not called
    }

    /**
     * Returns a context whose resources use the stored language. An empty or unknown stored
     * locale gives ENGLISH, as LanguageEnum.findByLocale does. The default locale is set too.
     */
    public static Context updateBaseContextLocale(Context context) {
        LanguageEnum language = LanguageEnum.findByLocale(SharedPreferencesUtils.getSettings(context));
        Locale locale = new Locale(language.locale);
        Locale.setDefault(locale);

        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
