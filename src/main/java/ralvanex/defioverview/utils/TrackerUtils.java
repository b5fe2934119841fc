/*
 * Holds a fixed table from lowercased token contract addresses to token ids. Also builds a
 * full-width dialog whose three buttons open block-explorer pages for one address through
 * RequestUtils. createETHExplorerDialog dismisses the dialog passed in and returns a new one
 * without showing it. The caller must keep the return value and pass it back on the next call, so
 * that only one dialog stays open.
 */
package ralvanex.defioverview.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ralvanex.defioverview.R;

public class TrackerUtils {

    private static final String etherscanUrl = "https://etherscan.io/address/";
    private static final String ethplorerUrl = "https://ethplorer.io/address/";
    private static final String blockscoutUrl = "https://blockscout.com/eth/mainnet/address/";

    public static final Map<String, String> TOKEN_MAP;

    static {
        // Keys are lowercased on insert, so lookups must lowercase the address first; the wrapped
        // map throws on any attempt to modify it.
        Map<String, String> map = new HashMap<>();
        map.put("0x1f9840a85d5af5bf1d1762f925bdaddc4201f984".toLowerCase(), "uniswap");
        map.put("0x0bc529c00C6401aEF6D220BE8C6Ea1667F6Ad93e".toLowerCase(), "yearn-finance");
        // contract address - coingecko token id
        TOKEN_MAP = Collections.unmodifiableMap(map);
    }

    public static Dialog createETHExplorerDialog(final Context context, Dialog explorerDialog, final String checkedAddress) {
        // dismiss previous dialog
        if (explorerDialog != null)
            dismissDialog(explorerDialog);

        // create and set full width
        explorerDialog = new Dialog(context);
        explorerDialog.setTitle("Ethereum explorers");
        explorerDialog.setContentView(R.layout.tracker_dialog_explorer);
        explorerDialog.setCanceledOnTouchOutside(true);
        // A final copy is needed because the parameter is reassigned above and anonymous listeners
        // can only capture effectively final variables.
        final Dialog finalExplorerDialog = explorerDialog;
        explorerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissDialog(finalExplorerDialog);
            }
        });
        // The width is forced to MATCH_PARENT so the dialog spans the screen instead of wrapping
        // its content.
        WindowManager.LayoutParams layoutParams = explorerDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        explorerDialog.getWindow().setAttributes(layoutParams);

        // set explorer and closing buttons
        explorerDialog.findViewById(R.id.etherscan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(context, etherscanUrl + checkedAddress);

            }
        });
        explorerDialog.findViewById(R.id.ethplorer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(context, ethplorerUrl + checkedAddress);

            }
        });
        explorerDialog.findViewById(R.id.blockscout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(context, blockscoutUrl + checkedAddress);

            }
        });
        explorerDialog.findViewById(R.id.tracker_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(finalExplorerDialog);

            }
        });


        return explorerDialog;
    }

    /**
     * Null-tolerant dismiss shared by the previous-dialog cleanup and by the cancel and close
     * paths.
     */
    private static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
