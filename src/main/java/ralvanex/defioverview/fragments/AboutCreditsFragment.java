/*
 * Builds the credits screen by inflating one row per CreditsEnum entry into three LinearLayouts,
 * one for each credit category 1, 2 and 3. Each row shows a logo, a name and a description, plus
 * website and Twitter buttons that open the link through RequestUtils. A button is hidden when its
 * link is empty. Rows are added directly instead of through an adapter, so every entry is inflated
 * at once.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.enums.CreditsEnum;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class AboutCreditsFragment extends Fragment {

    // =============================================================================================
    // FIREBASE

    // FIREBASE: Initialize Firebase Analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    // =============================================================================================
    // Attributes

    private Context context;
    private View view;
    // =============================================================================================
    // Activity Override functions

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The application context outlives the activity. It is used for row backgrounds and link
        // requests.
        this.context = getActivity().getApplicationContext();
        // FIREBASE: Obtain the FirebaseAnalytics instance :
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getActivity() );
        this.setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        view = inflater.inflate(R.layout.about_credits_fragment, container, false);

        // fakeList reads the view field, so these calls must come after the inflate above.
        fakeList(R.id.credits_data, CreditsEnum.getByCategory( 1 ));
        fakeList(R.id.credits_libs, CreditsEnum.getByCategory( 2 ));
        fakeList(R.id.credits_design, CreditsEnum.getByCategory( 3 ));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Activity activity = this.getActivity();

        // FIREBASE: report screen
        this.mFirebaseAnalytics.logEvent( "About__Credits_Fragment", null );

        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_about));
    }

    // =============================================================================================
    // Fragment Override functions

    void fakeList(int resId, List<CreditsEnum> credits ) {
        // resId must name a LinearLayout in about_credits_fragment, or findViewById returns null
        // and the next line throws.
        LinearLayout layout = view.findViewById(resId);
        // Clears rows from a previous build, so recreating the view does not duplicate entries.
        layout.removeAllViews();

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (final CreditsEnum v : credits) {
            // Passing the layout as parent gives the row correct layout params. attachToRoot is
            // false because the row is added explicitly at the end of the loop.
            View vll = layoutInflater.inflate(R.layout.about_credit_item, layout, false);
            ViewUtils.setItemBackground(this.context, vll);

            ImageView logo = vll.findViewById(R.id.credit_logo);
            TextView name = vll.findViewById(R.id.credit_name);
            TextView desc = vll.findViewById(R.id.credit_description);
            TextView visit = vll.findViewById(R.id.credit_visit);
            TextView twit = vll.findViewById(R.id.credit_twitter);

            logo.setImageResource(v.logoId);
            name.setText(v.name);
            // resId is a string resource, so it is resolved through the fragment, which requires
            // the fragment to be attached.
            desc.setText(AboutCreditsFragment.this.getString(v.resId));
            // link must be non-null here, since isEmpty() is called directly. An empty string
            // hides the website button.
            if( v.link.isEmpty()) {
                visit.setVisibility(View.GONE);
            }
            else {
                visit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        if ( v.link != null || !v.link.isEmpty() ) {
                            RequestUtils.websiteVisitRequest(context, v.link);
                        }
                    }
                });
            }
            // twitter must likewise be non-null. An empty value hides the Twitter button.
            if( v.twitter.isEmpty()) {
                twit.setVisibility(View.GONE);
            }
            else {
                twit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        if ( v.twitter != null || !v.twitter.isEmpty() ) {
                            RequestUtils.websiteVisitRequest(context, v.twitter);
                        }
                    }
                });
            }
            // Rows appear in the order getByCategory returns them.
            layout.addView(vll);
        }
    }

}
