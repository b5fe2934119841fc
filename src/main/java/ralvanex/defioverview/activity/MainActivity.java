/*
 * Hosts the app's navigation drawer and swaps screen fragments into R.id.fragment_layout. onCreate
 * clears old cached requests, records the current night-mode setting, wires the toolbar to the
 * drawer and shows either the wallet or the home fragment based on an intent extra. Drawer items
 * either replace the fragment and push it onto the back stack, or start an outside action (web
 * page, email, settings, exit) without changing the fragment. onRestart recreates the activity
 * when the night setting changed while it was stopped, and onResume applies the night mode and
 * requests exchange rates.
 */
package ralvanex.defioverview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;

import ralvanex.defioverview.R;
import ralvanex.defioverview.fragments.AboutFragment;
import ralvanex.defioverview.fragments.AcquireFragment;
import ralvanex.defioverview.fragments.AdoptionFragment;
import ralvanex.defioverview.fragments.DAppsFragment;
import ralvanex.defioverview.fragments.DefiFragment;
import ralvanex.defioverview.fragments.HomeFragment;
import ralvanex.defioverview.fragments.InfoFragment;
import ralvanex.defioverview.fragments.LoanFragment;
import ralvanex.defioverview.fragments.NewsFragment;
import ralvanex.defioverview.fragments.PortfolioFragment;
import ralvanex.defioverview.fragments.WalletFragment;
import ralvanex.defioverview.fragments.YieldFragment;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;

public class MainActivity extends AppCompatActivity {

    private Context context;

    /**
     * Public static flags shared across the app; onCreate resets only showLoansDescription to
     * true.
     */
    public static boolean showYieldDescription = true;
    public static boolean showLoansDescription = true;

    /**
     * Night setting seen when the activity was created; onRestart compares it against the stored
     * value.
     */
    boolean night;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Removes stale cached requests before any fragment can issue new ones.
        RequestCacheDao.deleteOldCachedRequests();
        // Read before setContentView so onRestart has a baseline to compare against.
        night = SharedPreferencesUtils.isThemeNight(context);
        setContentView(R.layout.main_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView nvDrawer = findViewById(R.id.nav_view);

        ActionBarDrawerToggle actionBarDrawerToggle =   new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        // Syncs the toolbar's drawer icon with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();

        setupDrawerContent(nvDrawer);
        // Home is marked checked even when the wallet fragment is the one shown first.
        nvDrawer.setCheckedItem(R.id.nav_home);

        FragmentManager fm = getSupportFragmentManager();
        Intent intent = getIntent();
        // Missing extra defaults to false, which shows the home fragment.
        boolean goto_mywallet = intent.getBooleanExtra("ralvanex.defioverview-wallet-mywallet-fragment", false);
        if(goto_mywallet){
            // The first fragment is not added to the back stack, so back from it leaves the
            // activity instead of showing an empty container.
            fm.beginTransaction().replace(R.id.fragment_layout, new WalletFragment(this)).commit();
        }
        else{
            fm.beginTransaction().replace(R.id.fragment_layout, new HomeFragment()).commit();
        }
        showLoansDescription = true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        boolean newNight = SharedPreferencesUtils.isThemeNight(context);
        if(night != newNight) {
            // Recreates the activity so the new theme is applied; night is then updated so the
            // next restart compares against the new value.
            recreate();
            night = newNight;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int theme = SharedPreferencesUtils.isThemeNight(context) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        // setDefaultNightMode applies to the whole app, not only this activity.
        AppCompatDelegate.setDefaultNightMode(theme);
        // Both callbacks are empty, so the result is not used here.
        WrappedGeckoAPI.getExchangeRates(() -> {}, () -> {});
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only with the drawer closed does it leave the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns true after a fragment swap and false for items that start an outside action, which
     * leave the current fragment and drawer as they are.
     */
    public boolean selectDrawerItem(MenuItem menuItem) {
        // Create a new fragment and specify the fragment to show based on nav item clicked
        Fragment fragment;
        switch(menuItem.getItemId()) {
            case R.id.nav_home:
                fragment = new HomeFragment();
                break;
            case R.id.nav_wallet:
                fragment = new WalletFragment(this);
                break;
            case R.id.nav_tracker:
                fragment = new PortfolioFragment();
                break;
            case R.id.nav_info:
                fragment = new InfoFragment();
                break;
            case R.id.nav_news:
                fragment = new NewsFragment();
                break;
            case R.id.nav_dapps:
                fragment = new DAppsFragment();
                break;
            case R.id.nav_defi:
                fragment = new DefiFragment();
                break;
            case R.id.nav_yield:
                fragment = new YieldFragment();
                break;
            case R.id.nav_loan:
                fragment = new LoanFragment();
                break;
            case R.id.nav_adoption:
                fragment = new AdoptionFragment();
                break;
            case R.id.nav_service:
                fragment = new AcquireFragment();
                break;
            case R.id.nav_about:
                fragment = new AboutFragment();
                break;
            case R.id.nav_guide:
                RequestUtils.websiteVisitRequest(context, getString(R.string.crab_guide));
                return false;
            case R.id.nav_email:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Recipient address comes from the nav_header_subtitle string resource.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.nav_header_subtitle)});
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_SUBJECT, "DeFi Overview");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // A chooser lets the user pick the mail app instead of opening a default.
                startActivity(Intent.createChooser(intent, ""));
                return false;
            case R.id.nav_settings:
                Intent settingsIntent = new Intent(this, SettingsActivity.class);
                context.startActivity(settingsIntent);
                return false;
            case R.id.nav_twitter:
                RequestUtils.websiteVisitRequest(context, "https://twitter.com/SampleApp");
                return false;
            case R.id.nav_facebook:
                RequestUtils.websiteVisitRequest(context, "https://www.facebook.com/sampleapp/");
                return false;
            case R.id.nav_instagram:
                RequestUtils.websiteVisitRequest(context, "https://www.instagram.com/sampleapp/");
                return false;
            case R.id.nav_medium:
                RequestUtils.websiteVisitRequest(context, "https://medium.com/@sampleapp-community");
                return false;
            case R.id.nav_tiktok:
                RequestUtils.websiteVisitRequest(context, "https://www.tiktok.com/@sampleapp");
                return false;
            case R.id.nav_website:
                RequestUtils.websiteVisitRequest(context, "https://sampleapp.example/home/");
                return false;
            case R.id.nav_exit:
                // Finishes this activity and the ones below it in the task that share its
                // affinity.
                finishAffinity();
                return false;
            default:
                fragment = null;
                break;
        }

        // Insert the fragment by replacing any existing fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each swap is added to the back stack under the fragment's toString name, so back returns
        // to the previous fragment.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_layout, fragment)
                .addToBackStack(fragment.toString())
                .commit();

        // Highlight the selected item
        menuItem.setChecked(true);
        // Close the navigation drawer
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);

        return true;
    }

    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // The result of selectDrawerItem is ignored and the item is always
                        // reported as handled.
                        selectDrawerItem(menuItem);
                        return true;
                    }
                });
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title is set only when an action bar exists.
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only forwards to the superclass; no result is handled here.
        super.onActivityResult(requestCode, resultCode, intent);
    }


}
