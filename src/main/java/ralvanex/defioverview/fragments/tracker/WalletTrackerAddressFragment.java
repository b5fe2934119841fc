/*
 * Shows the detail screen for one tracked crypto address on one network. The header holds the
 * name, address and value, copy, QR, save and remove controls, and up to two explorer links. A
 * bottom navigation swaps three child fragments (balance, transactions, DeFi) in a container. The
 * three-argument constructor picks those children for the network, and onCreateView wires the
 * header and opens the tab stored in activeTab. Saving and deleting go through CryptoAddressUtils,
 * and createAddress builds a zero-balance record when nothing is stored yet. The saved flag
 * decides whether save or remove is shown, and it is reapplied on every resume. One dialog field
 * holds either the rename or the QR dialog, and that dialog is dismissed on pause.
 */
package ralvanex.defioverview.fragments.tracker;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import io.realm.RealmList;

import java.util.Date;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.ExplorersEnum;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.fragments.tracker.atom.WalletAtomTrackerAddressBalanceFragment;
import ralvanex.defioverview.fragments.tracker.atom.WalletAtomTrackerAddressTransactionFragment;
import ralvanex.defioverview.fragments.tracker.btc.WalletBtcTrackerAddressBalanceFragment;
import ralvanex.defioverview.fragments.tracker.btc.WalletBtcTrackerAddressTransactionFragment;
import ralvanex.defioverview.fragments.tracker.etc.WalletETCTrackerAddressBalanceFragment;
import ralvanex.defioverview.fragments.tracker.etc.WalletETCTrackerAddressTransactionFragment;
import ralvanex.defioverview.fragments.tracker.eth.WalletTrackerAddressBalanceFragment;
import ralvanex.defioverview.fragments.tracker.eth.WalletTrackerAddressTransactionFragment;
import ralvanex.defioverview.fragments.tracker.icx.WalletICXTrackerAddressBalanceFragment;
import ralvanex.defioverview.fragments.tracker.icx.WalletICXTrackerAddressTransactionFragment;
import ralvanex.defioverview.fragments.tracker.trx.WalletTRXTrackerAddressBalanceFragment;
import ralvanex.defioverview.fragments.tracker.trx.WalletTRXTrackerAddressTransactionFragment;
import ralvanex.defioverview.fragments.tracker.xdai.WalletXdaiTrackerAddressBalanceFragment;
import ralvanex.defioverview.fragments.tracker.xdai.WalletXdaiTrackerAddressTransactionFragment;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.tracker.atom.AtomAddress;
import ralvanex.defioverview.model.tracker.btc.BtcAddress;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutAddress;
import ralvanex.defioverview.model.tracker.eth.BlockScoutAddress;
import ralvanex.defioverview.model.tracker.icx.IconAddress;
import ralvanex.defioverview.model.tracker.trx.TronAddress;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutAddress;
import ralvanex.defioverview.type.explorer.CryptoAddress;
import ralvanex.defioverview.utils.CryptoAddressUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * Content only appears when the three-argument constructor is used; the no-argument one leaves
 * networkEnum null, so onCreateView returns the bare inflated layout with nothing wired.
 */
public class WalletTrackerAddressFragment extends Fragment {

    // data
    private String checkedAddress = "";
    /**
     * Selects the child fragments, the explorer list, the stored record type and the cache key
     * prefix; null means the header and navigation are never wired.
     */
    private NetworkEnum networkEnum = null;
    /**
     * Whether the address is stored; setButtonVisibility shows remove when true and save when
     * false, and save/delete flip it.
     */
    private boolean saved = false;
    private View view;
    /**
     * Index into trackerFragments: 0 balance, 1 transactions, 2 DeFi. It lives on the instance, so
     * a recreated view reopens the last chosen tab, and updateStats uses it to pick which child to
     * refresh.
     */
    private int activeTab = 0;
    /**
     * Activity captured in onCreate; used for toasts, Glide, string lookups and as the parent of
     * dialogs.
     */
    private Context context;
    private ClipboardManager clipboard;
    private InputMethodManager imm;

