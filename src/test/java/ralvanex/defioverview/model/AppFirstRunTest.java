package ralvanex.defioverview.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ralvanex.defioverview.App;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavoriteDao;

/** App.onCreate on the in-memory Realm stand-in (Realm.init starts each launch with an empty store). */
@RunWith(RobolectricTestRunner.class)
public class AppFirstRunTest {

    @Test
    public void firstRunSeedsTheFourFavouriteCoinsOnce() {
        Set<String> ids = CoinGeckoCoinFavoriteDao.findAll().stream().map(f -> f.coinId).collect(Collectors.toSet());
        assertEquals(Set.of("bitcoin", "ethereum", "dai", "usd-coin"), ids);

        // The next launch is no first run, so nothing is seeded into its empty store.
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertTrue(CoinGeckoCoinFavoriteDao.findAll().isEmpty());
    }
}
