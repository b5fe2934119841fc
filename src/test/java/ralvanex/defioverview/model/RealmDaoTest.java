/*
 * Tests the app's Realm DAOs under Robolectric by writing rows through each DAO and reading them
 * back through its finders. Each test builds unmanaged model objects with the helpers at the
 * bottom and stores them with the DAOs' updateOrCreate-style calls. It then checks one behaviour
 * of the finders: request-cache freshness and cleanup, lookups scoped to a portfolio, date windows
 * of graph periods, upsert by key, or rollback of a batch write that throws. Realm.init runs
 * before every test so each DAO call has a Realm bound to the current test application.
 */
package ralvanex.defioverview.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ralvanex.defioverview.enums.GraphPeriodEnum;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.fng.FearAndGreedDao;
import ralvanex.defioverview.model.fng.FearAndGreedData;
import ralvanex.defioverview.model.llama.DefiLlamaDao;
import ralvanex.defioverview.model.llama.DefiLlamaRank;
import ralvanex.defioverview.model.llama.DefiLlamaTvl;
import ralvanex.defioverview.model.llama.DefiLlamaTvlDao;

/** The app's DAOs on the in-memory Realm stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmDaoTest {

    @Before
    public void emptyStore() {
        // Realm is initialised against this test's application; Robolectric gives each test its
        // own application, so this has to run per test and not once per class.
        Realm.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void requestCacheIsFreshWithinItsPeriodAndOldRowsAreCleanedUp() {
        RequestTypeEnum type = RequestTypeEnum.MESSARI_NEWS;
        long now = System.currentTimeMillis();
        // 2 × 24 × 3,600,000 = 172,800,000 ms, which is enough for this row to count as obsolete
        // under the MESSARI_NEWS limit asserted below.
        long twoDaysAgo = now - 2 * 24 * 3600_000L;
        // Two rows share one request type and differ only in their parameter (null versus "btc"),
        // so the finder has to tell them apart by that parameter.
        RequestCacheDao.updateOrCreate(new RequestCache(1, type.getCode(), null, null, now, now));
        RequestCacheDao.updateOrCreate(new RequestCache(2, type.getCode(), "btc", 500, twoDaysAgo, twoDaysAgo));

        // A null parameter selects the row stored with a null parameter (id 1), not the "btc" row
        // of the same type.
        RequestCache fresh = RequestCacheDao.findCachedRequest(type, null);
        assertEquals(1, fresh.getId());
        assertFalse(fresh.isObsolete(type.getLimitInMs()));
        // A row written two days ago is obsolete, so the MESSARI_NEWS limit is shorter than
        // 172,800,000 ms.
        assertTrue(RequestCacheDao.findCachedRequest(type, "btc").isObsolete(type.getLimitInMs()));

        // Cleanup removes only the obsolete row; the row written now must survive, as the last
        // assertion checks.
        RequestCacheDao.deleteOldCachedRequests();
        assertNull(RequestCacheDao.findCachedRequest(type, "btc"));
        assertNotNull(RequestCacheDao.findCachedRequest(type, null));
    }

    @Test
    public void goalsAndItemsAreFoundThroughTheirPortfolio() {
        // Both portfolios hold an item with coin id "bitcoin", so the lookups below have to filter
        // by portfolio uuid and not only by coin.
        PortfolioDao.updateOrCreate(portfolio("p1", item("i1", 100), goal("g1")));
        PortfolioDao.updateOrCreate(portfolio("p2", item("i2", 200), goal("g2")));

        // Only p1's goal comes back, even though g2 is stored too.
        List<Goal> goals = GoalDao.findAll("p1");
        assertEquals(1, goals.size());
        assertEquals("g1", goals.get(0).getUuid());
        // i2 also has id "bitcoin" but sits in p2, so a result of one item shows the query is
        // limited to p1.
        List<PortfolioItem> items = PortfolioItemDao.getPortfolioAssetMaxRange("p1", "bitcoin");
        assertEquals(1, items.size());
        assertEquals("i1", items.get(0).uuid);

        // rebrand writes the fields of the stored items themselves
        PortfolioItemDao.rebrand("p1", "bitcoin", "btc");
        // After the rebrand, p1's item is found under "btc".
        assertEquals(1, PortfolioItemDao.getPortfolioAssetMaxRange("p1", "btc").size());
        // The rebrand is scoped to p1: i2 in p2 still carries "bitcoin".
        assertEquals("bitcoin", PortfolioItemDao.findByUuid("i2").id);

        // a deleted item leaves the list that held it
        PortfolioItemDao.deletePortfolioItem("i1");
        // The portfolio row itself is still found after its only item is deleted.
        assertTrue(PortfolioDao.findByUuid("p1").items.isEmpty());
    }

    @Test
    public void graphPeriodsCountBackFromNow() {
        long now = System.currentTimeMillis();
        List<FearAndGreedData> index = new ArrayList<>();
        List<DefiLlamaTvl> tvl = new ArrayList<>();
        // Points 1, 10 and 40 days old fall on both sides of the WEEK and MONTH windows, so each
        // period's count shows where its cutoff lies.
        for (int daysAgo : new int[]{1, 10, 40}) {
            long date = now - daysAgo * 24 * 3600_000L;
            FearAndGreedData point = new FearAndGreedData();
            // The fear-and-greed timestamp is stored in seconds (date / 1000), while the TVL date
            // below stays in milliseconds; each DAO's period filter has to use its own unit.
            point.timestamp = date / 1000;
            index.add(point);
            DefiLlamaTvl value = new DefiLlamaTvl();
            // A distinct key per point (Ethereum1, Ethereum10, Ethereum40) keeps the three rows
            // apart when they are upserted.
            value.key = "Ethereum" + daysAgo;
            value.chain = "Ethereum";
            value.date = date;
            tvl.add(value);
        }
        FearAndGreedDao.updateOrCreateFearAndGreedIndexData(index);
        DefiLlamaTvlDao.updateOrCreate(tvl);

        // WEEK holds only the 1-day point, so its cutoff lies between 1 and 10 days back.
        assertEquals(1, FearAndGreedDao.getFearAndGreedIndexData(GraphPeriodEnum.WEEK).size());
        // MONTH holds the 1-day and 10-day points but not the 40-day point.
        assertEquals(2, FearAndGreedDao.getFearAndGreedIndexData(GraphPeriodEnum.MONTH).size());
        assertEquals(1, DefiLlamaTvlDao.getValues("Ethereum", GraphPeriodEnum.WEEK).size());
        assertEquals(2, DefiLlamaTvlDao.getValues("Ethereum", GraphPeriodEnum.MONTH).size());
    }

    @Test
    public void upsertKeepsOneRowPerKeyAndUpdatesIt() {
        PortfolioDao.updateOrCreate(portfolio("p1", item("i1", 100), goal("g1")));
        // The item is read back from the store, then changed and written again under the same
        // uuid.
        PortfolioItem edited = PortfolioItemDao.findByUuid("i1");
        edited.amount = 300;
        PortfolioItemDao.updateOrCreate(edited);

        List<PortfolioItem> all = PortfolioItemDao.findAll();
        // Writing the same uuid again replaces the row instead of adding a second one.
        assertEquals(1, all.size());
        assertEquals(300, all.get(0).amount);
        // The portfolio's list shows the new amount because it refers to the same stored row that
        // was updated.
        assertEquals(300, PortfolioDao.findByUuid("p1").items.get(0).amount);
    }

    @Test
    public void transactionThatThrowsLeavesNothingBehind() {
        DefiLlamaRank rank = new DefiLlamaRank();
        rank.id = "aave";
        try {
            // The null second element makes the batch throw after "aave" has been handed over.
            DefiLlamaDao.updateOrCreateRank(Arrays.asList(rank, null));
            // Reached only if no exception was thrown.
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // No ranks at all remain, so the "aave" row from the same failed batch was not kept
        // either.
        assertTrue(DefiLlamaDao.getRanks(null).isEmpty());
    }

    /**
     * Builds an unmanaged Portfolio holding one item and one goal; the lists must be created here
     * because a new object has none.
     */
    private static Portfolio portfolio(String uuid, PortfolioItem item, Goal goal) {
        Portfolio portfolio = new Portfolio();
        portfolio.uuid = uuid;
        portfolio.items = new RealmList<>();
        portfolio.items.add(item);
        portfolio.goals = new RealmList<>();
        portfolio.goals.add(goal);
        return portfolio;
    }

    private static PortfolioItem item(String uuid, long amount) {
        // The third argument is the coin id that the portfolio lookups and the rebrand match on
        // ("bitcoin").
        return new PortfolioItem(uuid, null, "bitcoin", 0, amount, 1.0, 1000L);
    }

    private static Goal goal(String uuid) {
        // Only the uuid is set; GoalDao.findAll finds the goal through the portfolio that holds
        // it.
        Goal goal = new Goal();
        goal.setUuid(uuid);
        return goal;
    }
}
