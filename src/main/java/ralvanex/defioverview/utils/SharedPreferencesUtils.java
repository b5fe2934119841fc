/*
 * Reads and writes the app's persisted settings in one private SharedPreferences file, through
 * getSharedPreferences. Every getter passes a default that is returned when its key is absent, so
 * a fresh install sees those values. Most setters open an editor, put their values and return the
 * result of a synchronous commit. The opportunity filter is spread over several keys and rebuilt
 * into an OpportunityFilter when read. A group of one-way flags starts false and can only be set
 * to true.
 */
package ralvanex.defioverview.utils;

import android.content.Context;
import android.content.SharedPreferences;

import ralvanex.defioverview.enums.OpportunityTypeEnum;
import ralvanex.defioverview.type.YieldFilter;
import ralvanex.defioverview.type.opportunity.OpportunityFilter;

public class SharedPreferencesUtils {
    /**
     * These strings are the keys stored in the preferences file; changing a value makes previously
     * saved settings unreachable, because reads fall back to defaults.
     */
    static final String APP_FIRST_RUN = "APP_FIRST_RUN";
    static final String APP_THEME_NIGHT = "APP_THEME_NIGHT";
    static final String APP_MAIN_CURRENCY = "APP_MAIN_CURRENCY";
    /**
     * Name of the single preferences file that all accessors use.
     */
    static final String SHARED_PREF_NAME = "ralvanex.defioverview";
    static final String SETTINGS_LANGUAGE = "SETTINGS_LANGUAGE";
    static final String OPPORTUNITY_TYPE = "OPPORTUNITY_TYPE";
    static final String OPPORTUNITY_ASSET = "OPPORTUNITY_ASSET";
    static final String OPPORTUNITY_MARKET = "OPPORTUNITY_MARKET";
    static final String OPPORTUNITY_CONVERT = "OPPORTUNITY_CONVERT";
    static final String OPPORTUNITY_THRESHOLD = "OPPORTUNITY_THRESHOLD";
    static final String OPPORTUNITY_THRESHOLD_VAL = "OPPORTUNITY_THRESHOLD_VAL";
    static final String OPPORTUNITY_EXCHANGES = "OPPORTUNITY_EXCHANGES";
    static final String PORTFOLIO_VISIBILITY = "PORTFOLIO_VISIBILITY";
    static final String PORTFOLIO_PERCENTAGE = "PORTFOLIO_PERCENTAGE";
    static final String PORTFOLIO_TOTAL_BALANCE_TYPE = "PORTFOLIO_TOTAL_BALANCE_TYPE";
    static final String PORTFOLIO_PROFIT_ENABLE_DEPOSITS = "PORTFOLIO_PROFIT_ENABLE_DEPOSITS";
    static final String PORTFOLIO_PROFIT_ENABLE_WITHDRAWALS = "PORTFOLIO_PROFIT_ENABLE_WITHDRAWALS";
    static final String PORTFOLIO_ENABLE_ZERO_RECORD = "PORTFOLIO_ENABLE_ZERO_RECORD";
    static final String HOME_WATCHLIST_ENABLE_DETAIL = "HOME_WATCHLIST_ENABLE_DETAIL";
    /**
     * Keys of one-way flags: their setters only ever write true, and no method here clears them.
     */
    static final String PORTFOLIO_CLEANED_DB_61 = "PORTFOLIO_CLEANED_DB_61";
    static final String PORTFOLIO_CLEANED_DB_70 = "PORTFOLIO_CLEANED_DB_70";
    static final String PORTFOLIO_CLEANED_DB_81 = "PORTFOLIO_CLEANED_DB_81";
    static final String PORTFOLIO_CLEANED_DB_95 = "PORTFOLIO_CLEANED_DB_95";
    static final String PORTFOLIO_CLEANED_DB_112 = "PORTFOLIO_CLEANED_DB_112";
    static final String PORTFOLIO_CLEANED_DB_120 = "PORTFOLIO_CLEANED_DB_120";
    static final String PORTFOLIO_CLEANED_DB_150 = "PORTFOLIO_CLEANED_DB_150";
    static final String RSS_CLEANED_DB_154 = "RSS_CLEANED_DB_154";

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file can be read only by this app.
     */
    public static SharedPreferences getSharedPreferences(final Context context) {
        return context.getSharedPreferences(SHARED_PREF_NAME, 0);
    }

