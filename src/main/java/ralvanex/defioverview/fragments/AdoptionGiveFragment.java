/*
 * Builds a screen of six collapsible sections, each filled with AdoptionGiveEnum entries of one
 * numeric category, plus an intro section that has no list. onCreateView inflates the layout and
 * calls generateList once per category to fill each section's LinearLayout with item rows. It then
 * attaches label listeners through showList and info-icon listeners through showInfoText, all of
 * which only change visibility. Each row switches between a long description with vertical link
 * icons and a short description with horizontal ones; setTwitter and setHome load the icons and
 * open links through RequestUtils. generateList and showList look up views in the view field, so
 * onCreateView assigns it before calling them.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.enums.AdoptionGiveEnum;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class AdoptionGiveFragment extends Fragment {


    /**
     * Root of the inflated layout, assigned in onCreateView; generateList and showList find their
     * containers inside it by id.
     */
    private View view;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Application context, used for Glide loads, row backgrounds and link requests; strings are
     * instead read through getActivity().
     */
    private Context context;

    TextView introLabel;
    TextView earnLabel;
    TextView faucetLabel;
    TextView miningLabel;
    TextView contentLabel;
    TextView lotteryLabel;
    TextView cashbackLabel;

    ImageView introInfo;
    ImageView earnInfo;
    ImageView faucetInfo;
    ImageView miningInfo;
    ImageView contentInfo;
    ImageView lotteryInfo;
    ImageView cashbackInfo;

    TextView introText;
    TextView earnText;
    TextView faucetText;
    TextView miningText;
    TextView contentText;
    TextView lotteryText;
    TextView cashbackText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() must be non-null here, which holds once the fragment is attached and
        // onCreate runs.
        context = getActivity().getApplicationContext();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        CustomTabsUtils.initChromeTabs(context);
        // Without this, the fragment manager never calls onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Removes any views already in the container before the new layout is inflated; a null
        // container is skipped.
        if (container != null) {
            container.removeAllViews();
        }

        // attachToRoot is false because the fragment manager adds the returned view itself.
        view = inflater.inflate(R.layout.adoption_give_fragment, container, false);


        introLabel = view.findViewById(R.id.freeCoinsIntro);
        earnLabel = view.findViewById(R.id.freeCoinsEarn);
        faucetLabel = view.findViewById(R.id.freeCoinsFaucets);
        miningLabel = view.findViewById(R.id.freeCoinsMining);
        contentLabel = view.findViewById(R.id.freeCoinsContent);
        lotteryLabel = view.findViewById(R.id.freeCoinsLottery);
        cashbackLabel = view.findViewById(R.id.freeCoinsCashBack);

        // Categories 1 to 6 each fill one list container; an AdoptionGiveEnum entry appears only
        // in the section whose number getByCategory matches.
        generateList(R.id.freeCoinsEarnList, 1);
        generateList(R.id.freeCoinsFaucetsList, 2);
        generateList(R.id.freeCoinsMiningList, 3);
        generateList(R.id.freeCoinsContentList, 4);
        generateList(R.id.freeCoinsLotteryList, 5);
        generateList(R.id.freeCoinsCashBackList, 6);

        introInfo = view.findViewById(R.id.freeCoinsIntro_logo);
        earnInfo = view.findViewById(R.id.freeCoinsEarn_logo);
        faucetInfo = view.findViewById(R.id.freeCoinsFaucets_logo);
        miningInfo = view.findViewById(R.id.freeCoinsMining_logo);
        contentInfo = view.findViewById(R.id.freeCoinsContent_logo);
        lotteryInfo = view.findViewById(R.id.freeCoinsLottery_logo);
        cashbackInfo = view.findViewById(R.id.freeCoinsCashBack_logo);

        introText = view.findViewById(R.id.freeCoinsIntroText);
        earnText = view.findViewById(R.id.freeCoinsEarnInfo);
        faucetText = view.findViewById(R.id.freeCoinsFaucetsInfo);
        miningText = view.findViewById(R.id.freeCoinsMiningInfo);
        contentText = view.findViewById(R.id.freeCoinsContentInfo);
        lotteryText = view.findViewById(R.id.freeCoinsLotteryInfo);
        cashbackText = view.findViewById(R.id.freeCoinsCashBackInfo);

        // The intro label gets no list toggle because the intro section has no list.
        showList(earnLabel, earnText, R.id.freeCoinsEarnList);
        showList(faucetLabel, faucetText, R.id.freeCoinsFaucetsList);
        showList(miningLabel, miningText, R.id.freeCoinsMiningList);
        showList(contentLabel, contentText, R.id.freeCoinsContentList);
        showList(lotteryLabel, lotteryText, R.id.freeCoinsLotteryList);
        showList(cashbackLabel, cashbackText, R.id.freeCoinsCashBackList);

        showInfoText(introLabel, introText, introInfo);
        showInfoText(earnLabel, earnText, earnInfo);
        showInfoText(faucetLabel, faucetText, faucetInfo);
        showInfoText(miningLabel, miningText, miningInfo);
        showInfoText(contentLabel, contentText, contentInfo);
        showInfoText(lotteryLabel, lotteryText, lotteryInfo);
        showInfoText(cashbackLabel, cashbackText, cashbackInfo);

        return view;
    }

    /**
     * Collapsing a list also hides the section's info text, while expanding shows only the list
     * and leaves the info text hidden until its icon is tapped.
     */
    void showList(TextView label, TextView infoText, int listId) {
        View listContainer = view.findViewById(listId);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listContainer.getVisibility() == View.GONE) {
                    listContainer.setVisibility(View.VISIBLE);
                } else {
                    listContainer.setVisibility(View.GONE);
                    infoText.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * The icon toggles the text between GONE and VISIBLE, and tapping the shown text hides it
     * again, so either view can close it.
     */
    void showInfoText(TextView label, TextView text, ImageView infoIcon) {
        infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (text.getVisibility() == View.GONE) {
                    text.setVisibility(View.VISIBLE);
                } else {
                    text.setVisibility(View.GONE);
                }
            }
        });
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Removing the existing children first means a rebuild replaces rows instead of appending
     * duplicates; a category with no entries leaves the layout empty.
     */
    void generateList(int listId, int category) {
        LinearLayout layout = view.findViewById(listId);
        layout.removeAllViews();

        for (AdoptionGiveEnum age : AdoptionGiveEnum.getByCategory(category)) {

            // Each row is inflated with the layout as parent for its layout params but attached
            // later, by addView at the end of the loop.
            View item_view = LayoutInflater.from(view.getContext()).inflate(R.layout.adoption_give_item, layout, false);
            ViewUtils.setItemBackground(context, item_view);
            ImageView logo = item_view.findViewById(R.id.adoption_give_logo);
            TextView name = item_view.findViewById(R.id.adoption_give_name);
            final TextView description = item_view.findViewById(R.id.adoption_give_description);
            final TextView descriptionShort = item_view.findViewById(R.id.adoption_give_description_short);


            final ImageView twitter = item_view.findViewById(R.id.adoption_give_twitter);
            final ImageView visit = item_view.findViewById(R.id.adoption_give_visit);
            final ImageView twitterH = item_view.findViewById(R.id.adoption_give_twitterH);
            final ImageView visitH = item_view.findViewById(R.id.adoption_give_visitH);
            final View verticalIcons = item_view.findViewById(R.id.adoption_giveLinksVertical);

            Glide.with(context).load(age.logoId).centerCrop().into(logo);


            name.setText(age.name);
            // Strings come from the activity, so this relies on the fragment still being attached
            // while the rows are built.
            final Context activity = getActivity();
            // Both description views get the same string; the click listener below decides which
            // of them is visible.
            description.setText(activity.getString(age.resId));
            descriptionShort.setText(activity.getString(age.resId));

            setTwitter(twitter, twitterH, age);
            setHome(visit, visitH, age);


            // If the short description is hidden, the tap switches to short mode: long text and
            // vertical icons are hidden, and the short text and horizontal icons are shown.
            // Otherwise the tap restores the long form. Each tap flips between the two states.
            item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (descriptionShort.getVisibility() == View.GONE) {
                        description.setVisibility(View.GONE);
                        verticalIcons.setVisibility(View.GONE);
                        descriptionShort.setVisibility(View.VISIBLE);
                        visitH.setVisibility(View.VISIBLE);
                        twitterH.setVisibility(View.VISIBLE);
                    } else {
                        description.setVisibility(View.VISIBLE);
                        verticalIcons.setVisibility(View.VISIBLE);
                        descriptionShort.setVisibility(View.GONE);
                        visitH.setVisibility(View.GONE);
                        twitterH.setVisibility(View.GONE);
                    }

                }
            });

            layout.addView(item_view);
        }
    }

    /**
     * The Twitter icon is loaded into both views, but they are shown and given one shared listener
     * only when the handle is non-null and non-empty; otherwise both views are hidden.
     */
    void setTwitter(ImageView icon, ImageView iconH, final AdoptionGiveEnum item) {
        Glide.with(context).load(R.mipmap.twitter).fitCenter().into(icon);
        Glide.with(context).load(R.mipmap.twitter).fitCenter().into(iconH);
        if (item.twitter != null && !item.twitter.isEmpty()) {
            icon.setVisibility(View.VISIBLE);
            iconH.setVisibility(View.VISIBLE);
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestUtils.websiteVisitRequest(context, item.twitter);
                }
            };
            icon.setOnClickListener(listener);
            iconH.setOnClickListener(listener);

        } else {
            icon.setVisibility(View.GONE);
            iconH.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setTwitter, both webpage icons keep their visibility, and the link is checked at tap
     * time, so a null or empty link makes the tap do nothing.
     */
    void setHome(ImageView icon, ImageView iconH, final AdoptionGiveEnum item) {
        Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_webpage)).fitCenter().into(icon);
        Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_webpage)).fitCenter().into(iconH);

        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.link != null && !item.link.isEmpty()) {
                    RequestUtils.websiteVisitRequest(context, item.link);
                }
            }
        };
        icon.setOnClickListener(listener);
        iconH.setOnClickListener(listener);
    }


    @Override
    public void onResume() {
        super.onResume();
        final Activity activity = getActivity();
        // The event is logged on each resume, not only on first display, and carries no
        // parameters.
        mFirebaseAnalytics.logEvent("Adoption__Earn_Fragment", null);
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_adoption));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the guide item is handled here; every item, including this one, is still passed to
        // the superclass.
        if (item.getItemId() == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.ADOPTION_EARN.url());
        }
        return super.onOptionsItemSelected(item);
    }

}
