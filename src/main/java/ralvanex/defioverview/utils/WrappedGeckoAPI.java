/*
 * Fetches each kind of market data from MyOwnAPI first. When its Command reports fail, it repeats
 * the request against CoinGeckoAPI and turns the result into caller runnables. A success from
 * either source runs the same success runnable, so callers never learn which source answered. What
 * happens when both sources fail differs per method, as noted on each. In some chains no runnable
 * runs at all, so a caller cannot count on a callback after a double failure.
 */
package ralvanex.defioverview.utils;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.CoinListTypeEnum;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.rest.exchange.MyOwnAPI;

public class WrappedGeckoAPI {

    /**
     * Success from either source runs runnableSuccess; runnableFail runs only after the CoinGecko
     * request also fails.
     */
    public static void getCoinList(final Runnable runnableSuccess, final Runnable runnableFail) {
        // call own api at first
        MyOwnAPI.getInstance().getCoinList(new Command() {
            @Override
            public void success() {
                runnableSuccess.run();
            }

            @Override
            public void fail() {
                // if failed try coingecko
                getCoinGeckoCoinList(runnableSuccess, runnableFail);

            }
        });
    }

    /**
     * Last step of the coin-list chain; its fail is the only place runnableFail is reached.
     */
    private static void getCoinGeckoCoinList(Runnable runnableSuccess, final Runnable runnableFail) {
        CoinGeckoAPI.getInstance().getCoinList(new Command() {
            @Override
            public void success() {
                runnableSuccess.run();
            }

            @Override
            public void fail() {
                runnableFail.run(); // just redirect fail
            }
        });
    }

    /**
     * There is no failure callback: if both sources fail, runnableSuccess never runs and the
     * caller is not told.
     */
    public static void getExchangeList(final Runnable runnableSuccess) {
        // call own api at first
        MyOwnAPI.getInstance().getExchangeList(new Command() {
            @Override
            public void success() {
                runnableSuccess.run();
            }

            @Override
            public void fail() {
                // if failed try coingecko
                getCoinGeckoExchangeList(runnableSuccess);
            }
        });
    }

    private static void getCoinGeckoExchangeList(final Runnable runnableSuccess) {
        CoinGeckoAPI.getInstance().getExchangeList(new Command() {
            @Override
            public void success() {
                runnableSuccess.run(); // render success
            }

            @Override
            public void fail() {
                // nothing to do here
            }
        });
    }

    /**
     * load runs on every outcome, including failure of both sources, so it must not assume fresh
     * data was fetched.
     */
    public static void getTopCoins(final Runnable load, final CoinListTypeEnum listType) {
        // call own api at first
        MyOwnAPI.getInstance().getTopCoins(new Command() {
            @Override
            public void success() {
                load.run();
            }

            @Override
            public void fail() {
                // if failed try coingecko
                callCoinGeckoTopCoins(load, listType);
            }
        });
    }

    private static void callCoinGeckoTopCoins(final Runnable load, CoinListTypeEnum listType) {
        CoinGeckoAPI.getInstance().getTopCoins(new Command() {
            @Override
            public void success() {
                load.run();
            }

            @Override
            public void fail() {
                load.run();
            }
        }, listType);
    }

    /**
     * Works in two stages. First it gets top coins from MyOwnAPI or CoinGecko. Then it gets global
     * market info, which again tries MyOwnAPI before CoinGecko, wherever the coins came from.
     * totalMarket runs only when both stages succeed from some source; a double failure in either
     * stage ends the chain without a callback.
     */
    public static void getTopCoinsWithGlobal(final Runnable totalMarket, final CoinListTypeEnum listType) {
        // call own api at first
        MyOwnAPI.getInstance().getTopCoins(new Command() {
            @Override
            public void success() {
                callMyApiGlobal(totalMarket);
            }

            @Override
            public void fail() {
                // if failed try coingecko
                callCoinGeckoTopCoinsWithGlobal(totalMarket, listType);

            }
        });
    }

