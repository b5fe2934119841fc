/*
 * Shows every CryptoBookEnum entry in a RecyclerView through an ad-aware adapter, and opens a
 * detail dialog when the adapter calls back with a chosen book. The dialog fills in the book's
 * name, authors, description and cover from the enum. Its buttons open the free, Amazon and
 * Twitter links through RequestUtils. The scroll position is saved in onPause and restored in
 * onResume, and any open dialog is dismissed on pause.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.InfoBookRecycleAdapterWithAds;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.CryptoBookEnum;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class InfoBooksFragment extends Fragment {

    /**
     * Shared key: it is passed to the adapter in onCreateView and to AdMob.destroyNativeAds in
     * onDestroyView, so both calls refer to the same set of native ads.
     */
    private static final String TAG = "INFO_BOOKS";

    private RecyclerView booksRecyclerView;
    /**
     * Layout manager state captured in onPause; it stays null until the first pause, so the first
     * onResume restores nothing.
     */
    private Parcelable listViewState;
    /**
     * At most one book dialog is kept here; createDialog dismisses the old one and resetDialog
     * clears it to null.
     */
    private Dialog dialog;

    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;

    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives the activity; createDialog falls back to it when
        // getActivity() returns null, and Glide and the link handlers always use it.
        context = getActivity().getApplicationContext();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Clears views left in the container before the new layout is inflated with attachToRoot
        // set to false.
        if (container != null) {
            container.removeAllViews();
        }
        view = inflater.inflate(R.layout.info_fragment_books, container, false);

        booksRecyclerView = view.findViewById(R.id.info_list);
        // Books appear in enum declaration order, and createDialog is the item click callback.
        InfoBookRecycleAdapterWithAds adapter = new InfoBookRecycleAdapterWithAds(context, Arrays.asList(CryptoBookEnum.values()),
                this::createDialog, TAG);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        booksRecyclerView.setLayoutManager(llm);
        booksRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return view;
    }

    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        mFirebaseAnalytics.logEvent("Info__Books_Fragment", null);
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_info));
        // Runs after setAdapter in onCreateView, so the list returns to the scroll position saved
        // by the last onPause.
        if (listViewState != null && booksRecyclerView.getLayoutManager() != null)
            booksRecyclerView.getLayoutManager().onRestoreInstanceState(listViewState);
    }

    private void createDialog(CryptoBookEnum bookEnum) {
        // Dismissing first keeps repeated taps from stacking dialogs on top of each other.
        if (dialog != null) dialog.dismiss();
        Context context;
        // Prefers the attached activity as the dialog's context, otherwise the application context
        // stored in onCreate.
        if (getActivity() == null)
            context = this.context;
        else
            context = getActivity();

        dialog = new Dialog(context);
        dialog.setTitle(context.getString(R.string.book_dialog));
        dialog.setContentView(R.layout.info_book_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // Tapping outside cancels the dialog, and this listener clears the field so it does not
        // keep a closed dialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetDialog();
            }
        });
        ViewUtils.setItemBackgroundForView(this.context, dialog.findViewById(R.id.background_layout));
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Makes the dialog span the full window width and only as tall as its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        TextView bookName = dialog.findViewById(R.id.book_name);
        TextView bookAuthor = dialog.findViewById(R.id.book_author);
        TextView bookDescription = dialog.findViewById(R.id.book_description);
        ImageView bookLogo = dialog.findViewById(R.id.book_logo);

        View amazon = dialog.findViewById(R.id.book_amazon);
        View free = dialog.findViewById(R.id.book_free);
        View twitter = dialog.findViewById(R.id.book_twitter);

        // An empty free link leaves the button dimmed to 0.7 alpha with no click listener, so
        // tapping it does nothing.
        if (bookEnum.linkFree.isEmpty()) {
            free.setAlpha((float) 0.7);
        } else {
            free.setAlpha((float) 1);
            free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestUtils.websiteVisitRequest(InfoBooksFragment.this.context, bookEnum.linkFree);
                }
            });
        }

        amazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(InfoBooksFragment.this.context, bookEnum.linkAmazon);
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(InfoBooksFragment.this.context, bookEnum.linkTwitter);
            }
        });

        Glide.with(this.context)
                .load(bookEnum.logo)
                .fitCenter()
                .into(bookLogo);
        bookName.setText(bookEnum.name);
        bookAuthor.setText(bookEnum.authors);
        // The description is a string resource id resolved here, while name and authors are set as
        // they are.
        bookDescription.setText(context.getString(bookEnum.description));
        dialog.findViewById(R.id.book_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog();
            }
        });
        dialog.show();
    }

    @Override
    public void onPause() {
        // Dismisses any open dialog so it does not outlive the paused screen, then saves the list
        // position for onResume.
        resetDialog();
        if (booksRecyclerView.getLayoutManager() != null)
            listViewState = booksRecyclerView.getLayoutManager().onSaveInstanceState();
        super.onPause();
    }

    /**
     * Can be called more than once: after the first call the field is null and nothing happens.
     */
    private void resetDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the guide item is handled; for every item the return value comes from super.
        switch (item.getItemId()) {
            case R.id.menu_guide_info:
                RequestUtils.websiteVisitRequest(context, GuideChapterEnum.INFO_BOOKS.url());
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same TAG the adapter was built with in onCreateView.
        AdMob.destroyNativeAds(TAG);
    }
}
