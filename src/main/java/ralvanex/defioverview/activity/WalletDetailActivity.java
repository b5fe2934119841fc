/*
 * Shows one stored wallet, found by the address and network passed in the launching Intent, and
 * offers actions on it: renaming, copying the address, revealing and copying the key after a
 * password, QR codes, tracking, block explorers, backup export, signing and deletion. onCreate
 * fills the labels and wires the buttons, then createFakeListMenu builds the explorer, action and
 * advanced rows from views made by createMenuItem. Each pop-up is held in one of four Dialog
 * fields, so opening one dismisses any earlier instance of that kind, and onPause closes them all.
 * The backup path goes through checkPermission, then onRequestPermissionsResult if a prompt was
 * needed, and ends in exportWallet, which reads the password from the backup dialog still held in
 * showPKDialog.
 */
package ralvanex.defioverview.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;

import ralvanex.defioverview.R;
import ralvanex.defioverview.asynctask.CreateWalletTask;
import ralvanex.defioverview.asynctask.ExportWalletTask;
import ralvanex.defioverview.enums.ExplorersEnum;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.model.MyWalletDao;
import ralvanex.defioverview.type.explorer.CryptoAddress;
import ralvanex.defioverview.utils.CryptoAddressUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * The state below is filled in onCreate. myWallet stays null when the Intent has no address or the
 * lookup finds no wallet, and in that case no button on the screen gets a listener.
 */
public class WalletDetailActivity extends AppCompatActivity {

    /**
     * Request code for the write-storage prompt. checkPermission and onRequestPermissionsResult
     * both match on it, and both ignore any other code.
     */
    private static final int PERMISSIONS_REQUEST_WRITE_FILE = 1;