    private static void callMyApiGlobal(final Runnable totalMarket) {
        MyOwnAPI.getInstance().getTotalMarketInfo(new Command() {
            @Override
            public void success() {
                totalMarket.run();
            }

            @Override
            public void fail() {
                callCoinGeckoGlobal(totalMarket);
            }
        });
    }

    private static void callCoinGeckoTopCoinsWithGlobal(final Runnable totalMarket, CoinListTypeEnum listType) {
        CoinGeckoAPI.getInstance().getTopCoins(new Command() {
            @Override
            public void success() {
                callMyApiGlobal(totalMarket);
            }

            @Override
            public void fail() {
                // nothing to do here
            }
        }, listType);
    }

    /**
     * Final step for global info; its fail ends the chain without running totalMarket.
     */
    private static void callCoinGeckoGlobal(final Runnable totalMarket) {
        CoinGeckoAPI.getInstance().getTotalMarketInfo(new Command() {
            @Override
            public void success() {
                totalMarket.run();
            }

            @Override
            public void fail() {
                // nothing to do here
            }
        });
    }

    /**
     * runnable runs on success from either source and also when both fail.
     */
    public static void getDerivatives(final Runnable runnable) {
        // call own api at first
        MyOwnAPI.getInstance().getDerivatives(new Command() {
            @Override
            public void success() {
                runnable.run();
            }

            @Override
            public void fail() {
                // if failed try coingecko
                callCoinGeckoDerivatives(runnable);
            }
        });
    }

    private static void callCoinGeckoDerivatives(final Runnable runnable) {
        CoinGeckoAPI.getInstance().getDerivatives(new Command() {
            @Override
            public void success() {
                runnable.run();
            }

            @Override
            public void fail() {
                runnable.run();
            }
        });
    }

    /**
     * Same fallback as getDerivatives: runnable runs whatever the outcome.
     */
    public static void getIndexes(final Runnable runnable) {
        // call own api at first
        MyOwnAPI.getInstance().getIndexes(new Command() {
            @Override
            public void success() {
                runnable.run();
            }

            @Override
            public void fail() {
                // if failed try coingecko
                callCoinGeckoIndexes(runnable);
            }
        });
    }

    private static void callCoinGeckoIndexes(final Runnable runnable) {
        CoinGeckoAPI.getInstance().getIndexes(new Command() {
            @Override
            public void success() {
                runnable.run();
            }

            @Override
            public void fail() {
                runnable.run();
            }
        });
    }

    /**
     * runnableFail runs only after both sources fail.
     */
    public static void getTrending(final Runnable runnableSuccess, final Runnable runnableFail) {
        MyOwnAPI.getInstance().getTrending(new Command() {
            @Override
            public void success() {
                runnableSuccess.run();
            }

            @Override
            public void fail() {
                getCoinGeckoTrending(runnableSuccess, runnableFail);
            }
        });
    }

    /**
     * Can also be called directly to skip MyOwnAPI; it then has no fallback and runs runnableFail
     * on its own failure.
     */
    public static void getCoinGeckoTrending(final Runnable runnableSuccess, final Runnable runnableFail) {
        CoinGeckoAPI.getInstance().getTrending(new Command() {
            @Override
            public void success() {
                runnableSuccess.run();
            }

            @Override
            public void fail() {
                runnableFail.run();
            }
        });
    }

    /**
     * Same pattern as getTrending; getCoinGeckoRates is likewise public and serves here as the
     * fallback step.
     */
    public static void getExchangeRates(final Runnable runnableSuccess, final Runnable runnableFail) {
        MyOwnAPI.getInstance().getExchangeRates(new Command() {
            @Override
            public void success() {
                runnableSuccess.run();
            }

            @Override
            public void fail() {
                getCoinGeckoRates(runnableSuccess, runnableFail);
            }
        });
    }

    public static void getCoinGeckoRates(final Runnable runnableSuccess, final Runnable runnableFail) {
        CoinGeckoAPI.getInstance().getExchangeRates(new Command() {
            @Override
            public void success() {
                runnableSuccess.run();
            }

            @Override
            public void fail() {
                runnableFail.run();
            }
        });
    }

}