    /**
     * commit writes synchronously and returns false if the value could not be persisted; callers
     * can check the returned boolean.
     */
    public static boolean setAppThemeNight(final Context context, final boolean appThemeNight) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(APP_THEME_NIGHT, appThemeNight);
        return editor.commit();
    }

    /**
     * The day theme is used until night mode has been saved.
     */
    public static boolean isThemeNight(final Context context) {
        return getSharedPreferences(context).getBoolean(APP_THEME_NIGHT, false);
    }

    public static boolean setAppFirstRun(final Context context, final boolean newAppFirstRun) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(APP_FIRST_RUN, newAppFirstRun);
        return editor.commit();
    }

    /**
     * Defaults to true, so the first run is reported until setAppFirstRun(context, false) has been
     * committed.
     */
    public static boolean isAppFirstRun(final Context context) {
        return getSharedPreferences(context).getBoolean(APP_FIRST_RUN, true);
    }

    public static boolean setSettings(final Context context, final String language) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SETTINGS_LANGUAGE, language);
        return editor.commit();
    }

    /**
     * Returns the saved language string, or "" when none has been stored.
     */
    public static String getSettings(final Context context) {
        return getSharedPreferences(context).getString(SETTINGS_LANGUAGE, "");
    }

    /**
     * All seven filter fields go through one editor and a single commit, so they are written
     * together. The type is stored as its int code, and thresholdValue is stored as a string via
     * toString, which getOpportunityFilter parses back.
     */
    public static boolean setOpportunityFilter(final Context context, final OpportunityFilter filter) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(OPPORTUNITY_TYPE, filter.type.code);
        editor.putString(OPPORTUNITY_ASSET, filter.assetCode);
        editor.putString(OPPORTUNITY_MARKET, filter.marketCodes);
        editor.putString(OPPORTUNITY_CONVERT, filter.convertCode);
        editor.putBoolean(OPPORTUNITY_THRESHOLD, filter.threshold);
        editor.putString(OPPORTUNITY_THRESHOLD_VAL, filter.thresholdValue.toString());
        editor.putString(OPPORTUNITY_EXCHANGES, filter.exchangeIds);
        return editor.commit();
    }

    /**
     * Rebuilds the filter from the separate keys, using defaults for any key not yet saved: asset
     * "ETH", market and convert "USD", threshold off with value 0, and a comma-separated list of
     * three exchange ids.
     */
    public static OpportunityFilter getOpportunityFilter(final Context context) {
        final SharedPreferences sharedPreferences = getSharedPreferences(context);
        // The stored int code, defaulting to 0, is turned back into an enum constant by
        // findByCode.
        final OpportunityTypeEnum type = OpportunityTypeEnum.findByCode(sharedPreferences.getInt(OPPORTUNITY_TYPE, 0));
        final String assetCode = sharedPreferences.getString(OPPORTUNITY_ASSET, "ETH");
        final String markets = sharedPreferences.getString(OPPORTUNITY_MARKET, "USD");
        final String convertCode = sharedPreferences.getString(OPPORTUNITY_CONVERT, "USD");
        final boolean threshold = sharedPreferences.getBoolean(OPPORTUNITY_THRESHOLD, false);
        // The threshold round-trips through text: a saved 2.5 is stored as "2.5" and parsed back
        // to 2.5, while an unset key parses "0" to 0.0.
        final Double thresholdValue = Double.parseDouble(sharedPreferences.getString(OPPORTUNITY_THRESHOLD_VAL, "0"));
        final String exchangeIds = sharedPreferences.getString(OPPORTUNITY_EXCHANGES, "bitfinex,bitstamp,kraken");
        return new OpportunityFilter(type, assetCode, markets, convertCode, threshold, thresholdValue, exchangeIds);
    }


    public static boolean setPortfolioVisibility(final Context context, final boolean showPortfolioTab) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PORTFOLIO_VISIBILITY, showPortfolioTab);
        return editor.commit();
    }

    /**
     * The portfolio tab counts as visible until it has been turned off.
     */
    public static boolean isPortfolioVisible(final Context context) {
        return getSharedPreferences(context).getBoolean(PORTFOLIO_VISIBILITY, true);
    }

    public static boolean setPortfolioPercentage(final Context context, final boolean showPercentage) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PORTFOLIO_PERCENTAGE, showPercentage);
        return editor.commit();
    }

    public static boolean isPortfolioPercentage(final Context context) {
        return getSharedPreferences(context).getBoolean(PORTFOLIO_PERCENTAGE, false);
    }

    public static boolean setPortfolioTotalBalanceType(final Context context, final int newBalanceType) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(PORTFOLIO_TOTAL_BALANCE_TYPE, newBalanceType);
        return editor.commit();
    }

    /**
     * Stored as a plain int with no range check; 0 is returned when nothing has been saved.
     */
    public static int getPortfolioTotalBalanceType(final Context context) {
        return getSharedPreferences(context).getInt(PORTFOLIO_TOTAL_BALANCE_TYPE, 0);
    }

    public static boolean setPortfolioProfitEnableDeposits(final Context context, final boolean newProfitEnableDeposits) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PORTFOLIO_PROFIT_ENABLE_DEPOSITS, newProfitEnableDeposits);
        return editor.commit();
    }

    /**
     * Defaults to true, so deposits are included until turned off.
     */
    public static boolean isPortfolioProfitEnableDeposits(final Context context) {
        return getSharedPreferences(context).getBoolean(PORTFOLIO_PROFIT_ENABLE_DEPOSITS, true);
    }

    public static boolean setPortfolioProfitEnableWithdrawals(final Context context, final boolean newProfitEnableWithdrawals) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PORTFOLIO_PROFIT_ENABLE_WITHDRAWALS, newProfitEnableWithdrawals);
        return editor.commit();
    }

    /**
     * Defaults to true, like the deposits setting.
     */
    public static boolean isPortfolioProfitEnableWithdrawals(final Context context) {
        return getSharedPreferences(context).getBoolean(PORTFOLIO_PROFIT_ENABLE_WITHDRAWALS, true);
    }

    public static boolean setAppMainCurrency(final Context context, final String currencyCode) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(APP_MAIN_CURRENCY, currencyCode);
        return editor.commit();
    }

    /**
     * Falls back to "USD" when no main currency has been saved.
     */
    public static String getAppMainCurrency(final Context context) {
        return getSharedPreferences(context).getString(APP_MAIN_CURRENCY, "USD");
    }

    public static boolean setPortfolioZeroRecordEnabled(final Context context, final boolean newValue) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PORTFOLIO_ENABLE_ZERO_RECORD, newValue);
        return editor.commit();
    }

    /**
     * Defaults to true until turned off.
     */
    public static boolean isPortfolioZeroRecordEnabled(final Context context) {
        return getSharedPreferences(context).getBoolean(PORTFOLIO_ENABLE_ZERO_RECORD, true);
    }

    public static boolean setHomeWatchlistDetailEnabled(final Context context, final boolean newValue) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(HOME_WATCHLIST_ENABLE_DETAIL, newValue);
        return editor.commit();
    }

    /**
     * Defaults to true until turned off.
     */
    public static boolean isHomeWatchlistDetailEnabled(final Context context) {
        return getSharedPreferences(context).getBoolean(HOME_WATCHLIST_ENABLE_DETAIL, true);
    }

    /**
     * Writes true only; each isCleanedDB method reads false until its matching setter has run
     * once, and then keeps returning true.
     */
    public static boolean setCleanedDB61(final Context context) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PORTFOLIO_CLEANED_DB_61, true);
        return editor.commit();
    }

    public static boolean isCleanedDB61(final Context context) {
        return getSharedPreferences(context).getBoolean(PORTFOLIO_CLEANED_DB_61, false);
    }

    public static boolean setCleanedDB70(final Context context) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PORTFOLIO_CLEANED_DB_70, true);
        return editor.commit();
    }

    public static boolean isCleanedDB70(final Context context) {
        return getSharedPreferences(context).getBoolean(PORTFOLIO_CLEANED_DB_70, false);
    }

    public static boolean setCleanedDB81(final Context context) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PORTFOLIO_CLEANED_DB_81, true);
        return editor.commit();
    }

    public static boolean isCleanedDB81(final Context context) {
        return getSharedPreferences(context).getBoolean(PORTFOLIO_CLEANED_DB_81, false);
    }

    public static boolean setCleanedDB95(final Context context) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PORTFOLIO_CLEANED_DB_95, true);
        return editor.commit();
    }

    public static boolean isCleanedDB95(final Context context) {
        return getSharedPreferences(context).getBoolean(PORTFOLIO_CLEANED_DB_95, false);
    }

    public static boolean setCleanedDB112(final Context context) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PORTFOLIO_CLEANED_DB_112, true);
        return editor.commit();
    }

    public static boolean isCleanedDB112(final Context context) {
        return getSharedPreferences(context).getBoolean(PORTFOLIO_CLEANED_DB_112, false);
    }

    public static boolean setCleanedDB120(final Context context) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PORTFOLIO_CLEANED_DB_120, true);
        return editor.commit();
    }

    public static boolean isCleanedDB120(final Context context) {
        return getSharedPreferences(context).getBoolean(PORTFOLIO_CLEANED_DB_120, false);
    }

    public static boolean setCleanedDB150(final Context context) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PORTFOLIO_CLEANED_DB_150, true);
        return editor.commit();
    }

    public static boolean isCleanedDB150(final Context context) {
        return getSharedPreferences(context).getBoolean(PORTFOLIO_CLEANED_DB_150, false);
    }

    public static boolean setCleanedDB154(final Context context) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(RSS_CLEANED_DB_154, true);
        return editor.commit();
    }

    public static boolean isCleanedDB154(final Context context) {
        return getSharedPreferences(context).getBoolean(RSS_CLEANED_DB_154, false);
    }


    public static YieldFilter getAppYieldFilter(final Context context) {
        return new YieldFilter();
    }

    public static boolean setAppYieldFilter(final Context context, final YieldFilter newFilter) {
        return true;
    }

}
