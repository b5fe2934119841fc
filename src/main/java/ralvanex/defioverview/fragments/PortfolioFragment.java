/*
 * Shows the user's stored portfolios. On view creation it selects the first one and hosts four
 * child tab fragments, which a bottom navigation bar swaps into one container. Dialogs let the
 * user switch or rename the selected portfolio. Every change of selection goes through
 * parsePortfolioData, which merges the portfolio's items per coin into records and publishes them,
 * with the UUID, in static fields of PortfolioUtils. noPortfolio clears those fields and shows the
 * empty-state text instead of the container. The options menu opens the add-asset activity for the
 * selected portfolio.
 */
package ralvanex.defioverview.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ralvanex.defioverview.CommandList;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.PortfolioAddAssetActivity;
import ralvanex.defioverview.adapters.PortfolioRecycleAdapter;
import ralvanex.defioverview.model.Portfolio;
import ralvanex.defioverview.model.PortfolioDao;
import ralvanex.defioverview.model.PortfolioItem;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.type.PortfolioRecord;
import ralvanex.defioverview.utils.PortfolioUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class PortfolioFragment extends Fragment {

    /**
     * Intent extra keys; PORTFOLIO_ID carries the selected portfolio's UUID to
     * PortfolioAddAssetActivity.
     */
    public static final String PORTFOLIO_ID = "defioverview.portfolio.id";
    public static final String PORTFOLIO_ASSET_ID = "defioverview.portfolio.asset.id";
    public static final String PORTFOLIO_TRANSACTION_ID = "defioverview.portfolio.transaction.id";

    private FirebaseAnalytics mFirebaseAnalytics;
    private Context context;
    private View view;
    /**
     * Whichever dialog is open, select or edit. Opening either one first dismisses the previous
     * one, and resetDialog sets this back to null.
     */
    private Dialog dialog;
    private PortfolioRecycleAdapter portfolioNamesAdapter;
    private TextView selectedPortfolioText;
    private TextView noPortfolioText;
    private BottomNavigationView navigation;
    private View portfolioFrameContainer;

    /**
     * Position in portfolioFragments of the last chosen tab. It is a field, so the chosen tab is
     * kept when onCreateView rebuilds the fragment array.
     */
    private int fragmentIndex = 0;
    private Fragment[] portfolioFragments;
    /**
     * Null when no portfolio is stored, when the picker callback receives null, or when a UUID
     * lookup finds nothing.
     */
    private Portfolio selectedPortfolio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedPortfolio = null;
        // Kept as a fallback for the dialog builders, which use it when getActivity() returns
        // null.
        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Clears any views left in the parent container before this layout is inflated.
        if(container != null) {
            container.removeAllViews();
        }

        view = inflater.inflate(R.layout.portfolio_fragment, container, false);

        List<Portfolio> list = PortfolioDao.findAll();
        // Defaults to the first stored portfolio. A null or empty result leaves nothing selected,
        // and the label then shows the add-new text.
        selectedPortfolio = (list == null || list.isEmpty()) ? null : list.get(0);

        selectedPortfolioText = view.findViewById(R.id.portfolio_selected_active);
        selectedPortfolioText.setText((selectedPortfolio == null) ? context.getString(R.string.portfolio_add_new) : selectedPortfolio.realmGet$name());

        noPortfolioText = view.findViewById(R.id.portfolio_no_portfolio);
        portfolioFrameContainer = view.findViewById(R.id.portfolioFrameContainer);

        // Fresh instances on every view creation. The array order must match the indexes set in
        // the navigation switch below: 0 overview, 1 split, 2 stats, 3 goals.
        portfolioFragments = new Fragment[4];
        portfolioFragments[0] = new PortfolioOverviewFragment();
        portfolioFragments[1] = new PortfolioSplitFragment();
        portfolioFragments[2] = new PortfolioStatsFragment();
        portfolioFragments[3] = new PortfolioGoalsFragment();




        final ImageView portfolioEdit = view.findViewById(R.id.portfolio_selected_edit);
        // Editing needs a selected portfolio, since editSelectedPortfolioDialog dereferences
        // selectedPortfolio, so the icon is hidden when there is none.
        portfolioEdit.setVisibility((selectedPortfolio == null) ? View.GONE : View.VISIBLE);
        portfolioEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSelectedPortfolioDialog();
            }
        });

        view.findViewById(R.id.portfolio_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback gets a portfolio UUID, or null. Null clears the selection and shows
                // the empty state. A UUID that finds no portfolio leaves the old label and icon
                // unchanged.
                selectPortfolioDialog(new CommandList() {
                    @Override
                    public void performAction(String param) {
                        if(param == null) {
                            selectedPortfolio = null;
                            noPortfolio();
                            selectedPortfolioText.setText(context.getString(R.string.portfolio_add_new));
                            portfolioEdit.setVisibility(View.GONE);
                        } else {
                            selectedPortfolio = PortfolioDao.findByUuid(param);
                            if(selectedPortfolio != null && selectedPortfolioText != null) {
                                PortfolioUtils.selectedPortfolioUUID = selectedPortfolio.realmGet$uuid();
                                selectedPortfolioText.setText(selectedPortfolio.realmGet$name());
                                // Rebuilds the static records for the new UUID before the current
                                // tab is shown or refreshed.
                                parsePortfolioData(param);
                                resetDialog();
                                // A tab fragment that is not attached (getActivity() is null) is
                                // put into the container. An attached one gets onResume called
                                // directly, to refresh it in place.
                                if(portfolioFragments[fragmentIndex].getActivity() == null) {
                                    replaceFragment(portfolioFragments[fragmentIndex]);
                                } else {
                                    portfolioFragments[fragmentIndex].onResume();
                                }
                                portfolioEdit.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        });


        navigation = view.findViewById(R.id.portfolio_navigation);
        navigation.setOnNavigationItemSelectedListener(
            new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                    // An unknown item id leaves fragmentIndex unchanged. The current tab is then
                    // replaced with itself, and returning false leaves the item unselected.
                    boolean isSelected = false;
                    switch (item.getItemId()) {
                        case R.id.navigation_portfolio:
                            fragmentIndex = 0;
                            isSelected = true;
                            break;
                        case R.id.navigation_split:
                            fragmentIndex = 1;
                            isSelected = true;
                            break;
                        case R.id.navigation_stats:
                            fragmentIndex = 2;
                            isSelected = true;
                            break;
                        case R.id.navigation_goals:
                            fragmentIndex = 3;
                            isSelected = true;
                            break;
                        default:
                            break;
                    }

                    replaceFragment(portfolioFragments[fragmentIndex]);

                    return isSelected;
                }
            });


        // Shows the remembered tab. With no portfolio, replaceFragment shows the empty-state text
        // instead.
        replaceFragment(portfolioFragments[fragmentIndex]);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        final FragmentActivity activity = getActivity();

        mFirebaseAnalytics.logEvent("Portfolio__Main_Fragment", null);

        // Runs on every resume, so coming back to this fragment (for example from the add-asset
        // activity) reloads the portfolio by UUID and rebuilds its records.
        parsePortfolioData((selectedPortfolio == null) ? null : selectedPortfolio.realmGet$uuid());

        ViewUtils.updateMenuHighlight(activity, R.id.nav_tracker);
    }

    public void replaceFragment(Fragment fragment) {
        // With nothing selected, no child transaction is made; only the empty state is shown.
        if(selectedPortfolio == null) {
            noPortfolio();
            return;
        }

        final FragmentTransaction fragmentTransaction =
                getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.portfolioFrameContainer, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.commit();
    }

    private void selectPortfolioDialog(final CommandList commandList) {
        if(dialog != null) {
            dialog.dismiss();
        }

        // Falls back to the context captured in onCreate if the fragment is detached.
        final Context activity = (getActivity() == null) ? context : getActivity();
        dialog = new Dialog(activity);
        dialog.setTitle(activity.getString(R.string.portfolio_dialog_select));
        dialog.setContentView(R.layout.portfolio_dialog_select);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                resetDialog();
            }
        });

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        // Appends an unsaved Portfolio, named with the add-new string, as the last row. This
        // mutates the list that findAll returns, so that list must be modifiable; otherwise add
        // throws UnsupportedOperationException.
        List<Portfolio> list = PortfolioDao.findAll();
        Portfolio p = new Portfolio();
        p.realmSet$name(context.getString(R.string.portfolio_add_new));
        list.add(p);

        RecyclerView recyclerView = dialog.findViewById(R.id.portfolio_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter receives the dialog and the callback, and holds its own create and delete
        // dialogs, which resetDialog also resets.
        portfolioNamesAdapter = new PortfolioRecycleAdapter(context, list, dialog, commandList);
        recyclerView.setAdapter(portfolioNamesAdapter);

        dialog.findViewById(R.id.portfolio_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog();
            }
        });

        dialog.show();
    }

    private void editSelectedPortfolioDialog() {
        if(dialog != null) {
            dialog.dismiss();
        }

        final Context activity = (getActivity() == null) ? context : getActivity();
        dialog = new Dialog(activity);
        dialog.setTitle(activity.getString(R.string.portfolio_dialog_select));
        dialog.setContentView(R.layout.portfolio_dialog_edit);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                resetDialog();
            }
        });

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final EditText portfolioName = dialog.findViewById(R.id.portfolio_edit_name);
        // Assumes selectedPortfolio is non-null. Only the edit icon calls this method, and the
        // icon is visible only while a portfolio is selected.
        portfolioName.setText(selectedPortfolio.realmGet$name());

        dialog.findViewById(R.id.portfolio_edit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog();
            }
        });


        dialog.findViewById(R.id.portfolio_edit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = portfolioName.getText().toString();
                // An empty name saves nothing and keeps the dialog open.
                if(name.isEmpty()) {

                    dialog.findViewById(R.id.portfolio_edit_confirm).setVisibility(View.VISIBLE);

                } else {

                    // Renames the selected object in place, then persists it through
                    // updateOrCreate. The header label is set directly because no re-parse
                    // follows.
                    selectedPortfolio.realmSet$name(name);
                    PortfolioDao.updateOrCreate(selectedPortfolio);

                    selectedPortfolioText.setText(name);
                    resetDialog();
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onPause() {
        // Closes any open dialogs whenever the fragment pauses.
        resetDialog();
        super.onPause();
    }

    /**
     * Calling this twice does nothing extra, because the dialog field is nulled after dismissal.
     * It also resets the adapter's create and delete dialogs, if a picker was ever opened.
     */
    private void resetDialog() {
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        if(portfolioNamesAdapter != null) {
            portfolioNamesAdapter.resetCreateDialog();
            portfolioNamesAdapter.resetDeleteDialog();
        }
    }

    private void parsePortfolioData(final String uuid) {

        if(uuid == null) {
            noPortfolio();
            return;
        }

        selectedPortfolio = PortfolioDao.findByUuid(uuid);
        if(selectedPortfolio == null) {
            noPortfolio();
            return;
        }

        noPortfolioText.setVisibility(View.GONE);
        portfolioFrameContainer.setVisibility(View.VISIBLE);

        // Keyed by coin id, so each coin appears once however many items it has.
        final Map<String, PortfolioRecord> portfolioRecords = new HashMap<>();

        // merge all items of the same coin into one record
        PortfolioRecord record;
        for(final PortfolioItem item : selectedPortfolio.realmGet$items()) {
            // Items with ids a, b, a give two records. The first a creates a record, and the
            // second a calls record.add(item) and stores what add returns under the same key.
            record = portfolioRecords.get(item.realmGet$id());
            if(record == null) {
                portfolioRecords.put(item.realmGet$id(), new PortfolioRecord(item));
            } else {
                portfolioRecords.put(item.realmGet$id(), record.add(item));
            }
        }

        // The array is sized to the number of distinct coin ids, so all metadata is fetched in one
        // findCoinByIds call.
        String[] keys = new String[portfolioRecords.keySet().size()];
        final List<CoinGeckoId> coinData = CoinGeckoIdDao.findCoinByIds(portfolioRecords.keySet().toArray(keys));
        for(final CoinGeckoId cdata : coinData) {
            // The lookup relies on each returned coin id being one of the requested keys. Records
            // whose id has no stored coin keep name and code unset.
            record = portfolioRecords.get(cdata.getId());
            record.name = cdata.getName();
            record.code = cdata.getSymbol();
        }

        // Publishes the merged records and the UUID as shared static state, replacing the previous
        // selection's.
        PortfolioUtils.selectedPortfolioRecords = portfolioRecords;
        PortfolioUtils.selectedPortfolioUUID = selectedPortfolio.realmGet$uuid();
    }

    private void noPortfolio() {
        // Clears the published state and swaps the container for the empty-state text. It needs
        // the views from onCreateView to exist.
        PortfolioUtils.selectedPortfolioRecords = null;
        PortfolioUtils.selectedPortfolioUUID = null;
        noPortfolioText.setVisibility(View.VISIBLE);
        portfolioFrameContainer.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.portfolio_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Adding an asset needs a selected portfolio, whose UUID goes to the activity as
        // PORTFOLIO_ID; without one a toast is shown. The item is reported as handled in both
        // cases.
        if(item.getItemId() == R.id.portfolio_add) {
            if(selectedPortfolio != null) {
                final Intent intent = new Intent(context, PortfolioAddAssetActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is set because the start goes through the stored context
                // rather than through the fragment.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(PORTFOLIO_ID, selectedPortfolio.realmGet$uuid());
                context.startActivity(intent);
            } else {
                Toast.makeText(context, R.string.portolio_add_asset_fail, Toast.LENGTH_SHORT).show();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
