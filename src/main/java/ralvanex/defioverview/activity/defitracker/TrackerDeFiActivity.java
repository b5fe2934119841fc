/*
 * Shows one wallet's position in one DeFi service on one network, all three taken from the
 * launching Intent. Every resume or swipe-to-refresh first fetches exchange rates, then starts the
 * service's own API request. Success and failure of that request both lead to loadDataPerService,
 * which reads records through the DAOs and builds the list with TrackerEnsUtils or
 * TrackerRealTUtils. For RealT it also sums rent and token value into a yield percentage. The info
 * and social dialogs share one dialog field, which is dismissed on pause.
 */
package ralvanex.defioverview.activity.defitracker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.enums.defi.DefiServicesTrackerEnum;
import ralvanex.defioverview.model.defi.ENSRecord;
import ralvanex.defioverview.model.defi.EnsDao;
import ralvanex.defioverview.model.defi.RealTAsset;
import ralvanex.defioverview.model.defi.RealTAssetDao;
import ralvanex.defioverview.model.tracker.eth.BlockScoutAddress;
import ralvanex.defioverview.model.tracker.eth.BlockScoutDao;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutAddress;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutDao;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.rest.defi.EnsAPI;
import ralvanex.defioverview.rest.defi.FixAPI;
import ralvanex.defioverview.type.RealTData;
import ralvanex.defioverview.type.explorer.CryptoToken;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ResourceUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class TrackerDeFiActivity extends AppCompatActivity {

    private String walletAddress;
    private NetworkEnum network;
    private DefiServicesTrackerEnum service;
    private TextView loading;
    private String currency;
    /**
     * Decimal places used for the BigDecimal divisions here; also passed to the list builders.
     */
    private static final int SCALE = 4;
    private View containerView;
    private TextView noRecord;
    private TextView defiCardValue;
    private Context context;
    /**
     * Created once in onCreate and reused by every updateDataPerService call.
     */
    private Command loadOrFailCommand;
    private SwipeRefreshLayout mSwipeLayout;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * At most one dialog is kept; createDialog and resetDialog dismiss the previous one.
     */
    private Dialog dialog;
    private LinearLayout defiCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        currency = SharedPreferencesUtils.getAppMainCurrency(context);

        setContentView(R.layout.tracker_defi_detail_zapper);
        noRecord = findViewById(R.id.defi_no_record);
        containerView = findViewById(R.id.tracker_defi_detail_container);
        loading = findViewById(R.id.defi_detail_loading);
        defiCard = findViewById(R.id.defi_card);
        // Must run before refresh, which onResume calls after onCreate, because service,
        // walletAddress and network are set here.
        setCardInfo();

        // Both outcomes render from the DAO records, so a failed request still shows whatever the
        // DAOs already hold.
        loadOrFailCommand =  new Command() {
            @Override
            public void success() {
                loadDataPerService();
            }

            @Override
            public void fail() {
                loadDataPerService();
            }
        };

        mSwipeLayout = findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void setCardInfo() {
        Intent intent = getIntent();
        walletAddress = intent.getStringExtra("ralvanex.defioverview.TRACKER_DEFI_ADDRESS");
        // A missing project extra gives -1, and the card is then left unfilled.
        int servicePosition = intent.getIntExtra("ralvanex.defioverview.TRACKER_DEFI_PROJECT", -1);
        String networkString = intent.getStringExtra("ralvanex.defioverview.TRACKER_DEFI_NETWORK");
        network = NetworkEnum.getByName(networkString);

        if(walletAddress != null && servicePosition >= 0) {
            // The extra is an index into the enum's declaration order, so the sender must use the
            // same order; an index past the end throws ArrayIndexOutOfBoundsException.
            service = DefiServicesTrackerEnum.values()[servicePosition];
            ((TextView) findViewById(R.id.defi_detail_name)).setText(service.name);
            ((TextView) findViewById(R.id.defi_detail_category)).setText(ResourceUtils.getDeFiCategories(this, service.category));
            ((TextView) findViewById(R.id.defi_detail_network)).setText(networkString);
            ((TextView) findViewById(R.id.defi_detail_address)).setText(walletAddress);

            findViewById(R.id.defi_detail_social).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createDialog(false);
                }
            });

            findViewById(R.id.defi_detail_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createDialog(true);
                }
            });

            defiCardValue = findViewById(R.id.defi_detail_value);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_guide_info:
                // Opens the guide page for this screen.
                RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_DEFI_DETAIL.url());
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the screen uses the app's chosen locale.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }

    @Override
    public void onResume(){
        super.onResume();

        mFirebaseAnalytics.logEvent("Tracker_Defi_Detail_Activity", null);
        // Runs on every resume, so data reloads after returning from a website or the guide.
        refresh();
    }

    private void refresh() {
        mSwipeLayout.setRefreshing(true);
        noRecord.setVisibility(View.GONE);
        // The list stays hidden until the new data has been rendered.
        hideViewsWithLists();

        // Exchange rates are loaded before any service request, so the service data is only
        // requested after the rates arrive.
        Command exchangeRatesCommand = new Command() {
            @Override
            public void success() {
                updateDataPerService();
            }

            @Override
            public void fail() {
                // If the rates fail, the service data is not requested at all; only a toast is
                // shown and the spinner stops.
                if(context == null) return;

                Toast.makeText(context, getString(R.string.check_connection), Toast.LENGTH_SHORT).show();
                mSwipeLayout.setRefreshing(false);
            }
        };

        CoinGeckoAPI.getInstance().getExchangeRates(exchangeRatesCommand);
    }

    private void updateDataPerService() {
        switch (service) {
            case ENS_ETH:
                EnsAPI.getInstance().getBalances(loadOrFailCommand, walletAddress);
                defiCard.setBackground(getDrawable(R.drawable.background_ens));
                break;
            case REALT_ETH:
            case REALT_XDAI:
                // This request takes no wallet address; the wallet's token balances come from the
                // BlockScout DAOs in loadDataPerService.
                FixAPI.getInstance().getRealTData(loadOrFailCommand);
                defiCard.setBackground(getDrawable(R.drawable.background_realt));
                break;
        }
    }

    private void loadDataPerService() {
        switch (service) {
            case ENS_ETH:
                ENSRecord ensRecord = EnsDao.findByAddress(walletAddress);
                ensFakeList(ensRecord);
                break;
            case REALT_ETH:
                BlockScoutAddress ethAddress = BlockScoutDao.findAddress(walletAddress, false);
                // A missing address is passed on as null, which processRealT treats as no tokens.
                processRealT(ethAddress != null ? new ArrayList<>(ethAddress.realmGet$tokens()) : null);
                break;
            case REALT_XDAI:
                XdaiBlockScoutAddress xDaiAddress = XdaiBlockScoutDao.findAddress(walletAddress, false);
                processRealT(xDaiAddress != null ? new ArrayList<>(xDaiAddress.realmGet$tokens()) : null);
                break;
            // Any service without a case here shows the no-record text.
            default:
                setNoRecord();
        }

        // The spinner and the loading text stop after every branch, including the no-record
        // branch.
        mSwipeLayout.setRefreshing(false);
        loading.setVisibility(View.GONE);
    }

    private void processRealT(List<CryptoToken> relatedTokens){
        List<RealTData> realTTokens = new ArrayList<>();

        if(relatedTokens != null) {
            for (CryptoToken token : relatedTokens) {
                RealTAsset realTAsset;
                // On xDai a token is matched by its xDai contract. On other networks a token whose
                // contract is found by findByNewContract is skipped, and only a match by the old
                // contract is kept.
                if (network == NetworkEnum.XDAI) {
                    realTAsset = RealTAssetDao.findByXDaiContract(token.getContract());
                } else if (RealTAssetDao.findByNewContract(token.getContract()) == null) {
                    realTAsset = RealTAssetDao.findByOldContract(token.getContract());
                } else {
                    realTAsset = null;
                }

                if (realTAsset != null) {
                    // The raw balance string is parsed exactly; a non-numeric string throws
                    // NumberFormatException.
                    realTTokens.add(new RealTData(realTAsset, new BigDecimal(token.getBalance())));
                }
            }
        }

        realTFakeList(realTTokens);
    }

    private void ensFakeList(ENSRecord ensRecord){
        boolean hasRecords = TrackerEnsUtils.ensFakeList(context, findViewById(R.id.tracker_defi_detail_container),
                findViewById(R.id.defi_detail_value), SCALE, currency, ensRecord);

        if(!hasRecords) setNoRecord();
    }

    private void realTFakeList(List<RealTData> relatedTokens){
        // The 18 is the token decimal count used by the list builder.
        boolean hasRecord = TrackerRealTUtils.realTFakeList(context, findViewById(R.id.tracker_defi_detail_container),
                findViewById(R.id.defi_detail_value), SCALE, currency, relatedTokens, dialog, 18);

        // The yield row is only set up when at least one RealT token matched.
        if(!relatedTokens.isEmpty()) {
            BigDecimal deposited = BigDecimal.ZERO;
            BigDecimal earned = BigDecimal.ZERO;
            final BigDecimal hundred = BigDecimal.valueOf(100);

            for (RealTData realTData : relatedTokens) {
                // RealT token balances have 18 decimals
                BigDecimal balance = realTData.balance.divide(new BigDecimal(10).pow(18), SCALE, RoundingMode.HALF_UP);
                double balanceDouble = balance.doubleValue();
                // Rent per token times held tokens, summed. For example, 2.5 tokens with rent 0.5
                // add 1.25 to earned, and with value 50 they add 125 to deposited.
                earned = earned.add(BigDecimal.valueOf(realTData.realTAsset.realmGet$rentToken() * balanceDouble));
                deposited = deposited.add(BigDecimal.valueOf(realTData.realTAsset.realmGet$valueToken() * balanceDouble));
            }

            // A zero deposit gives 0.00 instead of dividing by zero. Otherwise, for example, 1.25
            // / 125 = 0.0100, times 100 gives 1.0000, and setScale(2) gives 1.00. Multiplying a
            // four-place value by 100 always leaves the last two digits zero, so setScale(2)
            // without a rounding mode never has to round.
            BigDecimal apyPercent = deposited.signum() == 0 ? BigDecimal.ZERO.setScale(2)
                    : earned.divide(deposited, SCALE, RoundingMode.HALF_UP).multiply(hundred).setScale(2);

            setAPY(apyPercent, earned);
        }

        // Which view is shown depends on the list builder's result, not on whether a yield was
        // computed.
        if(!hasRecord) {
            setNoRecord();
        }else{
            containerView.setVisibility(View.VISIBLE);
        }
    }

    private void setAPY(BigDecimal apyPercent, BigDecimal earned){
        findViewById(R.id.tracker_defi_apy_layout).setVisibility(View.VISIBLE);
        TextView apyField = findViewById(R.id.tracker_defi_apy);
        TextView apyValueField = findViewById(R.id.tracker_defi_apy_value);

        apyField.setText(FormattingUtils.formatValueUnit(apyPercent, "%"));
        // Earned is converted into the app's main currency before formatting.
        apyValueField.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(earned, currency), currency));
    }

    private void setNoRecord(){
        // Guarded by ViewUtils.isSafeContext because this also runs from network callbacks after
        // the screen may be gone.
        if(ViewUtils.isSafeContext(context)) {
            noRecord.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            hideViewsWithLists();
            mSwipeLayout.setRefreshing(false);
        }
    }

    private void hideViewsWithLists() {
        containerView.setVisibility(View.GONE);
    }

    private void resetDialog() {
        if(dialog != null) dialog.dismiss();
        // Also clears the dialog state kept by TrackerRealTUtils.
        TrackerRealTUtils.resetDialog();
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Dismisses any open dialog so it does not outlive the paused screen.
        resetDialog();
    }

    private void createDialog(boolean info) {
        // Replaces any open dialog so only one is shown.
        if(dialog != null) dialog.dismiss();

        dialog = new Dialog(context);
        dialog.setTitle(context.getString(R.string.tracker_defi_detail_title));

        if(info) {
            dialog.setContentView(R.layout.tracker_defi_detail_info_dialog);
        }else{
            dialog.setContentView(R.layout.tracker_defi_detail_social_dialog);
        }
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetDialog();
            }
        });

        // These fields exist only in the info layout; the social layout skips them.
        if(info) {
            ((TextView) dialog.findViewById(R.id.defi_detail_dialog_name)).setText(service.name);
            ((TextView) dialog.findViewById(R.id.defi_detail_dialog_category)).setText(ResourceUtils.getDeFiCategories(this, service.category));
            ((TextView) dialog.findViewById(R.id.defi_detail_dialog_network)).setText(network.name);

            ImageView logoField = dialog.findViewById(R.id.defi_detail_dialog_logo);
            Glide.with(context).load(service.logoId)
                    .fitCenter().into(logoField);

            ((TextView) dialog.findViewById(R.id.defi_detail_dialog_description)).setText(service.resId);
        }

        // The homepage, blog, twitter and cancel views are looked up for both layouts, so both
        // layouts must contain them.
        dialog.findViewById(R.id.defi_detail_dialog_homepage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(context, service.link);
            }
        });

        View blogField = dialog.findViewById(R.id.defi_detail_dialog_blog);
        // A missing or empty link leaves the icon dimmed to half opacity with no click listener.
        if(service.blog != null && !service.blog.isEmpty()) {
            blogField.setAlpha(1f);
            blogField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestUtils.websiteVisitRequest(context, service.blog);
                }
            });
        }else{
            blogField.setAlpha(0.5f);
        }

        View twitterField = dialog.findViewById(R.id.defi_detail_dialog_twitter);
        if(service.twitter != null && !service.twitter.isEmpty()) {
            twitterField.setAlpha(1f);
            twitterField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestUtils.websiteVisitRequest(context, service.twitter);
                }
            });
        }else{
            twitterField.setAlpha(0.5f);
        }

        dialog.findViewById(R.id.ddefi_detail_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog();
            }
        });

        // Makes the dialog full width and as tall as its content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info_menu, menu);
        return true;
    }

}
