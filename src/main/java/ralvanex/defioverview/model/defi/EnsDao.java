/*
 * Saves, reads and deletes ENS records in the default Realm, keyed by address. updateOrCreate
 * flattens a lookup result into one record holding the names from each account's domains and
 * registrations, then writes it in a transaction. findByAddress returns a detached copy, and
 * deleteByAddress removes matches. Each method opens and closes its own Realm instance.
 */
package ralvanex.defioverview.model.defi;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

import ralvanex.defioverview.type.defi.EnsResult;

public class EnsDao {

    public static void updateOrCreate(final EnsResult input, final String address) {

        // Nothing is written when the result has no accounts, so an earlier record for the address
        // stays as it was.
        if (input.data != null && input.data.accounts != null && !input.data.accounts.isEmpty()) {

            final ENSRecord ensRecord = new ENSRecord();
            // Keyed by name so a name listed several times, in one account or across accounts,
            // ends up as one entry; the last put wins.
            final Map<String, ENSDomain> domainMap = new HashMap<>();

            for (EnsResult.Account acc : input.data.accounts) {
                if (acc.domains != null && !acc.domains.isEmpty()) {
                    for (EnsResult.Domain domain : acc.domains) {
                        if (domain.name != null && !domain.name.isEmpty()) {
                            // -1 marks a name with no known registration or expiry date.
                            domainMap.put(domain.name, new ENSDomain(domain.name, -1L, -1L));
                        }
                    }
                }
                if (acc.registrations != null && !acc.registrations.isEmpty()) {
                    for (EnsResult.Registration registration : acc.registrations) {
                        if (registration.domain != null && registration.domain.name != null && !registration.domain.name.isEmpty()) {
                            // Runs after the same account's domains loop, so a registration
                            // replaces that name's -1 placeholder with its real dates.
                            domainMap.put(registration.domain.name, new ENSDomain(registration.domain.name, registration.registrationDate, registration.expiryDate));
                        }
                    }
                }
                ensRecord.address = address;

                // Rebuilt for each account from the whole map, so after the loop the record holds
                // the names of all accounts.
                ensRecord.domains = new RealmList<ENSDomain>();
                ensRecord.domains.addAll(domainMap.values());
            }

            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Replaces any stored record with the same address, including its whole
                        // domain list.
                        realm.copyToRealmOrUpdate(ensRecord);
                    }
                });
            } finally {
                realm.close();
            }
        }

    }

    public static ENSRecord findByAddress(final String address) {
        Realm realm = Realm.getDefaultInstance();
        ENSRecord ensRecord = realm.where(ENSRecord.class)
                .equalTo("address", address).findFirst();
        // copyFromRealm detaches the object so it stays readable after the Realm is closed below;
        // null means no record.
        ensRecord = (ensRecord == null) ? null : realm.copyFromRealm(ensRecord);
        realm.close();
        return ensRecord;

    }

    public static void deleteByAddress(final String address) {

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<ENSRecord> results = realm.where(ENSRecord.class).equalTo("address", address).findAll();
                    results.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

}
