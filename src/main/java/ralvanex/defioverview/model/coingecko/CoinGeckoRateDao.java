/*
 * Stores and reads CoinGecko rates in the default Realm. Write methods first clear the conversion
 * cache in ConvertRateUtils, then upsert or delete inside one transaction, and close the Realm in
 * a finally block. Read methods query CoinGeckoRate and return detached copies from copyFromRealm,
 * so the results stay usable after the Realm closes. Each call opens and closes its own Realm
 * instance, so nothing is held between calls.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ralvanex.defioverview.enums.AssetTypeEnum;
import ralvanex.defioverview.type.opportunity.OpportunityRateItem;
import ralvanex.defioverview.utils.ConvertRateUtils;

public class CoinGeckoRateDao {

    public static void updateOrCreate(final Map<String, CoinGeckoRate> rates) {
        // cached conversions are based on the stored rates, so drop them before replacing those
        ConvertRateUtils.rateCache.clear();

        Realm db = Realm.getDefaultInstance();
        try {
            db.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Only the map's values are written and its keys are ignored;
                    // copyToRealmOrUpdate replaces rows whose primary key already exists.
                    realm.copyToRealmOrUpdate(rates.values());
                }
            });
        } finally {
            db.close();
        }
    }

    public static void updateOrCreate(final List<CoinGeckoRate> rates) {
        // cached conversions are based on the stored rates, so drop them before replacing those
        ConvertRateUtils.rateCache.clear();

        Realm db = Realm.getDefaultInstance();
        try {
            db.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(rates);
                }
            });
        } finally {
            db.close();
        }
    }

    public static void deleteAllRates() {
        // cached conversions are based on the stored rates, so drop them before deleting those
        ConvertRateUtils.rateCache.clear();

        Realm db = Realm.getDefaultInstance();
        try {
            db.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Realm does not cascade deletes to linked objects, so the value objects are
                    // removed by their own query rather than along with their rates.
                    realm.where(CoinGeckoRateValue.class).findAll().deleteAllFromRealm();
                    realm.where(CoinGeckoRate.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            db.close();
        }
    }

    public static CoinGeckoRate findRateByCode(String code) {
        Realm db = Realm.getDefaultInstance();
        // Matches code regardless of case, so "btc" finds a row stored as "BTC"; the method
        // returns null when no row matches.
        CoinGeckoRate rate = db.where(CoinGeckoRate.class).equalTo("code", code, Case.INSENSITIVE).findFirst();
        rate = (rate == null)?
                null
                :
                db.copyFromRealm(rate);

        db.close();
        return rate;
    }

    public static List<CoinGeckoRate> findAllRates(AssetTypeEnum type) {
        // ALL means no filter. Any other type becomes its label in lower case, using
        // Locale.ENGLISH so the result does not depend on the device locale.
        String typeString = (type == AssetTypeEnum.ALL) ? null : type.label.toLowerCase(Locale.ENGLISH);
        Realm db = Realm.getDefaultInstance();
        RealmQuery<CoinGeckoRate> query = db.where(CoinGeckoRate.class);
        if (typeString != null) {
            // Filters on the type field of the linked CoinGeckoRateValue.
            query.equalTo("value.type", typeString);
        }
        RealmResults<CoinGeckoRate> rates = query.sort("code").findAll();

        List<CoinGeckoRate> rateList = (rates == null)?
                null
                :
                db.copyFromRealm(rates);

        db.close();
        return rateList;
    }

    public static List<OpportunityRateItem> findAllAsRateItem(String selectedCode) {
        Realm db = Realm.getDefaultInstance();
        RealmResults<CoinGeckoRate> results = db.where(CoinGeckoRate.class).findAll();
        List<OpportunityRateItem> rates = new ArrayList<>();
        for (CoinGeckoRate rate : db.copyFromRealm(results)) {
            // The code is upper-cased both for display and for the selected check, so selectedCode
            // must be non-null and upper case: a stored "btc" is marked selected only when
            // selectedCode is "BTC".
            rates.add(new OpportunityRateItem(
                    rate.realmGet$value().realmGet$name(),
                    rate.realmGet$code().toUpperCase(),
                    selectedCode.equals(rate.realmGet$code().toUpperCase()))
            );
        }
        db.close();
        return rates;
    }
}
