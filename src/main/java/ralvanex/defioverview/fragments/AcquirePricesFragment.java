/*
 * Shows live prices for one selected exchange over a websocket, a fear-and-greed index panel and a
 * native ad. onCreateView wires the exchange tabs, builds all seven websocket clients, sets up the
 * index panel and loads the ad. onResume requests exchange rates; once they arrive,
 * updateExchanges subscribes the selected client and generateViews builds one row per ticker with
 * generated view ids, and onPause closes that client again. Every incoming frame goes through
 * parseMessage, which decodes it in the selected exchange's format and writes the price and
 * converted price into the row found through idDictionary. The exchange field is the shared state
 * all these steps branch on, so a switch closes the old connection before the field changes. The
 * index panel toggles between a speedometer and a line chart drawn from stored index data, and is
 * redrawn when the index request or the period list reports back.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.anastr.speedviewlib.ImageSpeedometer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.GraphCommand;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.DefiTvlGraphPeriodRecycleAdapter;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.admob.AdMobNativeAdViewHolder;
import ralvanex.defioverview.enums.ExchangesEnum;
import ralvanex.defioverview.enums.GraphPeriodEnum;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.fng.FearAndGreedDao;
import ralvanex.defioverview.model.fng.FearAndGreedData;
import ralvanex.defioverview.rest.fng.FearAndGreedAPI;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;
import ralvanex.defioverview.websocket.BinanceTicker;
import ralvanex.defioverview.websocket.BinanceWebSocketClient;
import ralvanex.defioverview.websocket.BitfinexChannel;
import ralvanex.defioverview.websocket.BitfinexTicker;
import ralvanex.defioverview.websocket.BitfinexWebSocketClient;
import ralvanex.defioverview.websocket.BitkubTicker;
import ralvanex.defioverview.websocket.BitkubWebSocketClient;
import ralvanex.defioverview.websocket.BitstampTicker;
import ralvanex.defioverview.websocket.BitstampWebSocketClient;
import ralvanex.defioverview.websocket.BtcTurkTicker;
import ralvanex.defioverview.websocket.BtcTurkWebSocketClient;
import ralvanex.defioverview.websocket.CoinbaseTicker;
import ralvanex.defioverview.websocket.CoinbaseWebSocketClient;
import ralvanex.defioverview.websocket.CommonWebsocketTicker;
import ralvanex.defioverview.websocket.KrakenTicker;
import ralvanex.defioverview.websocket.KrakenWebSocketClient;
import ralvanex.defioverview.websocket.WebSocketCommand;
import ralvanex.defioverview.websocket.WebSocketTicker;
import ralvanex.defioverview.websocket.WebSocketViewId;

public class AcquirePricesFragment extends Fragment {

    /**
     * Passed to AdMob both when the loader is built and when ads are destroyed, so both calls
     * refer to the same set of native ads.
     */
    private static final String TAG = "EXCHANGE_LIVERATES";
    /**
     * Passed to the loader and to the holder fill alike, so an ad is requested and laid out with
     * the same image-only setting.
     */
    private static final boolean IS_IMAGE_ONLY = false;

    private View view;
    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Target currency for the converted price column and the chart data set label. It is read only
     * in onCreate, so a changed preference takes effect only when the fragment is created again.
     */
    private String currency;
    private Gson gson;
    /**
     * Selected exchange, starting at COINBASE. closeWebSocketConnection, updateExchanges,
     * generateViews and parseMessage all branch on it, so it must still name the old exchange when
     * that exchange's connection is closed.
     */
    private ExchangesEnum exchange = ExchangesEnum.COINBASE;

    private CoinbaseWebSocketClient coinbaseClient;
    private BinanceWebSocketClient binanceClient;
    private KrakenWebSocketClient krakenClient;
    private BitstampWebSocketClient bitstampClient;
    private BtcTurkWebSocketClient btcTurkClient;
    private BitkubWebSocketClient bitkubClient;
    private BitfinexWebSocketClient bitfinexClient;
    /**
     * Ticker descriptions of the selected exchange, keyed by the same key a parsed ticker returns
     * from getKey(). generateViews assigns it the client class's static tickerDictionary
     * reference, so this is that map itself and not a copy.
     */
    private Map<String, WebSocketTicker> mapTicker;
    /**
     * Maps each ticker key to the generated ids of its row's price and converted-price TextViews,
     * so parseMessage can find the row for an incoming ticker.
     */
    private Map<String, WebSocketViewId> idDictionary;

    private Command rateCommand = new Command() {
        @Override
        public void success() {
        }

        @Override
        public void fail() {
        }
    };
    /**
     * Callback for the index request started in onResume. Success redraws the panel from stored
     * data; failure shows the failure view.
     */
    private Command fearAndGreedCommand = new Command() {
        @Override
        public void success() {
            updateFnG();
        }

        @Override
        public void fail() {
            failGraph();
        }
    };

    private TextView feedLabel;
    private View binance, bitstamp, coinbase, kraken, btcTurk, bitfinex, bitkub;

    // ****************************
    // fear and greed
    // ****************************
    private ImageSpeedometer speedometer;
    private TextView speedLabel;
    private LineChart sparkline;
    private View graphTab, speedTab, graphView, speedView, tooltip, chartFail;
    /**
     * True shows the line chart panel and false shows the speedometer panel; initFearAndGreed
     * starts it at false.
     */
    private boolean graphFnG;
    /**
     * Period used for the chart's data query. It is MONTH after initFearAndGreed, or null if the
     * context was not usable then, and it is replaced whenever commandGraph.success is called.
     */
    private GraphPeriodEnum graphPeriod;
    /**
     * Day-level format for axis labels and the tooltip date. Timestamps are multiplied by 1000
     * before formatting, so they are held in seconds.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * Handed to the period list adapter. Success stores the chosen period and redraws the index
     * panel with it.
     */
    private GraphCommand commandGraph = new GraphCommand() {
        @Override
        public void success(GraphPeriodEnum gpe) {
            graphPeriod = gpe;
            updateFnG();
        }

        @Override
        public void fail() {
            failGraph();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity serves as the context for every later resource lookup, toast and
        // usability check in this fragment.
        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        gson = new GsonBuilder().create();
        currency = SharedPreferencesUtils.getAppMainCurrency(context);
        CustomTabsUtils.initChromeTabs(context);
        // Required so that onCreateOptionsMenu and onOptionsItemSelected are called for the guide
        // menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.acquire_price_fragment, container, false);

        binance = view.findViewById(R.id.liveprice_binance);
        // Each exchange tab follows the same pattern. Tapping the exchange that is already
        // selected does nothing. Otherwise the current connection is closed first, while exchange
        // still names it, and only then is the new exchange stored and subscribed through
        // updateExchanges.
        binance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exchange != ExchangesEnum.BINANCE) {
                    closeWebSocketConnection();
                    exchange = ExchangesEnum.BINANCE;
                    updateExchanges();
                }
            }
        });
        bitstamp = view.findViewById(R.id.liveprice_bitstamp);
        bitstamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exchange != ExchangesEnum.BITSTAMP) {
                    closeWebSocketConnection();
                    exchange = ExchangesEnum.BITSTAMP;
                    updateExchanges();
                }
            }
        });
        coinbase = view.findViewById(R.id.liveprice_coinbase);
        coinbase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exchange != ExchangesEnum.COINBASE) {
                    closeWebSocketConnection();
                    exchange = ExchangesEnum.COINBASE;
                    updateExchanges();
                }
            }
        });
        kraken = view.findViewById(R.id.liveprice_kraken);
        kraken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exchange != ExchangesEnum.KRAKEN) {
                    closeWebSocketConnection();
                    exchange = ExchangesEnum.KRAKEN;
                    updateExchanges();
                }
            }
        });
        btcTurk = view.findViewById(R.id.liveprice_btcturk);
        btcTurk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exchange != ExchangesEnum.BTCTURK) {
                    closeWebSocketConnection();
                    exchange = ExchangesEnum.BTCTURK;
                    updateExchanges();
                }
            }
        });
        bitfinex = view.findViewById(R.id.liveprice_bitfinex);
        bitfinex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exchange != ExchangesEnum.BITFINEX) {
                    closeWebSocketConnection();
                    exchange = ExchangesEnum.BITFINEX;
                    updateExchanges();
                }
            }
        });
        bitkub = view.findViewById(R.id.liveprice_bitkub);
        bitkub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exchange != ExchangesEnum.BITKUB) {
                    closeWebSocketConnection();
                    exchange = ExchangesEnum.BITKUB;
                    updateExchanges();
                }
            }
        });

        feedLabel = view.findViewById(R.id.exchange_feed_label);
        // Only the caption is set here. The highlight of the selected tab and the ticker rows
        // appear once updateExchanges runs after the rate request in onResume.
        feedLabel.setText(context.getString(R.string.exchanges_markets, exchange.name));

        CustomTabsUtils.initChromeTabs(context);
        // The clients must exist before onResume, whose rate callback subscribes one of them, and
        // before onPause, which closes one.
        initWebSocket();
        initFearAndGreed();
        fillAdvertisment();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        mFirebaseAnalytics.logEvent("Exchange__Live_Price_Fragment", null);
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_service));

        // Subscribing to the selected exchange waits for the rate request to succeed. On failure
        // only a toast is shown, and this call makes no subscription.
        WrappedGeckoAPI.getExchangeRates(
                this::updateExchanges,
                () -> Toast.makeText(context, R.string.exchange_websocket_fail, Toast.LENGTH_SHORT).show()
        );
        // Refreshes the index data; fearAndGreedCommand then redraws the panel or shows the
        // failure view.
        FearAndGreedAPI.getInstance().getIndex(fearAndGreedCommand);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes only the connection of the selected exchange; onResume subscribes it again after
        // the next rate request.
        closeWebSocketConnection();
    }

    /**
     * Closes the client that matches exchange. Callers must call it before changing exchange,
     * because afterwards the switch would pick the new client instead.
     */
    private void closeWebSocketConnection() {
        switch (exchange) {
            case BINANCE:
                binanceClient.close();
                break;
            case BITSTAMP:
                bitstampClient.close();
                break;
            case COINBASE:
                coinbaseClient.close();
                break;
            case KRAKEN:
                krakenClient.close();
                break;
            case BTCTURK:
                btcTurkClient.close();
                break;
            case BITKUB:
                bitkubClient.close();
                break;
            case BITFINEX:
                bitfinexClient.close();
                break;
            default:
                break;
        }
    }

    /**
     * Resets all seven tab backgrounds, subscribes the selected client, highlights its tab and
     * then rebuilds the rows. Any exception, from subscribe or from building rows, is printed and
     * shown as a toast. When subscribe throws, the tab stays unhighlighted and the rows are left
     * as they were.
     */
    private void updateExchanges() {
        binance.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
        bitstamp.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
        coinbase.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
        kraken.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
        btcTurk.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
        bitkub.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
        bitfinex.setBackground(ContextCompat.getDrawable(context, R.color.transparent));

        // The caption follows the selection even when subscribing fails below.
        feedLabel.setText(context.getString(R.string.exchanges_markets, exchange.name));

        try {
            switch (exchange) {
                case BINANCE:
                    binanceClient.subscribe();
                    binance.setBackground(ContextCompat.getDrawable(context, R.color.chartBackground));
                    break;
                case BITSTAMP:
                    bitstampClient.subscribe();
                    bitstamp.setBackground(ContextCompat.getDrawable(context, R.color.chartBackground));
                    break;
                case COINBASE:
                    coinbaseClient.subscribe();
                    coinbase.setBackground(ContextCompat.getDrawable(context, R.color.chartBackground));
                    break;
                case KRAKEN:
                    krakenClient.subscribe();
                    kraken.setBackground(ContextCompat.getDrawable(context, R.color.chartBackground));
                    break;
                case BTCTURK:
                    btcTurkClient.subscribe();
                    btcTurk.setBackground(ContextCompat.getDrawable(context, R.color.chartBackground));
                    break;
                case BITKUB:
                    bitkubClient.subscribe();
                    bitkub.setBackground(ContextCompat.getDrawable(context, R.color.chartBackground));
                    break;
                case BITFINEX:
                    bitfinexClient.subscribe();
                    bitfinex.setBackground(ContextCompat.getDrawable(context, R.color.chartBackground));
                    break;
                default:
                    break;
            }
            // Runs only after subscribe has returned, so rows are rebuilt just for an exchange
            // whose subscribe call did not throw.
            generateViews();
        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(context, R.string.exchange_websocket_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one row per entry of the selected exchange's ticker dictionary and records each row's
     * new view ids in idDictionary.
     */
    private void generateViews() {
        // This empty map is left in place only by the default branch, which then yields an empty
        // row list.
        mapTicker = new HashMap<>();
        switch (exchange) {
            case BINANCE:
                mapTicker = BinanceWebSocketClient.tickerDictionary;
                break;
            case BITSTAMP:
                mapTicker = BitstampWebSocketClient.tickerDictionary;
                break;
            case COINBASE:
                mapTicker = CoinbaseWebSocketClient.tickerDictionary;
                break;
            case KRAKEN:
                mapTicker = KrakenWebSocketClient.tickerDictionary;
                break;
            case BTCTURK:
                mapTicker = BtcTurkWebSocketClient.tickerDictionary;
                break;
            case BITKUB:
                mapTicker = BitkubWebSocketClient.tickerDictionary;
                break;
            case BITFINEX:
                mapTicker = BitfinexWebSocketClient.tickerDictionary;
                break;
            default:
                break;
        }
        // Stops before touching any view when the context is not usable; mapTicker has already
        // been switched by this point.
        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        LinearLayout linearLayout = view.findViewById(R.id.ticker_list);
        // Old rows are removed so that a switch of exchange never leaves rows of the previous one
        // behind.
        linearLayout.removeAllViews();

        // A fresh map, so ids of the removed rows are not kept.
        idDictionary = new HashMap<>();
        for (String key : mapTicker.keySet()) {
            LayoutInflater inflater = LayoutInflater.from(view.getContext());
            View viewItem = inflater.inflate(R.layout.acquire_price_item, linearLayout, false);
            ImageView assetLogo = viewItem.findViewById(R.id.liveprice_asset_logo);
            TextView assetLabel = viewItem.findViewById(R.id.liveprice_asset);
            TextView marketLabel = viewItem.findViewById(R.id.liveprice_market);
            TextView priceLabel = viewItem.findViewById(R.id.liveprice_price);
            TextView priceConverted = viewItem.findViewById(R.id.liveprice_converted);
            WebSocketTicker ticker = mapTicker.get(key);
            LogoProvider.setCryptoLogo(context, assetLogo, ticker.asset, null);
            assetLabel.setText(ticker.asset);
            marketLabel.setText(ticker.market);
            // Every row is inflated from the same layout, so the rows share the same ids. Without
            // new ids, findViewById on the fragment view would return the first row's label for
            // every ticker.
            int priceId = View.generateViewId();
            int convertedId = View.generateViewId();
            priceLabel.setId(priceId);
            priceConverted.setId(convertedId);
            // Keyed like mapTicker, which is how parseMessage links a decoded ticker to its row.
            idDictionary.put(key, new WebSocketViewId(priceId, convertedId));

            linearLayout.addView(viewItem);
        }
    }

    /**
     * Creates all seven clients up front with one shared callback; subscription happens later, in
     * updateExchanges.
     */
    void initWebSocket() {
        WebSocketCommand webSocketCommand = new WebSocketCommand() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onMessage(String message) {
                Log.e("message", message);

                // Every text frame from any client is decoded by parseMessage in the format of the
                // exchange currently selected.
                parseMessage(message);
            }

            @Override
            public void onClose(int code, String reason) {
                Log.d("message", reason);
            }

            @Override
            public void onError(Exception e) {
                Log.e("message", e.getMessage());

                if (!ViewUtils.isSafeContext(context)) {
                    return;
                }
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
            }
        };

        try {
            coinbaseClient = new CoinbaseWebSocketClient(webSocketCommand);
            binanceClient = new BinanceWebSocketClient(webSocketCommand);
            bitstampClient = new BitstampWebSocketClient(webSocketCommand);
            krakenClient = new KrakenWebSocketClient(webSocketCommand);
            btcTurkClient = new BtcTurkWebSocketClient(webSocketCommand);
            bitkubClient = new BitkubWebSocketClient(webSocketCommand);
            bitfinexClient = new BitfinexWebSocketClient(webSocketCommand);
        } catch (URISyntaxException ignore) {
        }
    }

    /**
     * Decodes one frame into a common ticker with Gson, using the selected exchange's format, then
     * writes its price into the matching row. In the branches wrapped in try, a frame that fails
     * to decode leaves ticker null and is dropped. In the first three branches a Gson exception is
     * not caught here and propagates to the caller.
     */
    void parseMessage(String message) {
        CommonWebsocketTicker ticker = null;
        switch (exchange) {
            case COINBASE:
                ticker = gson.fromJson(message, CoinbaseTicker.class);
                break;
            case BINANCE:
                ticker = gson.fromJson(message, BinanceTicker.class);
                break;
            case BITSTAMP:
                ticker = gson.fromJson(message, BitstampTicker.class);
                break;
            case KRAKEN:
                try {
                    // The data sits in a nested array. The span starts just after the first
                    // bracket of the first "[[" and runs through the first bracket of the first
                    // "]]". For example, x[["1","2"]]y yields ["1","2"].
                    String json = message.substring(
                            message.indexOf("[[") + 1,
                            message.indexOf("]]") + 1
                    );
                    // The pair name is taken as the seven characters ending two characters before
                    // the end of the frame. For a frame ending "AAA/BBB"], the range length-9 to
                    // length-2 gives AAA/BBB, so only names of exactly seven characters come out
                    // whole.
                    String name = message.substring(
                            message.length() - 9,
                            message.length() - 2
                    );
                    // Wraps both parts in one object so Gson can bind them to the keys ticker and
                    // data.
                    json = "{ \"ticker\": \"" + name + "\", \"data\":" + json + "}";
                    ticker = gson.fromJson(json, KrakenTicker.class);
                } catch (Exception e) {
                }
                break;
            case BTCTURK:
                try {
                    // Keeps only the span from the first { to the first }. For [7,{"a":1}] this
                    // gives {"a":1}; a nested object would be cut at its first closing brace.
                    String json = message.substring(
                            message.indexOf("{"),
                            message.indexOf("}") + 1
                    );
                    ticker = gson.fromJson(json, BtcTurkTicker.class);
                } catch (Exception e) {
                }
                break;
            case BITKUB:
                try {
                    ticker = gson.fromJson(message, BitkubTicker.class);
                } catch (Exception e) {
                }
                break;
            case BITFINEX:
                try {
                    // A frame that is a JSON object is taken as a channel message and stored for
                    // later lookup, and the method returns without updating any row. Gson throws
                    // here for array frames, so they fall through to the data parsing below.
                    BitfinexChannel channel = gson.fromJson(message, BitfinexChannel.class);
                    BitfinexWebSocketClient.updateChannelDictionary(channel);
                    return;
                } catch (Exception e) {
                }
                try {
                    // Drops the first [ and the last character, then labels the leading number
                    // channelId and the nested array data. For example, [5,[1.5,2.5]] becomes {
                    // "channelId" : 5, "data" : [1.5,2.5]}. The replace call acts on every ",[" in
                    // the frame.
                    String json = message.substring(
                            message.indexOf("[") + 1,
                            message.length() - 1
                    );
                    json = "{ \"channelId\" : " + json + "}";
                    json = json.replace(",[", ", \"data\" : [");
                    ticker = gson.fromJson(json, BitfinexTicker.class);
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }

        // A row is updated only when both maps know the key. Tickers that arrive before
        // generateViews has built rows, or for pairs without a row, are ignored.
        if (ticker != null) {
            WebSocketViewId ids = idDictionary.get(ticker.getKey());
            WebSocketTicker tickerInfos = mapTicker.get(ticker.getKey());
            if (ids != null && tickerInfos != null) {
                TextView priceLabel = view.findViewById(ids.price);
                // Shows the raw price in the market's unit, passed on as BigDecimal.valueOf of its
                // double value.
                priceLabel.setText(
                        FormattingUtils.formatValueUnit(
                                BigDecimal.valueOf(ticker.getPrice().doubleValue()),
                                tickerInfos.market
                        )
                );

                TextView convertedPriceLabel = view.findViewById(ids.converted);
                // Shows the same price converted from the market unit into the app currency, with
                // the currency code appended.
                convertedPriceLabel.setText(
                        ConvertRateUtils.convertedValueToString(
                                ticker.getPrice(),
                                tickerInfos.market,
                                currency
                        ) + " " + currency
                );
            }
        }
    }

    /**
     * Wires the index panel: the title opens the index web page, the two tabs set graphFnG and
     * redraw, and a tap on the tooltip hides it. No data is drawn here; drawing starts when
     * fearAndGreedCommand or commandGraph succeeds.
     */
    void initFearAndGreed() {
        graphTab = view.findViewById(R.id.fgn_graph_tab);
        speedTab = view.findViewById(R.id.fgn_speed_tab);
        graphView = view.findViewById(R.id.fng_graph_view);
        speedView = view.findViewById(R.id.fng_speedometer_view);
        speedLabel = view.findViewById(R.id.fng_speed_label);

        view.findViewById(R.id.exchanges_fng_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(context, "https://alternative.me/crypto/fear-and-greed-index/");
            }
        });
        graphFnG = false;
        graphTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphFnG = true;
                updateFnG();
            }
        });
        speedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphFnG = false;
                updateFnG();
            }
        });
        speedometer = view.findViewById(R.id.fngSpeedometer);
        sparkline = view.findViewById(R.id.fng_chart);
        chartFail = view.findViewById(R.id.fng_chart_fail);
        tooltip = view.findViewById(R.id.fng_graph_tooltip);
        tooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tooltip.setVisibility(View.GONE);
            }
        });
        ViewUtils.setItemBackgroundForView(context, tooltip);

        // Builds the period list and takes its starting period, which is MONTH, or null when the
        // context is not usable.
        graphPeriod = setGraphPeriods(context, view, commandGraph);
    }

    /**
     * Both tabs and both panels first get the chart background and both panels are hidden. The
     * selected mode then makes the other tab transparent, so the selected tab stays highlighted,
     * and shows only its own panel.
     */
    private void updateFnG() {
        graphTab.setBackground(ContextCompat.getDrawable(context, R.color.chartBackground));
        speedTab.setBackground(ContextCompat.getDrawable(context, R.color.chartBackground));
        graphView.setBackground(ContextCompat.getDrawable(context, R.color.chartBackground));
        speedView.setBackground(ContextCompat.getDrawable(context, R.color.chartBackground));
        speedView.setVisibility(View.GONE);
        graphView.setVisibility(View.GONE);

        if (graphFnG) {
            speedTab.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
            graphView.setVisibility(View.VISIBLE);
            // The chart follows graphPeriod, while the speedometer path below always reads one
            // month of data on its own.
            List<FearAndGreedData> data = FearAndGreedDao.getFearAndGreedIndexData(graphPeriod);
            fillGraph(data);
        } else {
            graphTab.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
            speedView.setVisibility(View.VISIBLE);
            fillSpeed();
        }
    }

    /**
     * Draws the index as a filled line over list positions and wires the tooltip to selections.
     * With null or empty data the chart is hidden and the failure view is shown instead.
     */
    private void fillGraph(final List<FearAndGreedData> data) {
        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        if (data == null || data.isEmpty()) {
            chartFail.setVisibility(View.VISIBLE);
            sparkline.setVisibility(View.GONE);
            return;
        }
        chartFail.setVisibility(View.GONE);
        sparkline.setVisibility(View.VISIBLE);

        int backgroundColor = ContextCompat.getColor(context, R.color.transparent);
        int foregroundColor = ContextCompat.getColor(context, R.color.chartForeground);
        sparkline.getDescription().setEnabled(false);
        sparkline.setBackgroundColor(backgroundColor);
        sparkline.setDrawGridBackground(false);
        YAxis left = sparkline.getAxisLeft();
        left.setTextColor(foregroundColor);
        // The index ranges from 0 to 100, so both axes are fixed to that range; five forced labels
        // give 0, 25, 50, 75 and 100.
        left.setAxisMinimum(0);
        left.setAxisMaximum(100);
        // Minimum and maximum width are equal, so each axis takes a constant 50 units whatever its
        // labels are.
        left.setMinWidth(50f);
        left.setMaxWidth(50f);
        left.setLabelCount(5, true);
        YAxis right = sparkline.getAxisRight();
        right.setTextColor(foregroundColor);
        right.setAxisMinimum(0);
        right.setAxisMaximum(100);
        right.setMinWidth(50f);
        right.setMaxWidth(50f);
        right.setLabelCount(5, true);
        XAxis xAxis = sparkline.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X values are list positions from 0 to size-1. The forced label count puts two labels at
        // the first and last position; for example, 30 entries give labels at 0 and 29. With a
        // single entry the range is 0 to 0 and four labels are requested.
        xAxis.setAxisMaximum(data.size() - 1);
        xAxis.setLabelCount(data.size() < 2 ? 4 : 2, true);
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float index) {
                int i = (int) index;
                if (i < 0) {
                    return SIMPLE_DATE_FORMAT.format(new Date(1000L * data.get(0).realmGet$timestamp()));
                } else if (i >= data.size()) {
                    int pos = data.size() != 0 ? data.size() - 1 : 0;
                    return SIMPLE_DATE_FORMAT.format(new Date(1000L * data.get(pos).realmGet$timestamp()));
                }
                return SIMPLE_DATE_FORMAT.format(new Date(1000L * data.get(i).realmGet$timestamp()));
            }
        });
        xAxis.setAxisLineColor(foregroundColor);
        xAxis.setTextColor(foregroundColor);

        List<Entry> entries = new ArrayList<>();
        float value = 0;
        int size = data.size();
        // Each point's x is its position in the list and its y is the index value, so the chart
        // keeps the DAO's order from left to right.
        for (int i = 0; i < size; i++) {
            value = data.get(i).realmGet$value();
            entries.add(new Entry(i, value));
        }

        // The data set label is the currency code in upper case; the legend is turned off below,
        // so this label is not displayed.
        LineDataSet dataSet = new LineDataSet(entries, currency.toUpperCase());
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(foregroundColor);
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawCircles(false);
        dataSet.setCircleColor(foregroundColor);
        dataSet.setCircleRadius(0f);
        dataSet.setFillColor(foregroundColor);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setDrawValues(false);
        dataSet.setValueTextSize(10f);
        dataSet.setValueTextColor(foregroundColor);
        dataSet.setDrawFilled(true);

        LineData lineData = new LineData();
        lineData.addDataSet(dataSet);

        // Selecting a point passes its x, which is its list position, to the tooltip; clearing the
        // selection hides the tooltip.
        sparkline.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                fillDataTooltip(data, (int) e.getX());
            }

            @Override
            public void onNothingSelected() {
                tooltip.setVisibility(View.GONE);
            }
        });
        sparkline.getLegend().setEnabled(false);
        sparkline.setData(lineData);
        sparkline.invalidate();
    }

    /**
     * Fills the tooltip's date, value and label for one list position and shows it. A position at
     * or past the end shows - in all three fields.
     */
    private void fillDataTooltip(List<FearAndGreedData> data, int index) {
        TextView date = view.findViewById(R.id.fng_dialog_date);
        TextView price = view.findViewById(R.id.fng_dialog_price);
        TextView fng = view.findViewById(R.id.fng_dialog_price_text);

        date.setText(data.size() > index ? SIMPLE_DATE_FORMAT.format(new Date(1000L * data.get(index).realmGet$timestamp())) : "-");
        price.setText(data.size() > index ? Long.toString(data.get(index).realmGet$value()) : "-");
        fng.setText(data.size() > index ? data.get(index).realmGet$label() : "-");
        tooltip.setVisibility(View.VISIBLE);
    }

    /**
     * Static, so it needs only the context, root view and callback. It sets up a horizontal list
     * of the periods from GraphPeriodEnum.getTvlPeriods() and hands the callback to the list's
     * adapter. It returns MONTH as the starting period, or null without touching any view when the
     * context is not usable.
     */
    public static GraphPeriodEnum setGraphPeriods(Context context, View view, GraphCommand graphCommand) {
        if (!ViewUtils.isSafeContext(context)) {
            return null;
        }
        // The application context is used only for the layout manager; the adapter receives the
        // given context.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView = view.findViewById(R.id.fng_periods);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.Adapter adapter = new DefiTvlGraphPeriodRecycleAdapter(context,
                Arrays.asList(GraphPeriodEnum.getTvlPeriods()), graphCommand);
        recyclerView.setAdapter(adapter);
        return GraphPeriodEnum.MONTH;
    }

    /**
     * Shared failure state for both the index request and the speedometer path: both panels are
     * hidden and the failure view is shown.
     */
    private void failGraph() {
        graphView.setVisibility(View.GONE);
        speedView.setVisibility(View.GONE);
        chartFail.setVisibility(View.VISIBLE);
    }

    /**
     * Pairs one legend row's caption with its data point. The data point is null when the list is
     * too short for that row's offset.
     */
    static class LegendFnG {
        public FearAndGreedData data;
        public String label;

        public LegendFnG(FearAndGreedData data, String label) {
            this.data = data;
            this.label = label;
        }
    }

    /**
     * Shows the latest index value on the speedometer plus a four-row legend for today, yesterday,
     * a week back and a month back. These rows are read at fixed offsets into one month of data.
     */
    private void fillSpeed() {
        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        List<FearAndGreedData> data = FearAndGreedDao.getFearAndGreedIndexData(GraphPeriodEnum.MONTH);
        if (data == null || data.isEmpty()) {
            failGraph();
            return;
        }
        // Reverses the list in place so its last element comes first and is read as today;
        // positions 1, 6 and 29 then serve as yesterday, a week back and a month back. With 10
        // entries, for example, the month row gets null and shows -.
        Collections.reverse(data);
        FearAndGreedData today = data.get(0);
        FearAndGreedData yesterday = data.size() > 1 ? data.get(1) : null;
        FearAndGreedData week = data.size() > 6 ? data.get(6) : null;
        FearAndGreedData month = data.size() > 29 ? data.get(29) : null;
        List<LegendFnG> legend = new ArrayList<>();
        legend.add(new LegendFnG(today, context.getString(R.string.fng_today)));
        legend.add(new LegendFnG(yesterday, context.getString(R.string.fng_yesterday)));
        legend.add(new LegendFnG(week, context.getString(R.string.fng_week)));
        legend.add(new LegendFnG(month, context.getString(R.string.fng_month)));

        speedometer.speedTo(today.realmGet$value());
        speedLabel.setText(today.realmGet$label());

        LinearLayout linearLayout = view.findViewById(R.id.fng_speedometer_legend);
        linearLayout.removeAllViews();
        for (LegendFnG datum : legend) {
            LayoutInflater inflater = LayoutInflater.from(view.getContext());
            View viewItem = inflater.inflate(R.layout.acquire_price_fng_speedlegend, linearLayout, false);
            TextView label = viewItem.findViewById(R.id.fgn_label);
            TextView value = viewItem.findViewById(R.id.fgn_value);
            TextView valueLabel = viewItem.findViewById(R.id.fgn_value_text);
            valueLabel.setBackground(context.getDrawable(LogoProvider.getDrawableId(context, R.drawable.item_background)));
            label.setText(datum.label);
            // Rows without a data point show - for both the value and the label.
            if (datum.data == null) {
                value.setText("-");
                valueLabel.setText("-");
            } else {
                value.setText(Long.toString(datum.data.realmGet$value()));
                valueLabel.setText(datum.data.realmGet$label());
            }
            linearLayout.addView(viewItem);
        }
    }

    /**
     * Loads a native ad into the ad frame, or fills in the default content at once when AdMob
     * returns no loader builder. Loaded ads and fallback ads are handled by fillLoadedAd and
     * fillDefaultAd.
     */
    private void fillAdvertisment() {
        View adFrame = view.findViewById(R.id.exchange_live_ad_view);
        AdMobNativeAdViewHolder viewHolder = new AdMobNativeAdViewHolder(adFrame);
        AdLoader.Builder adLoader = AdMob.createNativeAdLoader(
                context,
                viewHolder,
                IS_IMAGE_ONLY,
                this::fillLoadedAd,
                this::fillDefaultAd,
                TAG
        );
        if (adLoader == null) {
            AdMob.fillDefaultAd(context, viewHolder);
        } else {
            adLoader.build().loadAd(new AdRequest.Builder().build());
        }
        // Makes the whole fragment view visible, not only the ad frame.
        view.setVisibility(View.VISIBLE);
    }

    private void fillLoadedAd(NativeAd nativeAd, AdMobNativeAdViewHolder viewHolder) {
        AdMob.fillAdMobNativeAdViewHolder(context, nativeAd, viewHolder, IS_IMAGE_ONLY);
    }

    private void fillDefaultAd(AdMobNativeAdViewHolder viewHolder) {
        AdMob.fillDefaultAd(context, viewHolder);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the guide item opens a page; every item is then passed to the superclass, whose
        // result is returned.
        if (item.getItemId() == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.EXCHANGES_LIVEPRICE.url());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ads loaded under TAG when the view goes away, pairing with the loader built
        // in fillAdvertisment.
        AdMob.destroyNativeAds(TAG);
    }
}