    // views
    private Dialog dialog;
    private TextView nameTextView;
    private TextView valueTextView;
    private TextView addressTextView;
    private TextView savedTextView;
    private TextView saveButton;
    private TextView removeButton;
    private ImageView nameButton;
    private ImageView qrButton;
    private ImageView copyButton;
    private BottomNavigationView navigation;
    private ImageView explorer1Button;
    private ImageView explorer2Button;

    // fragments
    final Fragment[] trackerFragments;

    public WalletTrackerAddressFragment() {
        trackerFragments = null;
    }

    /**
     * Address and network must be assigned before getFragments runs, because every child is built
     * from them here rather than lazily.
     */
    public WalletTrackerAddressFragment(String address, NetworkEnum networkEnum, boolean saved) {
        this.checkedAddress = address;
        this.networkEnum = networkEnum;
        this.saved = saved;
        this.trackerFragments = this.getFragments();
    }

    /**
     * Each listed network gets its own balance and transaction fragment plus the shared DeFi
     * fragment, which also receives the network; a network not in the switch falls through to
     * null.
     */
    private Fragment[] getFragments() {
        switch (this.networkEnum) {
            case ETHEREUM:
                return new Fragment[]{
                        new WalletTrackerAddressBalanceFragment(this.checkedAddress),
                        new WalletTrackerAddressTransactionFragment(this.checkedAddress),
                        new WalletTrackerAddressDeFiFragment(this.checkedAddress, this.networkEnum)
                };
            case XDAI:
                return new Fragment[]{
                        new WalletXdaiTrackerAddressBalanceFragment(this.checkedAddress),
                        new WalletXdaiTrackerAddressTransactionFragment(this.checkedAddress),
                        new WalletTrackerAddressDeFiFragment(this.checkedAddress, this.networkEnum)
                };
            case ETHEREUM_CLASSIC:
                return new Fragment[]{
                        new WalletETCTrackerAddressBalanceFragment(this.checkedAddress),
                        new WalletETCTrackerAddressTransactionFragment(this.checkedAddress),
                        new WalletTrackerAddressDeFiFragment(this.checkedAddress, this.networkEnum)
                };
            case BITCOIN:
                return new Fragment[]{
                        new WalletBtcTrackerAddressBalanceFragment(this.checkedAddress),
                        new WalletBtcTrackerAddressTransactionFragment(this.checkedAddress),
                        new WalletTrackerAddressDeFiFragment(this.checkedAddress, this.networkEnum)
                };
            case ICON:
                return new Fragment[]{
                        new WalletICXTrackerAddressBalanceFragment(this.checkedAddress),
                        new WalletICXTrackerAddressTransactionFragment(this.checkedAddress),
                        new WalletTrackerAddressDeFiFragment(this.checkedAddress, this.networkEnum)
                };
            case COSMOS:
                return new Fragment[]{
                        new WalletAtomTrackerAddressBalanceFragment(this.checkedAddress),
                        new WalletAtomTrackerAddressTransactionFragment(this.checkedAddress),
                        new WalletTrackerAddressDeFiFragment(this.checkedAddress, this.networkEnum)
                };
            case TRON:
                return new Fragment[]{
                        new WalletTRXTrackerAddressBalanceFragment(this.checkedAddress),
                        new WalletTRXTrackerAddressTransactionFragment(this.checkedAddress),
                        new WalletTrackerAddressDeFiFragment(this.checkedAddress, this.networkEnum)
                };
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as the context for the whole fragment; the clipboard service is
        // fetched once for the copy button.
        this.context = getActivity();
        this.clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the returned view is attached to the container by the
        // framework.
        this.view = inflater.inflate(R.layout.tracker_detail_fragment, container, false);
        // All wiring depends on a known network; without one the layout is returned as inflated.
        if(this.networkEnum != null) {
            this.imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            this.nameTextView = view.findViewById(R.id.tracker_detail_address_name);
            this.nameButton = view.findViewById(R.id.tracker_detail_address_edit);
            this.addressTextView = view.findViewById(R.id.tracker_detail_address);
            this.valueTextView = view.findViewById(R.id.tracker_detail_value);
            this.saveButton = view.findViewById(R.id.tracker_detail_address_save);
            this.savedTextView = view.findViewById(R.id.tracker_detail_address_saved);
            this.removeButton = view.findViewById(R.id.tracker_detail_address_remove);
            this.qrButton = view.findViewById(R.id.tracker_detail_address_qr);
            this.copyButton = view.findViewById(R.id.tracker_detail_address_copy);
            // Puts the address on the clipboard as plain text labelled "Address", then toasts a
            // message formatted with that address.
            this.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipData clip = ClipData.newPlainText("Address", checkedAddress);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, context.getString(R.string.address_copied, checkedAddress), Toast.LENGTH_SHORT).show();
                }
            });
            this.explorer1Button = view.findViewById(R.id.tracker_detail_explorer1);
            this.explorer2Button = view.findViewById(R.id.tracker_detail_explorer2);

            // Must run after the name, name button and explorer views above are looked up, since
            // it sets text and listeners on them.
            this.setBasedOnNetwork();

            this.qrButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createQrDialog();
                }
            });

            this.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveByNetwork(checkedAddress);
                }
            });

            this.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteByNetwork(checkedAddress);
                }
            });

            this.navigation = view.findViewById(R.id.tracker_address_navigation);
            // Maps each menu id to a tab index and stores it in activeTab before swapping the
            // child, so later updateStats calls and view recreation follow the visible tab.
            this.navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(MenuItem item) {

                    Fragment chosenFragment = null;
                    boolean execute = false;

                    switch (item.getItemId()) {
                        case R.id.navigation_ta_balance:
                            activeTab = 0;
                            chosenFragment = trackerFragments[activeTab];
                            execute = true;
                            break;
                        case R.id.navigation_ta_transactions:
                            activeTab = 1;
                            chosenFragment = trackerFragments[activeTab];
                            execute = true;
                            break;
                        case R.id.navigation_ta_defi:
                            activeTab = 2;
                            chosenFragment = trackerFragments[activeTab];
                            execute = true;
                            break;
                    }

                    replaceFragment(chosenFragment);
                    // The return value tells the navigation view whether to mark the item
                    // selected: true for the three known ids, false otherwise.
                    return execute;
                }
            });
            // Shows the child for the stored tab; on first creation activeTab is 0, so balance
            // opens.
            replaceFragment(this.trackerFragments[this.activeTab]);
            this.addressTextView.setText(checkedAddress);
        }
        return this.view;
    }

    private void setBasedOnNetwork() {
        // The name is shown only when a stored record exists; otherwise the name view keeps
        // whatever text the layout gives it.
        CryptoAddress cryptoAddress = CryptoAddressUtils.getCryptoAddress(this.checkedAddress, this.networkEnum, true);
        if(cryptoAddress != null) {
            this.nameTextView.setText(cryptoAddress.getName());
        }
        this.nameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createNameDialog();
            }
        });

        // Both buttons start hidden, so only the explorers the list supplies become visible.
        this.explorer1Button.setVisibility(View.GONE);
        this.explorer2Button.setVisibility(View.GONE);
        // The first entry drives explorer button 1 and the second drives button 2.
        final List<ExplorersEnum> list = ExplorersEnum.getForTrackerByNetwork(this.networkEnum);

        if(list.size() > 0) {
            this.explorer1Button.setVisibility(View.VISIBLE);
            Glide.with(this.context)
                    .load(LogoProvider.getDrawableId(this.context, list.get(0).getLogo()))
                    .fitCenter()
                    .into(this.explorer1Button);
            // For Ethereum Classic and xDai the first explorer link gets "/transactions" after the
            // address, e.g. address A yields getLink("A/transactions"); other networks and the
            // second explorer use the bare address.
            final String suffix = this.networkEnum == NetworkEnum.ETHEREUM_CLASSIC || this.networkEnum == NetworkEnum.XDAI ? "/transactions":"";
            this.explorer1Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestUtils.websiteVisitRequest(context, list.get(0).getLink(checkedAddress + suffix));
                }
            });
        }

        // The second button is shown only for exactly two entries; with three or more, only the
        // first button is shown.
        if(list.size() == 2) {
            this.explorer2Button.setVisibility(View.VISIBLE);
            Glide.with(this.context)
                    .load(LogoProvider.getDrawableId(this.context, list.get(1).getLogo()))
                    .fitCenter()
                    .into(this.explorer2Button);
            this.explorer2Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestUtils.websiteVisitRequest(context, list.get(1).getLink(checkedAddress));
                }
            });
        }
    }

    /**
     * Reuses the stored record if one exists and otherwise builds a fresh one with createAddress.
     * A null from both (a network createAddress does not list) ends in the failure toast. On
     * success it shows the saved label, swaps save for remove, sets saved, hides the keyboard and
     * toasts the address.
     */
    private void saveByNetwork(String address) {
        CryptoAddress cryptoAddress = CryptoAddressUtils.getCryptoAddress(address, this.networkEnum);
        if(cryptoAddress == null) {
            cryptoAddress = createAddress(address, this.networkEnum);
        }
        if(cryptoAddress != null) {
            CryptoAddressUtils.saveCryptoAddress(cryptoAddress, this.networkEnum);
            this.savedTextView.setVisibility(View.VISIBLE);
            this.saveButton.setVisibility(View.GONE);
            this.removeButton.setVisibility(View.VISIBLE);
            this.saved = true;
            // Hides the soft keyboard using the root view's window token.
            this.imm.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
            Toast.makeText(this.context, context.getString(R.string.address_saved, address), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.context, context.getString(R.string.address_save_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing when no record is stored. Otherwise it removes the record and the cached
     * request whose id is the network name, an underscore and the record hash, e.g. name N and
     * hash H give "N_H". It then clears saved and refreshes the buttons.
     */
    private void deleteByNetwork(String address) {
        CryptoAddress cryptoAddress = CryptoAddressUtils.getCryptoAddress(address, this.networkEnum);
        if(cryptoAddress != null) {
            CryptoAddressUtils.deleteCryptoAddress(cryptoAddress, this.networkEnum);
            RequestCacheDao.deleteRequestById(this.networkEnum.getName() + "_" + cryptoAddress.getHash());
            this.saved = false;
            // Buttons are only touched while the context is still usable.
            if (ViewUtils.isSafeContext(this.context)) {
                this.setButtonVisibility();
            }
        }
    }

    @Override
    public void onPause() {
        // Closes any open dialog whenever the fragment pauses, and clears the field so the next
        // open starts fresh.
        this.resetDialog();
        super.onPause();
    }

    /**
     * Whatever child sits in trackerFrameContainer is replaced, with a fade; commit schedules the
     * swap rather than running it immediately.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.trackerFrameContainer, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.commit();
    }

    /**
     * Forwards a refresh to the child of the current tab, only for balance (0) and transactions
     * (1); tab 2 gets no call. The cast requires those children to implement
     * WalletTrackerFragmentInterface, and an empty or null address skips everything.
     */
    public void updateStats() {
        if(this.checkedAddress != null && !this.checkedAddress.isEmpty()) {
            switch (this.activeTab) {
                case 0:
                    ((WalletTrackerFragmentInterface) this.trackerFragments[0]).updateStats();
                    break;
                case 1:
                    ((WalletTrackerFragmentInterface) this.trackerFragments[1]).updateStats();
            }
        }
    }

    /**
     * Sets the header value text. The null check covers calls before onCreateView has wired the
     * views or when the network is null.
     */
    public void updateBalance(String balance) {
        if(this.valueTextView != null) {
            this.valueTextView.setText(balance);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView never sets save/remove visibility, so this is where the initial saved state
        // from the constructor, and any change made while paused, reaches the buttons.
        this.setButtonVisibility();
    }

    private void setButtonVisibility() {
        // removeButton is null when the view was never wired, so the guard skips fragments without
        // a network.
        if (ViewUtils.isSafeContext(this.context) && this.removeButton != null) {
            if (this.saved) {
                this.removeButton.setVisibility(View.VISIBLE);
                this.saveButton.setVisibility(View.GONE);
            } else {
                this.removeButton.setVisibility(View.GONE);
                this.saveButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Safe to call repeatedly; a second call finds the field null and does nothing.
     */
    private void resetDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    /**
     * Pre-fills the edit box with the shown name and puts the cursor at its end. Confirm re-reads
     * the stored record and only then saves the new name, updates the header, closes the dialog
     * and toasts; with no stored record, confirm does nothing and the dialog stays open.
     */
    private void createNameDialog() {
        if (ViewUtils.isSafeContext(this.context)) {
            resetDialog();
            dialog = new Dialog(this.context);
            dialog.setTitle(this.context.getString(R.string.wallet_dialog_name));
            dialog.setContentView(R.layout.wallet_dialog_name);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    resetDialog();
                }
            });

            // Stretches the dialog to full screen width with height fitting its content.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
            final EditText nameEdit = dialog.findViewById(R.id.wallet_dialog_name_change);
            nameEdit.setText(nameTextView.getText());
            nameEdit.setSelection(nameTextView.getText().length());
            dialog.findViewById(R.id.wallet_dialog_name_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CryptoAddress cryptoAddress = CryptoAddressUtils.getCryptoAddress(checkedAddress, networkEnum, true);
                    if(cryptoAddress != null) {
                        cryptoAddress.setName(nameEdit.getText().toString());
                        CryptoAddressUtils.saveCryptoAddress(cryptoAddress, networkEnum);
                        nameTextView.setText(cryptoAddress.getName());
                        resetDialog();
                        Toast.makeText(context, R.string.tracker_address_name_changed, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialog.findViewById(R.id.wallet_dialog_name_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetDialog();
                }
            });
            dialog.show();
        }
    }

    /**
     * Encodes the address as a 400 by 400 pixel QR bitmap. If encoding throws, the trace is
     * printed and the dialog still opens with the address text but no image. Close, cancel and
     * tapping outside all route through resetDialog.
     */
    private void createQrDialog() {
        if (ViewUtils.isSafeContext(this.context)) {
            resetDialog();
            dialog = new Dialog(this.context);
            dialog.setTitle("QR code of address");
            dialog.setContentView(R.layout.tracker_dialog_qr);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    resetDialog();
                }
            });

            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
            try {
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.encodeBitmap(this.checkedAddress, BarcodeFormat.QR_CODE, 400, 400);
                view.findViewById(R.id.tracker_detail_address_qr).setVisibility(View.VISIBLE);
                ImageView qr = dialog.findViewById(R.id.address_qr_code);
                qr.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView qrAddress = dialog.findViewById(R.id.tracker_qr_dialog_address);
            qrAddress.setText(this.checkedAddress);
            dialog.findViewById(R.id.tracker_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetDialog();
                }
            });
            dialog.show();
        }
    }

    /**
     * Builds an in-memory record for the network with name equal to the address, saved set to
     * true, every balance "0", every counter 0, timestamp now, and empty RealmLists. Returns null
     * for a network not in the switch, which saveByNetwork reports as a save failure.
     */
    protected static CryptoAddress createAddress(String address, NetworkEnum network) {
        // Milliseconds since the epoch, stored as the record's timestamp.
        long now = new Date().getTime();

        // Fresh lists per call, so records built by separate calls never share token or
        // transaction lists.
        RealmList tokenRealmList = new RealmList<>();
        RealmList transactionRealmList = new RealmList<>();

        switch (network) {
            case ETHEREUM:
                BlockScoutAddress blockScoutAddress = new BlockScoutAddress();
                blockScoutAddress.setAddress(address);
                blockScoutAddress.setEthBalance("0");
                blockScoutAddress.setName(address);
                blockScoutAddress.setSaved(true);
                blockScoutAddress.setTimestamp(now);
                blockScoutAddress.setTokens(tokenRealmList);
                blockScoutAddress.setTransactions(transactionRealmList);
                return blockScoutAddress;
            case XDAI:
                XdaiBlockScoutAddress xdaiBlockScoutAddress = new XdaiBlockScoutAddress();
                xdaiBlockScoutAddress.setAddress(address);
                xdaiBlockScoutAddress.setEthBalance("0");
                xdaiBlockScoutAddress.setName(address);
                xdaiBlockScoutAddress.setSaved(true);
                xdaiBlockScoutAddress.setTimestamp(now);
                xdaiBlockScoutAddress.setTokens(tokenRealmList);
                xdaiBlockScoutAddress.setTransactions(transactionRealmList);
                return xdaiBlockScoutAddress;
            case ETHEREUM_CLASSIC:
                EtcBlockScoutAddress etcBlockScoutAddress = new EtcBlockScoutAddress();
                etcBlockScoutAddress.setAddress(address);
                etcBlockScoutAddress.setEthBalance("0");
                etcBlockScoutAddress.setName(address);
                etcBlockScoutAddress.setSaved(true);
                etcBlockScoutAddress.setTimestamp(now);
                etcBlockScoutAddress.setTokens(tokenRealmList);
                etcBlockScoutAddress.setTransactions(transactionRealmList);
                return etcBlockScoutAddress;
            // Bitcoin records carry no token list; all send, receive and transaction counters
            // start at zero as longs.
            case BITCOIN:
                BtcAddress btcAddress = new BtcAddress();
                btcAddress.setAddress(address);
                btcAddress.setName(address);
                btcAddress.setSaved(true);
                btcAddress.setBalance("0");
                btcAddress.setReceived(0L);
                btcAddress.setSent(0L);
                btcAddress.setTxCount(0L);
                btcAddress.setUnconfirmedTxCount(0L);
                btcAddress.setUnconfirmedReceived(0L);
                btcAddress.setUnconfirmedSent(0L);
                btcAddress.setUnspentTxCount(0L);
                btcAddress.setTimestamp(now);
                btcAddress.setTransactions(transactionRealmList);
                return btcAddress;
            case ICON:
                IconAddress iconAddress = new IconAddress();
                iconAddress.setAddress(address);
                iconAddress.setName(address);
                iconAddress.setSaved(true);
                iconAddress.setBalance("0");
                iconAddress.setStakeBalance("0");
                iconAddress.setUnstakeBalance("0");
                iconAddress.setIScore("0");
                iconAddress.setTimestamp(now);
                iconAddress.setTokens(tokenRealmList);
                iconAddress.setTransactions(transactionRealmList);
                return iconAddress;
            // Cosmos records carry no token list, only transactions, alongside the stake, unstake
            // and reward balances.
            case COSMOS:
                AtomAddress atomAddress = new AtomAddress();
                atomAddress.setAddress(address);
                atomAddress.setName(address);
                atomAddress.setSaved(true);
                atomAddress.setBalance("0");
                atomAddress.setStakeBalance("0");
                atomAddress.setUnstakeBalance("0");
                atomAddress.setRewardBalance("0");
                atomAddress.setTimestamp(now);
                atomAddress.setTransactions(transactionRealmList);
                return atomAddress;
            case TRON:
                TronAddress tronAddress = new TronAddress();
                tronAddress.setAddress(address);
                tronAddress.setBalance("0");
                tronAddress.setFrozenBalance("0");
                tronAddress.setName(address);
                tronAddress.setSaved(true);
                tronAddress.setTimestamp(now);
                tronAddress.setTokens(tokenRealmList);
                tronAddress.setTransactions(transactionRealmList);
                return tronAddress;
        }
        return null;
    }
}
