/*
 * Converts between an amount of a coin and its value in a chosen currency, and hosts a pager with
 * one CoinRatesListFragment per AssetTypeEnum. factor is the coin's price divided by bitcoin's,
 * computed in onResume after refreshing bitcoin through CoinGeckoAPI. The currency rate from
 * CoinGeckoRateDao, multiplied by factor, gives the price of one coin. The amount and value fields
 * update each other through updateValue and updateAmount, with amountFocus deciding which watcher
 * may act. Each edit and page switch pushes amountVal and factor to the current page; a page can
 * call updateFromChild to change the currency.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.AssetTypeEnum;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoRate;
import ralvanex.defioverview.model.coingecko.CoinGeckoRateDao;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class CoinRatesFragment extends Fragment {
    private View view;
    private Context context;

    private FirebaseAnalytics mFirebaseAnalytics;

    private ViewPager mViewPager;
    private List<CoinRatesListFragment> fragmentList;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private TextView typeLabel;
    private TextView typeLeft;
    private TextView typeRight;
    private EditText amount;
    private EditText value;
    private TextView valueCode;

    private BigDecimal amountVal;
    private BigDecimal valueVal;
    private BigDecimal factor;
    /**
     * Upper limit of 10^12 for both input fields; a larger entry is replaced by this value with
     * the cursor at the end.
     */
    private final BigDecimal TERA = new BigDecimal("1000000000000");
    /**
     * True while the amount field has focus and false once the value field gains it; each watcher
     * ignores changes when the other field is the focused one, so text written by updateValue or
     * updateAmount does not feed back.
     */
    private boolean amountFocus;
    private String currency;
    private CoinGeckoCoin coin;
    /**
     * Shared index into fragmentList and the pager, kept in step by updateCategory and
     * onPageSelected.
     */
    int typeIndex = AssetTypeEnum.ALL.ordinal();
    private AssetTypeEnum assetTypeEnum;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // One page per enum constant in declaration order, so a page index equals the constant's
        // ordinal; onPageSelected relies on this for its label.
        this.fragmentList = new ArrayList<>();
        for (AssetTypeEnum ate : AssetTypeEnum.values()) {
            this.fragmentList.add(new CoinRatesListFragment(this.context, ate));
        }

        CustomTabsUtils.initChromeTabs(this.context);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.coin_rates_fragment, container, false);

        assetTypeEnum = AssetTypeEnum.ALL;

        currency = SharedPreferencesUtils.getAppMainCurrency(context);

        if (this.getArguments() != null) {
            final String assetId = getArguments().getString("defioverview.asset.id");
            if (assetId == null) {
                failCoinLoad();
                return view;
            }

            this.coin = CoinGeckoDao.getCoin(assetId);
            if (coin == null) {
                failCoinLoad();
                return view;
            }

            view.findViewById(R.id.ratesSourcesLine).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = assetId != null && !assetId.isEmpty() ? "https://coingecko.com/en/coins/" + assetId : "https://www.coingecko.com/";
                    RequestUtils.websiteVisitRequest(context, url);
                }
            });
        }

        this.amount = view.findViewById(R.id.coin_rate_amount);
        // Both sides start at zero until the user types.
        amountVal = BigDecimal.ZERO;
        this.value = view.findViewById(R.id.coin_rate_value);
        this.valueVal = BigDecimal.ZERO;
        TextView code = view.findViewById(R.id.coin_rate_code);
        code.setText(FormattingUtils.ellipsizeString(coin.realmGet$symbol().toUpperCase(), 10));
        this.typeLabel = view.findViewById(R.id.coin_rate_type_label);
        this.typeLabel.setText(context.getString(assetTypeEnum.description));
        this.typeLeft = view.findViewById(R.id.coin_rate_type_left);
        this.typeRight = view.findViewById(R.id.coin_rate_type_right);
        // The left arrow starts hidden; later visibility is set by updateCategory.
        typeLeft.setVisibility(View.INVISIBLE);
        typeLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateCategory(-1);
            }
        });
        typeRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateCategory(1);
            }
        });

        amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                amountFocus = hasFocus;
            }
        });

        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty field, or text written while the value field has focus, is ignored.
                if (charSequence.length() == 0 || !amountFocus) {
                    return;
                }

                // Input that BigDecimal rejects, such as a lone ".", sets the amount to 1 rather
                // than keeping the previous value.
                try {
                    amountVal = new BigDecimal(charSequence.toString());
                    // For example "2000000000000" is replaced by "1000000000000". The setText call
                    // re-enters this watcher, which parses exactly the limit, so the replacement
                    // does not repeat.
                    if (amountVal.compareTo(TERA) > 0) {
                        amountVal = TERA;
                        amount.setText(TERA.toPlainString());
                        amount.setSelection(amount.getText().length());
                    }
                } catch (Exception ignored) {
                    amountVal = BigDecimal.ONE;
                }

                // The value field is recomputed before the page is refreshed, and the page
                // receives the same amount and factor.
                updateValue();
                fragmentList.get(typeIndex).fillValues(amountVal, factor);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        value.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus on the value field turns amountFocus off, and losing it turns amountFocus
                // back on, even when focus moves to an unrelated view.
                amountFocus = !hasFocus;
            }
        });

        value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Mirrors the amount watcher: only edits made while the value field is focused are
                // converted, and the same limit and fallback of 1 apply.
                if (charSequence.length() == 0 || amountFocus) {
                    return;
                }

                try {
                    valueVal = new BigDecimal(charSequence.toString());
                    if (valueVal.compareTo(TERA) > 0) {
                        valueVal = TERA;
                        value.setText(TERA.toPlainString());
                        value.setSelection(value.getText().length());
                    }
                } catch (Exception ignored) {
                    valueVal = BigDecimal.ONE;
                }

                updateAmount();
                fragmentList.get(typeIndex).fillValues(amountVal, factor);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        valueCode = view.findViewById(R.id.coin_rate_value_code);
        valueCode.setText(currency);

        // Touching anywhere in the row focuses the field, moves the cursor to the end and asks for
        // the soft keyboard. It returns false so the touch still reaches normal handling.
        view.findViewById(R.id.coin_rate_value_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                value.requestFocus();
                value.setSelection(value.getText().length());

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(value, InputMethodManager.SHOW_IMPLICIT);

                return false;
            }
        });

        view.findViewById(R.id.coin_rate_amount_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                amount.requestFocus();
                amount.setSelection(amount.getText().length());

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(amount, InputMethodManager.SHOW_IMPLICIT);

                return false;
            }
        });

        // factor stays zero until the request in onResume completes, so conversions made before
        // then come out as zero.
        resetPageViewer();
        factor = BigDecimal.ZERO;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFirebaseAnalytics.logEvent("Coin_Detail__Rates_Fragment", null);

        // Refreshes bitcoin, then sets factor to the coin's price divided by bitcoin's at 8
        // decimals, e.g. 50 / 25000 = 0.00200000. A zero bitcoin price gives a factor of zero. The
        // new factor reaches the page only on the next edit or page switch.
        CoinGeckoAPI.getInstance().getCoin("bitcoin", new Command() {
            @Override
            public void success() {
                if (coin != null && coin.realmGet$price() != null) {
                    CoinGeckoCoin btc = CoinGeckoDao.getCoin("bitcoin");
                    BigDecimal btcPrice = BigDecimal.valueOf(btc.realmGet$price());

                    factor = btcPrice.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : BigDecimal.valueOf(coin.realmGet$price()).divide(btcPrice, 8, RoundingMode.HALF_UP);
                } else {
                    factor = BigDecimal.ZERO;
                    failCoinLoad();
                }
            }

            // Offline, falls back to any cached bitcoin price; with no cached price, or no coin
            // price, factor becomes zero.
            @Override
            public void fail() {
                CoinGeckoCoin btc = CoinGeckoDao.getCoin("bitcoin");
                // no cached bitcoin price is available when offline on first use
                BigDecimal btcPrice = btc == null || btc.realmGet$price() == null ? null : BigDecimal.valueOf(btc.realmGet$price());
                if (coin == null) {
                    failCoinLoad();
                    factor = BigDecimal.ZERO;
                } else {
                    factor = btcPrice == null || coin.realmGet$price() == null || btcPrice.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO :
                            BigDecimal.valueOf(coin.realmGet$price()).divide(btcPrice, 8, RoundingMode.HALF_UP);
                }
            }
        });
    }

    /**
     * Computes amount = value / (factor × rate), each at 8 decimals. With factor 0.002 and rate
     * 25000 the price is 50.00000000, so a value of 100 gives 2.00000000. A zero price gives an
     * amount of zero.
     */
    void updateAmount() {
        if (valueVal == null) {
            amount.setText(BigDecimal.ZERO.toPlainString());
            return;
        }

        CoinGeckoRate rate = CoinGeckoRateDao.findRateByCode(currency);
        BigDecimal marketPrice = factor.multiply(BigDecimal.valueOf(rate.realmGet$value().realmGet$value())).setScale(8, RoundingMode.HALF_UP);
        amountVal = marketPrice.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : valueVal.divide(marketPrice, 8, RoundingMode.HALF_UP);

        // A zero value shows a plain "0" rather than the scaled zero.
        if (valueVal.compareTo(BigDecimal.ZERO) == 0) {
            amount.setText(BigDecimal.ZERO.toPlainString());
        } else {
            amount.setText(amountVal.toPlainString());
        }
    }

    /**
     * Called by a page when the user picks a currency. The code is upper-cased for both display
     * and lookup, and the value field is recomputed from the current amount.
     */
    void updateFromChild(String code) {
        this.valueCode.setText(code.toUpperCase());
        this.currency = code.toUpperCase();
        updateValue();
    }

    /**
     * Computes value = amount × factor × rate, rounding each product to 8 decimals. With amount 2,
     * factor 0.002 and rate 25000 this gives 0.00400000 and then 100.00000000.
     */
    void updateValue() {
        if (amountVal == null) {
            value.setText(BigDecimal.ZERO.toPlainString());
            return;
        }

        CoinGeckoRate rate = CoinGeckoRateDao.findRateByCode(currency);
        BigDecimal price = this.amountVal.multiply(this.factor).setScale(8, RoundingMode.HALF_UP);
        BigDecimal marketPrice = price.multiply(BigDecimal.valueOf(rate.realmGet$value().realmGet$value())).setScale(8, RoundingMode.HALF_UP);
        valueVal = marketPrice;

        if (amountVal.compareTo(BigDecimal.ZERO) == 0) {
            value.setText(BigDecimal.ZERO.toPlainString());
        } else {
            value.setText(valueVal.toPlainString());
        }

        // Values above 1 are shown at 2 decimals, so 100.00000000 becomes 100.00, while values up
        // to 1 keep 8 decimals.
        if (valueVal.compareTo(BigDecimal.ONE) > 0) {
            valueVal = valueVal.setScale(2, RoundingMode.HALF_UP);

            this.value.setText(valueVal.toPlainString());
        }
    }

    /**
     * Sets arrow visibility, moves typeIndex by the difference and moves the pager. When called
     * with 0 from onPageSelected, it hides the left arrow on the first page and the right arrow on
     * the last, which fixes the final state after any move.
     */
    private void updateCategory(int typeDifference) {
        if ((typeIndex - typeDifference) == 0) {
            this.typeLeft.setVisibility(View.INVISIBLE);
        } else {
            this.typeLeft.setVisibility(View.VISIBLE);
        }
        if (typeIndex == (this.mSectionsPagerAdapter.getCount() + typeDifference - 1)) {
            this.typeRight.setVisibility(View.INVISIBLE);
        } else {
            this.typeRight.setVisibility(View.VISIBLE);
        }

        typeIndex += typeDifference;

        // A change of page fires onPageSelected, which updates the label, pushes values and
        // re-runs this method with 0.
        mViewPager.setCurrentItem(typeIndex);
    }

    private void resetPageViewer() {
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());

        mViewPager = view.findViewById(R.id.coin_rates_container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                typeIndex = i;
                // The label comes from the enum constant at the same ordinal, which holds because
                // fragmentList was built in enum order.
                typeLabel.setText(context.getString(AssetTypeEnum.values()[typeIndex].description));

                fragmentList.get(typeIndex).fillValues(amountVal, factor);

                updateCategory(0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Selects the starting page, the ordinal of ALL.
        if (fragmentList.size() > 0) {
            this.mViewPager.setCurrentItem(typeIndex);
        }
    }

    /**
     * Serves the pages built once in onCreate; the page title is only the index as text.
     */
    class SectionsPagerAdapter extends FragmentPagerAdapter {
        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "" + position;
        }
    }

    /**
     * Shows a connection message only when the activity is still usable, falling back to the
     * stored context if getActivity returns null.
     */
    private void failCoinLoad() {
        if (!ViewUtils.isSafeContext(getActivity())) {
            return;
        }

        Toast.makeText(getActivity() == null ? context : getActivity(), R.string.check_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * Adds the guide entry, which onOptionsItemSelected turns into a link to the coin-rates
     * chapter.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(this.context, GuideChapterEnum.COIN_DETAIL_RATES.url());
        }

        return super.onOptionsItemSelected(item);
    }

}
