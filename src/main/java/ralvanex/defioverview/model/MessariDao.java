/*
 * Stores and reads Messari news, asset profiles and asset metrics in the default Realm through
 * static helpers. Each method opens its own Realm instance and closes it before returning. Writes
 * run inside executeTransaction, so a whole batch commits together or not at all. Reads hand back
 * detached copies made with copyFromRealm, so callers can keep using them after the instance is
 * closed. Saving is an upsert keyed on the primary key, and deleting a profile also removes the
 * objects in its resources list.
 */
package ralvanex.defioverview.model;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.List;

public class MessariDao {

  /**
   * Upserts the whole list in one transaction, so a news item whose uuid is already stored is
   * replaced rather than duplicated.
   */
  public static void updateOrCreateNews(final List<MessariNews> news) {
    final Realm realm = Realm.getDefaultInstance();
    try {
      realm.executeTransaction(new Realm.Transaction() {
        @Override
        public void execute(@NonNull Realm realm) {
          realm.copyToRealmOrUpdate(news);
        }
      });
    } finally {
      // Closing in finally releases this thread's Realm reference even when the transaction throws
      // and is rolled back.
      realm.close();
    }
  }

  public static void deleteOldNewsItems() {

    final Calendar minDate = Calendar.getInstance();
    // The cutoff is ten days before now: an item published eleven days ago is deleted, and one
    // published nine days ago is kept.
    minDate.add(Calendar.DAY_OF_MONTH, -10);

    final Realm realm = Realm.getDefaultInstance();
    try {
      realm.executeTransaction(new Realm.Transaction() {
        @Override
        public void execute(@NonNull Realm realm) {
          realm.where(MessariNews.class)
            .lessThan("published", minDate.getTime())
            .findAll()
            .deleteAllFromRealm();
        }
      });
    } finally {
      realm.close();
    }
  }

  public static List<MessariNews> findAllNews() {
    final Realm realm = Realm.getDefaultInstance();

    // Sorted by timestamp, largest first, rather than by published date; the result is copied out
    // so it stays readable after close.
    final RealmResults<MessariNews> copies = realm.where(MessariNews.class).findAll().sort("timestamp", Sort.DESCENDING);
    List<MessariNews> items = null;
    if (copies != null) {
      items = realm.copyFromRealm(copies);
    }
    realm.close();
    return items;
  }

  public static void updateOrCreateProfile(final MessariAssetProfile profile) {
    final Realm realm = Realm.getDefaultInstance();
    try {
      realm.executeTransaction(new Realm.Transaction() {
        @Override
        public void execute(@NonNull Realm realm) {
          realm.copyToRealmOrUpdate(profile);
        }
      });
    } finally {
      realm.close();
    }
  }

  /**
   * Returns a detached copy of the first profile whose symbol matches, or null when none is
   * stored.
   */
  public static MessariAssetProfile findProfile(final String symbol) {
    final Realm realm = Realm.getDefaultInstance();

    final MessariAssetProfile copy = realm.where(MessariAssetProfile.class).equalTo("symbol", symbol).findFirst();
    MessariAssetProfile item = null;
    if (copy != null) {
      item = realm.copyFromRealm(copy);
    }
    realm.close();
    return item;
  }

  public static void deleteProfile(final String code) {
    final Realm realm = Realm.getDefaultInstance();
    try {
      realm.executeTransaction(new Realm.Transaction() {
        @Override
        public void execute(@NonNull Realm realm) {
          // Realm does not cascade deletes, so each profile's resources are removed first while
          // the profile objects are still valid; deleting the profiles first would leave orphaned
          // resource rows.
          RealmResults<MessariAssetProfile> profiles = realm.where(MessariAssetProfile.class).equalTo("symbol", code).findAll();
          for (MessariAssetProfile profile : profiles) {
            profile.realmGet$resources().deleteAllFromRealm();
          }
          profiles.deleteAllFromRealm();
        }
      });
    } finally {
      realm.close();
    }
  }

  public static void deleteAllProfiles() {
    final Realm realm = Realm.getDefaultInstance();
    try {
      realm.executeTransaction(new Realm.Transaction() {
        @Override
        public void execute(@NonNull Realm realm) {
          // Same two-step delete as deleteProfile, applied to every stored profile.
          RealmResults<MessariAssetProfile> profiles = realm.where(MessariAssetProfile.class).findAll();
          for (MessariAssetProfile profile : profiles) {
            profile.realmGet$resources().deleteAllFromRealm();
          }
          profiles.deleteAllFromRealm();
        }
      });
    } finally {
      realm.close();
    }
  }

  public static void updateOrCreateMetrics(final MessariAssetMetrics metrics) {
    final Realm realm = Realm.getDefaultInstance();
    try {
      realm.executeTransaction(new Realm.Transaction() {
        @Override
        public void execute(@NonNull Realm realm) {
          realm.copyToRealmOrUpdate(metrics);
        }
      });
    } finally {
      realm.close();
    }
  }

  /**
   * Works like findProfile: it returns a detached first match by symbol, or null.
   */
  public static MessariAssetMetrics findMetrics(final String symbol) {
    final Realm realm = Realm.getDefaultInstance();

    final MessariAssetMetrics copy = realm.where(MessariAssetMetrics.class).equalTo("symbol", symbol).findFirst();
    MessariAssetMetrics item = null;
    if (copy != null) {
      item = realm.copyFromRealm(copy);
    }
    realm.close();
    return item;
  }

}