    /**
     * Holds the activity itself, so anonymous listeners can reach it without writing
     * WalletDetailActivity.this.
     */
    private Context context;
    /**
     * Taken from the Intent extras. It is set to an empty string first, but becomes null if the
     * extra is missing. The address-copy, tracking and explorer actions use this value, not the
     * wallet's stored address.
     */
    private String address;
    /**
     * Network name from the Intent. The tracking item looks it up with NetworkEnum.getByName,
     * while the explorer, backup and sign rows use the wallet's stored network instead.
     */
    private String network;
    /**
     * Export destination, the public Downloads directory, which exportWallet hands to
     * ExportWalletTask.
     */
    private File walletFile;
    private InputMethodManager imm;
    private ClipboardManager clipboard;
    /**
     * Wallet record found by address and network. It is read and written only through its
     * realmGet$/realmSet$ accessors.
     */
    private MyWallet myWallet;
    /**
     * Each Dialog field holds the latest pop-up of its kind, so it can be dismissed before a new
     * one is built and closed again in onPause. showQRDialog is shared by the address QR and key
     * QR buttons.
     */
    private Dialog nameDialog;
    private Dialog deleteDialog;
    private Dialog showPKDialog;
    private Dialog showQRDialog;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_detail_address);
        context = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Resolved once here, so the export path needs no further directory lookup.
        walletFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Defaults for when there is no Intent; the getStringExtra calls below can still overwrite
        // them with null.
        network = "";
        address = "";
        final Intent intent = getIntent();
        if (intent != null) {
            address = intent.getStringExtra("ralvanex.defioverview-wallet-file-detail-address");
            network = intent.getStringExtra("ralvanex.defioverview-wallet-file-detail-network");
            // Without an address nothing is filled or wired. Only the custom-tabs set-up at the
            // end still runs.
            if (address != null) {
                myWallet = MyWalletDao.findWallet(address, network);
                // A failed lookup, meaning an unknown address/network pair, also leaves every
                // label and button inert, because all of the wiring below reads myWallet.
                if (myWallet != null) {
                    final TextView detailName = findViewById(R.id.wallet_detail_name);
                    detailName.setText(myWallet.realmGet$name());

                    // Rename flow. Any earlier name dialog is dismissed, and a new one is
                    // prefilled with the current name with the cursor placed at its end.
                    findViewById(R.id.edit_name).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            if (nameDialog != null) {
                                nameDialog.dismiss();
                            }
                            nameDialog = new Dialog(context);
                            nameDialog.setTitle(context.getString(R.string.wallet_dialog_name));
                            nameDialog.setContentView(R.layout.wallet_dialog_name);
                            nameDialog.setCanceledOnTouchOutside(true);
                            // Tapping outside or pressing back cancels the dialog, and
                            // resetNameDialog then dismisses it.
                            nameDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    resetNameDialog();
                                }
                            });

                            // Makes the dialog window full width and as tall as its content. The
                            // same three-step pattern repeats for every dialog below.
                            final WindowManager.LayoutParams layoutParams = nameDialog.getWindow().getAttributes();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            nameDialog.getWindow().setAttributes(layoutParams);

                            final EditText nameText = nameDialog.findViewById(R.id.wallet_dialog_name_change);
                            nameText.setText(myWallet.realmGet$name());
                            nameText.setSelection(nameText.getText().length());
                            nameDialog.findViewById(R.id.wallet_dialog_name_confirm).setOnClickListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(final View view) {
                                    // Empty text is rejected: the error view is shown and the
                                    // dialog stays open. Any other text, including only spaces, is
                                    // saved on the wallet, persisted with updateOrCreateWallet,
                                    // copied into the header label, and then the dialog closes.
                                    if (!nameText.getText().toString().isEmpty()) {
                                        myWallet.realmSet$name(nameText.getText().toString());
                                        MyWalletDao.updateOrCreateWallet(myWallet);
                                        detailName.setText(myWallet.realmGet$name());
                                        resetNameDialog();
                                    } else {
                                        nameDialog.findViewById(R.id.wallet_dialog_name_error).setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                            nameDialog.findViewById(R.id.wallet_dialog_name_cancel).setOnClickListener(new View.OnClickListener() {
                                 public void onClick(final View view) {
                                     resetNameDialog();
                                }
                            });
                            nameDialog.show();
                        }
                    });

                    final TextView detailNetwork = findViewById(R.id.wallet_detail_network);
                    detailNetwork.setText(myWallet.realmGet$network());

                    final TextView detailAddress = findViewById(R.id.wallet_detail_address);
                    detailAddress.setText(myWallet.realmGet$address());
                    // Tapping the address row puts the Intent's address on the clipboard under the
                    // label ADDRESS. The toast text is built from the stored address instead.
                    findViewById(R.id.wallet_detail_address_layout).setOnClickListener(new View.OnClickListener() {
                         @Override
                        public void onClick(final View view) {
                            final ClipData clip = ClipData.newPlainText("ADDRESS", address);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, "ETH:" + myWallet.realmGet$address() + " was copied to clipboard.", Toast.LENGTH_SHORT).show();
                        }
                    });

                    final TextView detailPK = findViewById(R.id.wallet_detail_pk);
                    // The key is never loaded in this method; the row starts as a fixed mask of
                    // asterisks.
                    detailPK.setText("********************************");
                    findViewById(R.id.wallet_detail_pk_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // Copying only happens while the copy icon is visible. This class
                            // never changes that visibility, so until it becomes visible a tap
                            // does nothing. When copying is allowed, whatever text the key row
                            // currently holds is copied under the label PK.
                            if (findViewById(R.id.wallet_detail_pk_copy).getVisibility() == View.VISIBLE) {
                                final ClipData clip = ClipData.newPlainText("PK", ((TextView) findViewById(R.id.wallet_detail_pk)).getText().toString());
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(context, "Private Key was copied to clipboard.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // Key-reveal flow. The password dialog cannot be closed by touching outside
                    // it. Back still cancels it, and the empty cancel listener adds nothing beyond
                    // the default dismissal.
                    findViewById(R.id.keyShow).setOnClickListener(new View.OnClickListener() {
                         @Override
                        public void onClick(final View view) {
                            if (showPKDialog != null) {
                                showPKDialog.dismiss();
                            }
                            showPKDialog = new Dialog(context);
                            showPKDialog.setTitle(context.getString(R.string.wallet_dialog_password));
                            showPKDialog.setContentView(R.layout.wallet_dialog_password);
                            showPKDialog.setCanceledOnTouchOutside(false);
                            showPKDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                }
                            });

                            final WindowManager.LayoutParams layoutParams = showPKDialog.getWindow().getAttributes();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            showPKDialog.getWindow().setAttributes(layoutParams);
                            // Each new dialog starts with its error view hidden.
                            showPKDialog.findViewById(R.id.wallet_dialog_password_error).setVisibility(View.GONE);
                            showPKDialog.findViewById(R.id.wallet_dialog_password_confirm).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    final EditText passwordText = showPKDialog.findViewById(R.id.wallet_dialog_password_unlock);
                                    final String password = passwordText.getText().toString();

                                    // The form is swapped for the progress view before the task
                                    // starts. The password is then passed as the task's single
                                    // argument, and the task also receives the wallet and this
                                    // same dialog instance.
                                    showPKDialog.findViewById(R.id.wallet_unlock_main).setVisibility(View.GONE);
                                    showPKDialog.findViewById(R.id.wallet_unlock_unlocking).setVisibility(View.VISIBLE);
                                    showPKDialog.setCanceledOnTouchOutside(false);

                                    CreateWalletTask task = new CreateWalletTask(WalletDetailActivity.this, myWallet, showPKDialog);
                                    task.execute(new String[]{password});
                                }
                            });
                            showPKDialog.findViewById(R.id.wallet_dialog_password_cancel).setOnClickListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(final View view) {
                                    resetPKDialog();
                                }
                            });
                            showPKDialog.show();
                        }
                    });

                    // Address QR. The label names the stored network, and both the text and the
                    // code show the stored address.
                    findViewById(R.id.addressQR).setOnClickListener(new View.OnClickListener() {
                         @Override
                        public void onClick(final View view) {
                            if (showQRDialog != null) {
                                showQRDialog.dismiss();
                            }
                            showQRDialog = new Dialog(context);
                            showQRDialog.setTitle(context.getString(R.string.wallet_qr_title));
                            showQRDialog.setContentView(R.layout.wallet_dialog_qr);
                            showQRDialog.setCanceledOnTouchOutside(true);
                            showQRDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    resetQRDialog();
                                }
                            });

                            final WindowManager.LayoutParams layoutParams = showQRDialog.getWindow().getAttributes();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            showQRDialog.getWindow().setAttributes(layoutParams);

                            final TextView qrLabel = showQRDialog.findViewById(R.id.wallet_qr_label);
                            final TextView qrText = showQRDialog.findViewById(R.id.wallet_qr_text);
                            qrLabel.setText(context.getString(R.string.wallet_qr_address_label, myWallet.realmGet$network()));
                            qrText.setText(myWallet.realmGet$address());
                            try {
                                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                                // Encodes the address as a 400 by 400 pixel QR bitmap. If encoding
                                // throws, the stack trace is printed and the dialog still opens,
                                // with the image view left as the layout defines it.
                                Bitmap bitmap = barcodeEncoder.encodeBitmap(myWallet.realmGet$address(), BarcodeFormat.QR_CODE, 400, 400);
                                ImageView imageViewQrCode = showQRDialog.findViewById(R.id.wallet_qr_code);
                                imageViewQrCode.setImageBitmap(bitmap);
                            } catch(Exception e) {
                                e.printStackTrace();
                            }

                            showQRDialog.findViewById(R.id.wallet_qr_close).setOnClickListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(final View view) {
                                    resetQRDialog();
                                }
                            });
                            showQRDialog.show();
                        }
                    });

                    // Key QR. It reuses the QR field and layout but reads its content from the key
                    // row on screen rather than from the wallet. Until that row's text changes, it
                    // therefore encodes the asterisk mask.
                    findViewById(R.id.keyQR).setOnClickListener(new View.OnClickListener() {
                         @Override
                        public void onClick(final View view) {
                            if (showQRDialog != null) {
                                showQRDialog.dismiss();
                            }
                            showQRDialog = new Dialog(context);
                            showQRDialog.setTitle(context.getString(R.string.wallet_qr_title));
                            showQRDialog.setContentView(R.layout.wallet_dialog_qr);
                            showQRDialog.setCanceledOnTouchOutside(true);
                            showQRDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    resetQRDialog();
                                }
                            });

                            final WindowManager.LayoutParams layoutParams = showQRDialog.getWindow().getAttributes();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            showQRDialog.getWindow().setAttributes(layoutParams);

                            final TextView qrLabel = showQRDialog.findViewById(R.id.wallet_qr_label);
                            final TextView qrText = showQRDialog.findViewById(R.id.wallet_qr_text);
                            // This lookup runs at tap time, so it picks up whatever the key row
                            // shows at that moment.
                            final TextView detailPK = findViewById(R.id.wallet_detail_pk);
                            qrLabel.setText(R.string.wallet_qr_key_label);
                            qrText.setText(detailPK.getText().toString());
                            try {
                                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                                // The code is encoded from qrText, so the shown text and the image
                                // always carry the same string.
                                Bitmap bitmap = barcodeEncoder.encodeBitmap(qrText.getText().toString(), BarcodeFormat.QR_CODE, 400, 400);
                                ImageView imageViewQrCode = showQRDialog.findViewById(R.id.wallet_qr_code);
                                imageViewQrCode.setImageBitmap(bitmap);
                            } catch(Exception e) {
                                e.printStackTrace();
                            }

                            showQRDialog.findViewById(R.id.wallet_qr_close).setOnClickListener(new View.OnClickListener() {
                                 @Override
                                public void onClick(final View view) {
                                    resetQRDialog();
                                }
                            });

                            showQRDialog.show();
                        }
                    });

                    // Only reached when a wallet was found, because every row it builds reads
                    // myWallet.
                    createFakeListMenu();
                }
            }

            // Runs whenever an Intent is present, even when no wallet was found.
            CustomTabsUtils.initChromeTabs(context);
        }
    }

    /**
     * Rebuilds all three lists from scratch. removeAllViews on each layout keeps a second call
     * from adding the items twice.
     */
    private void createFakeListMenu() {
        final LinearLayout linearLayout = findViewById(R.id.wallet_detail_explorers);
        linearLayout.removeAllViews();

        // Tracking is offered only when the Intent's network is in NetworkEnum's tracker-supported
        // list. Otherwise the item is dimmed and its listener does nothing.
        final boolean isAllowedToTrack = NetworkEnum.getTrackerSupported().contains(NetworkEnum.getByName(network));
        createFakeItemMenuRestricted(linearLayout, R.drawable.w_contacts, getString(R.string.title_wallet_address_tracking), new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (isAllowedToTrack) {
                    // This local shadows the address field. Its value is only tested for null, and
                    // that result is passed on as the TRACKER_SAVED extra.
                    final CryptoAddress address = CryptoAddressUtils.getCryptoAddress(WalletDetailActivity.this.address, NetworkEnum.getByName(network), true);
                    final Intent intent = new Intent(WalletDetailActivity.this, TrackerAddActivity.class);
                    intent.putExtra("ralvanex.defioverview-tracker-TRACKER_ADDRESS", WalletDetailActivity.this.address);
                    intent.putExtra("ralvanex.defioverview-tracker-TRACKER_NETWORK", network);
                    intent.putExtra("ralvanex.defioverview-tracker-TRACKER_SAVED", (address != null));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    WalletDetailActivity.this.startActivity(intent);
                }
            }
        }, isAllowedToTrack);

        // Adds one row per explorer listed for the wallet's stored network. Each row opens that
        // explorer's link built from the Intent address.
        for (final ExplorersEnum explorer : ExplorersEnum.getByNetwork(NetworkEnum.getByName(myWallet.realmGet$network()))) {
            createFakeItemMenu(linearLayout, explorer.getLogo(), explorer.getName(), new View.OnClickListener() {
                public void onClick(final View view) {
                    RequestUtils.websiteVisitRequest(context, explorer.getLink(address));
                }
            });
        }

        final LinearLayout linearLayoutActions = findViewById(R.id.wallet_detail_actions);
        linearLayoutActions.removeAllViews();

        // TRON wallets get no backup row at all. For other networks, the backup row opens a
        // password dialog whose confirm button goes through the permission check before
        // exportWallet runs.
        if (!myWallet.realmGet$network().equals(NetworkEnum.TRON.getName())) {
            createFakeItemMenu(linearLayoutActions, R.drawable.p_export, getString(R.string.backup), new View.OnClickListener() {
                public void onClick(final View view) {
                    if (showPKDialog != null) {
                        showPKDialog.dismiss();
                    }
                    showPKDialog = new Dialog(context);
                    showPKDialog.setTitle(context.getString(R.string.wallet_dialog_password));
                    showPKDialog.setContentView(R.layout.wallet_dialog_password);
                    showPKDialog.setCanceledOnTouchOutside(false);
                    showPKDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                        }
                    });

                    final WindowManager.LayoutParams layoutParams = showPKDialog.getWindow().getAttributes();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    showPKDialog.getWindow().setAttributes(layoutParams);
                    showPKDialog.findViewById(R.id.wallet_dialog_password_error).setVisibility(View.GONE);
                    showPKDialog.findViewById(R.id.wallet_dialog_password_confirm).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // The password is not read here. exportWallet reads it later from
                            // showPKDialog, once write permission is held.
                            checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_WRITE_FILE);
                        }
                    });
                    showPKDialog.findViewById(R.id.wallet_dialog_password_cancel).setOnClickListener(new View.OnClickListener() {
                         @Override
                        public void onClick(final View view) {
                            resetPKDialog();
                        }
                    });
                    showPKDialog.show();
                }
            });
        }
        // The delete row is added for every network.
        createFakeItemMenu(linearLayoutActions, R.drawable.delete, getString(R.string.wallet_remove_title), new View.OnClickListener() {
            public void onClick(final View view) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                deleteDialog = new Dialog(context);
                deleteDialog.setTitle(context.getString(R.string.wallet_remove_title));
                deleteDialog.setContentView(R.layout.wallet_dialog_remove);
                deleteDialog.setCanceledOnTouchOutside(true);

                final TextView textLabel = deleteDialog.findViewById(R.id.wallet_remove_label);
                textLabel.setText(context.getString(R.string.wallet_remove_label, myWallet.realmGet$name()));

                deleteDialog.findViewById(R.id.wallet_remove_yes).setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(final View view) {
                        // Deletes by address alone, without the network. It then closes the
                        // dialog, reports removal using the name still held in myWallet, and
                        // leaves the screen with onBackPressed.
                        MyWalletDao.deleteWallet(myWallet.realmGet$address());

                        resetDeleteDialog();
                        Toast.makeText(context, context.getString(R.string.wallet_detail_removed, myWallet.realmGet$name()), Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
                deleteDialog.findViewById(R.id.wallet_remove_no).setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(final View view) {
                        resetDeleteDialog();
                    }
                });
                // Cancelling by back or by an outside tap closes the dialog the same way the No
                // button does.
                deleteDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        resetDeleteDialog();
                    }
                });
                final WindowManager.LayoutParams layoutParams = deleteDialog.getWindow().getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                deleteDialog.getWindow().setAttributes(layoutParams);

                deleteDialog.show();
            }
        });

        final LinearLayout linearLayoutAdvanced = findViewById(R.id.wallet_detail_advanced);
        linearLayoutAdvanced.removeAllViews();

        // Signing is active only for ETHEREUM wallets. The dimming flag and the listener test the
        // same condition, so tapping the dimmed item does nothing. When active, the listener opens
        // WalletSignActivity with the same address and network extras this screen received.
        createFakeItemMenuRestricted(linearLayoutAdvanced, R.drawable.sign, getString(R.string.wallet_detail_sign), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkEnum.getByName(myWallet.realmGet$network()) == NetworkEnum.ETHEREUM) {
                    final Intent intentSign = new Intent(context, WalletSignActivity.class);
                    intentSign.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentSign.putExtra("ralvanex.defioverview-wallet-file-detail-address", address);
                    intentSign.putExtra("ralvanex.defioverview-wallet-file-detail-network", network);
                    context.startActivity(intentSign);
                }
            }
        }, NetworkEnum.getByName(myWallet.realmGet$network()) == NetworkEnum.ETHEREUM);

        // The offline item is always dimmed, because enabled is passed as false, and its listener
        // has an empty body.
        createFakeItemMenuRestricted(linearLayoutAdvanced, R.drawable.offline, getString(R.string.wallet_detail_offline), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }, false);
    }

    /**
     * Adds a menu entry at the default full opacity.
     */
    private void createFakeItemMenu(final LinearLayout layout, final int logo, final String name, final View.OnClickListener onClickListener) {
        layout.addView(createMenuItem(layout, logo, name, onClickListener));
    }

    /**
     * Sets opacity to 1 when enabled and 0.6 when not. The click listener is attached either way,
     * so callers check the condition inside their listener, as the tracking and sign items do.
     */
    private void createFakeItemMenuRestricted(final LinearLayout layout, final int logo, final String name, final View.OnClickListener onClickListener, final boolean enabled) {
        final View view = createMenuItem(layout, logo, name, onClickListener);
        if (enabled) {
            view.setAlpha(1);
        } else {
            view.setAlpha((float) 0.6);
        }
        layout.addView(view);
    }

    /**
     * Inflates one row with attachToRoot set to false. The parent supplies the layout parameters,
     * but the view is not added until a caller runs addView. The caller's listener goes on the
     * whole row.
     */
    private View createMenuItem(final LinearLayout layout, final int logo, final String name, final View.OnClickListener onClickListener) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.wallet_menu_item, layout, false);
        ViewUtils.setItemBackground(context, view);
        final ImageView logoImage = view.findViewById(R.id.item_logo);
        final TextView itemText = view.findViewById(R.id.item_name);
        view.setOnClickListener(onClickListener);

        // The logo argument is mapped through LogoProvider to a drawable id. Glide loads that
        // drawable into the icon, scaled with fitCenter.
        final int resourceId = LogoProvider.getDrawableId(context, logo);
        final RequestBuilder<Drawable> glideImage = Glide.with(context).load(resourceId).fitCenter();
        glideImage.into(logoImage);

        itemText.setText(name);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home arrow behaves like Back, and the guide item opens this screen's guide page. Any
        // other item goes to the default handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_guide_info:
                RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_MY_WALLET_DETAIL.url());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.info_menu, menu);
        return true;
    }

    @Override
    protected void attachBaseContext(final Context newBase) {
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportActionBar().setTitle(getString(R.string.title_wallet_my_wallet_beta));
        mFirebaseAnalytics.logEvent("Wallet_Detail__Add_Activity", null);
    }

    @Override
    protected void onPause() {
        resetPKDialog();
        resetQRDialog();
        resetNameDialog();
        resetDeleteDialog();
        super.onPause();
    }

    /**
     * Null-safe dismiss. The field is not cleared, so a later call dismisses the same instance
     * again. The three reset methods below follow the same pattern.
     */
    private void resetPKDialog() {
        if (showPKDialog != null) {
            showPKDialog.dismiss();
        }
    }

    private void resetQRDialog() {
        if (showQRDialog != null) {
            showQRDialog.dismiss();
        }
    }

    private void resetNameDialog() {
        if (nameDialog != null) {
            nameDialog.dismiss();
        }
    }

    private void resetDeleteDialog() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    /**
     * If permission is already granted, the export runs at once. Otherwise the system prompt is
     * requested, and onRequestPermissionsResult continues the flow. No other request code does
     * anything here.
     */
    private void checkPermission(final String permission, final int requestCode) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_WRITE_FILE: {
                // Check if we have permission
                int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    // If we do not have permission, ask
                    ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSIONS_REQUEST_WRITE_FILE);
                } else {
                    exportWallet();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_WRITE_FILE: {
                // An empty result array, which Android returns when the request is interrupted,
                // counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    exportWallet();
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Must run only after the backup dialog has been built. It reads the typed password from
     * showPKDialog, switches that dialog to the progress view, and starts ExportWalletTask with
     * the wallet, the Downloads folder and the dialog, passing the password as the task's single
     * argument.
     */
    private void exportWallet() {
        final EditText passwordText = showPKDialog.findViewById(R.id.wallet_dialog_password_unlock);
        final String password = passwordText.getText().toString();

        showPKDialog.findViewById(R.id.wallet_unlock_main).setVisibility(View.GONE);
        showPKDialog.findViewById(R.id.wallet_unlock_unlocking).setVisibility(View.VISIBLE);
        showPKDialog.setCanceledOnTouchOutside(false);

        ExportWalletTask task = new ExportWalletTask(context, myWallet, walletFile, showPKDialog);
        task.execute(new String[]{password});
    }

}
