/*
 * Shows a coin's descriptive profile. onCreateView reads an asset id from the arguments and looks
 * up the cached coin. It wires the zoom and translate controls, then asks MessariAPI for the
 * profile by the coin's symbol. On success, fillValues reads the stored profile back through
 * MessariDao and fills the tagline, overview, background and a list of resource links. On failure,
 * or when the id or coin is missing, a toast is shown; the zoom buttons share textSize, which
 * resizeText keeps within fixed bounds.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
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

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.MessariAssetProfile;
import ralvanex.defioverview.model.MessariAssetResources;
import ralvanex.defioverview.model.MessariDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.rest.MessariAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.TranslatorUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class CoinInfoFragment extends Fragment {
    private View view;
    private Context context;

    /**
     * Current font size in sp, applied to the summary, overview and background views; reset to 16
     * on each onCreateView and clamped by resizeText.
     */
    float textSize;
    private TextView summary;
    private TextView overview;
    private TextView background;
    private LinearLayout resources;
    private ImageView translateTagLine;
    private ImageView translateOverview;
    private ImageView translateBackground;

    /**
     * Taken from the cached coin and used both to request the profile and to look it up again in
     * MessariDao, so both calls see the same key.
     */
    private String symbol;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Clamp bounds in sp that resizeText applies after every zoom step.
     */
    float TEXT_SIZE_MAX = 30;
    float TEXT_SIZE_MIN = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the asynchronous callbacks below, which check it with ViewUtils.isSafeContext
        // before touching the UI.
        this.context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
        CustomTabsUtils.initChromeTabs(this.context);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.coin_info_fragment, container, false);

        // Without arguments the layout is returned unwired, no profile is requested and the view
        // fields stay null.
        if (this.getArguments() != null) {
            String assetId = getArguments().getString("defioverview.asset.id");
            if (assetId == null) {
                failCoinLoad();
                return view;
            }

            CoinGeckoCoin coin = CoinGeckoDao.getCoin(assetId);
            if (coin == null) {
                failCoinLoad();
                return view;
            }

            view.findViewById(R.id.infoSourcesLine).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // assetId is already known to be non-null here because of the early return
                    // above, so the fallback URL is used only for an empty id.
                    String url = assetId != null && !assetId.isEmpty() ? "https://coingecko.com/en/coins/" + assetId : "https://www.coingecko.com/";
                    RequestUtils.websiteVisitRequest(context, url);
                }
            });

            this.symbol = coin.realmGet$symbol();

            this.summary = view.findViewById(R.id.coin_summary);
            this.overview = view.findViewById(R.id.coin_overview);
            this.resources = view.findViewById(R.id.coin_resource);
            this.background = view.findViewById(R.id.coin_background);
            TextView zoomIn = view.findViewById(R.id.coin_zoom_in);
            TextView zoomOut = view.findViewById(R.id.coin_zoom_out);

            // The zoom level is not persisted; each newly created view starts at 16 sp.
            this.textSize = 16f;

            zoomOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Steps go past the bound first and resizeText pulls them back, e.g. 12 minus
                    // 1 gives 11, which is clamped to 12.
                    textSize += -1;
                    resizeText();
                }
            });

            zoomIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    textSize += 1;
                    resizeText();
                }
            });

            // Each translate icon starts hidden with its image loaded; TranslatorUtils.setText
            // receives the icon together with its text view and language in fillValues.
            this.translateTagLine = view.findViewById(R.id.coin_translate_tagline);
            this.translateOverview = view.findViewById(R.id.coin_translate_overview);
            this.translateBackground = view.findViewById(R.id.coin_translate_background);
            initTranslatorButton(this.translateTagLine);
            initTranslatorButton(this.translateOverview);
            initTranslatorButton(this.translateBackground);

            // The request is asynchronous, so both callbacks re-check the context, because the
            // fragment may have been detached by the time it answers.
            MessariAPI.getInstance().getProfile(this.symbol, new Command() {
                @Override
                public void success() {
                    if (ViewUtils.isSafeContext(context)) {
                        fillValues();
                    }
                }

                @Override
                public void fail() {
                    if (ViewUtils.isSafeContext(context)) {
                        Toast.makeText(context, R.string.coin_metrics_fail, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        return this.view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFirebaseAnalytics.logEvent("Coin_Detail__Info_Fragment", null);
        CustomTabsUtils.initChromeTabs(context);
    }

    /**
     * Clamps first, then applies the size to all three views in sp, so a tap at 30 sp makes 31 and
     * is written back as 30.
     */
    private void resizeText() {
        if (this.textSize < TEXT_SIZE_MIN) {
            this.textSize = TEXT_SIZE_MIN;
        }
        if (this.textSize > TEXT_SIZE_MAX) {
            this.textSize = TEXT_SIZE_MAX;
        }
        this.summary.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        this.overview.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        this.background.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * Reads the profile from the local store rather than from the callback and returns quietly if
     * nothing was stored for the symbol.
     */
    private void fillValues() {
        MessariAssetProfile assetProfile = MessariDao.findProfile(symbol);
        if (assetProfile == null) {
            return;
        }

        String lang = SharedPreferencesUtils.getSettings(this.context);

        // Each section is filled only when its text is non-empty, so empty fields keep whatever
        // the layout shows.
        if (!assetProfile.realmGet$tagline().isEmpty()) {
            TranslatorUtils.setText(this.context, this.translateTagLine, this.summary, lang, assetProfile.realmGet$tagline());
        }
        if (!assetProfile.realmGet$overview().isEmpty()) {
            TranslatorUtils.setText(this.context, this.translateOverview, this.overview, lang, assetProfile.realmGet$overview());
        }
        if (!assetProfile.realmGet$background().isEmpty()) {
            TranslatorUtils.setText(this.context, this.translateBackground, this.background, lang, assetProfile.realmGet$background());
        }

        // Cleared first so that another successful load does not append duplicate link rows.
        resources.removeAllViews();
        if (assetProfile.realmGet$resources().size() > 0) {
            // The resources label is shown only when at least one resource exists.
            view.findViewById(R.id.coin_resource_label).setVisibility(View.VISIBLE);
        }
        for (MessariAssetResources resource : assetProfile.realmGet$resources()) {
            // Inflated without attaching so that the row can be wired before it is added to the
            // container below.
            View view = LayoutInflater.from(context).inflate(R.layout.coin_resource_item, resources, false);

            TextView view1 = view.findViewById(R.id.coin_resource_label);
            view1.setText(resource.realmGet$name());
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row captures its own resource and opens that resource's URL.
                    RequestUtils.websiteVisitRequest(context, resource.realmGet$url());
                }
            });

            resources.addView(view);
        }
    }

    /**
     * Hides the icon and loads the translate image into it with Glide, scaled with fitCenter.
     */
    private void initTranslatorButton(final ImageView view) {
        view.setVisibility(View.GONE);

        Glide.with(this.context).load(R.mipmap.googletranslate).fitCenter().into(view);
    }

    private void failCoinLoad() {
        if (ViewUtils.isSafeContext(context)) {
            Toast.makeText(context, R.string.coin_metrics_fail, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds the guide entry, which onOptionsItemSelected turns into a link to the coin-info
     * chapter.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(this.context, GuideChapterEnum.COIN_DETAIL_INFO.url());
        }

        return super.onOptionsItemSelected(item);
    }

}
