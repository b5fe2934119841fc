/*
 * Checks the wallet part of MainActivity. On the My wallets tab, stored wallets are listed, open
 * the detail screen or are deleted, and the create and import buttons start the network screen. On
 * the wallet apps tab, a tapped entry opens a dialog. openWallets starts MainActivity with the
 * extra that opens My wallets, makes it visible and idles the main looper so the list is filled
 * before any check. The 3000dp-tall screen from @Config lets the lists lay out their rows, so
 * getChildAt(0) finds one.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.activity.MyWalletNetworkActivity;
import ralvanex.defioverview.activity.WalletDetailActivity;
import ralvanex.defioverview.enums.WalletsEnum;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.model.MyWalletDao;
import ralvanex.defioverview.utils.wallets.NetworkIconUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class WalletDefiFragmentTest {

    /** MainActivity as the wallet screens return to it: on the "My wallets" tab. */
    private static MainActivity openWallets() {
        Intent intent = new Intent().putExtra("ralvanex.defioverview-wallet-mywallet-fragment", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsStoredWalletsOpensCreatesImportsAndDeletes() {
        // One wallet is generated and stored before MainActivity opens, so the list shows it as
        // Wallet 1 with its address.
        MyWallet wallet = NetworkIconUtils.generateAddress("password1", null, 1);
        MainActivity activity = openWallets();
        RecyclerView list = activity.findViewById(R.id.wallets_list);
        assertTrue(ScreenTestSupport.visibleTexts(list).containsAll(java.util.List.of("Wallet 1", wallet.getAddress())));

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(wallet.getAddress(), detail.getStringExtra("ralvanex.defioverview-wallet-file-detail-address"));
        // The detail screen receives the wallet's address and the network name ICON as extras.
        assertEquals("ICON", detail.getStringExtra("ralvanex.defioverview-wallet-file-detail-network"));

        activity.findViewById(R.id.wallet_create).performClick();
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWalletNetworkActivity.class.getName(), create.getComponent().getClassName());
        assertTrue(create.getBooleanExtra("ralvanex.defioverview-wallet-detail-create", false));
        activity.findViewById(R.id.wallet_import).performClick();
        // Import starts the same screen with the create flag false. The default of true passed
        // here makes the check fail if the extra were absent.
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("ralvanex.defioverview-wallet-detail-create", true));

        list.getChildAt(0).findViewById(R.id.wallet_delete).performClick();
        // The delete takes effect only after yes in the confirm dialog. The store is then empty
        // and the empty notice shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.wallet_remove_yes).performClick();
        assertTrue(MyWalletDao.findAllWallets().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.walletEmpty).getVisibility());
    }

    @Test
    public void walletAppsDirectoryShowsTheTappedWallet() {
        MainActivity activity = openWallets();
        activity.findViewById(R.id.navigation_woverview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.wallet_list);
        // The first adapter entry is a WalletsEnum, and its name must match the name in the dialog
        // the click opens.
        WalletsEnum first = (WalletsEnum) list.getAdapter().getItem(0);
        list.performItemClick(null, 0, 0);
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.wallet_name);
        assertEquals(first.name, name.getText().toString());
    }
}
