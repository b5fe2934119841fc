/*
 * Displays the FAQ as a ListView, with FAQAdapter feeding every FAQEnum constant in declaration
 * order. Tapping a row toggles the visibility of its faq_content view, which expands or collapses
 * the answer in place. On each resume it logs an analytics event and sets the MainActivity title.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.FAQAdapter;
import ralvanex.defioverview.enums.FAQEnum;

public class AboutFAQFragment extends Fragment {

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
        // The application context is stored, but the adapter below receives the activity.
        this.context = getActivity().getApplicationContext();
        // FIREBASE: Obtain the FirebaseAnalytics instance :
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getActivity() );
        this.setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        view = inflater.inflate(R.layout.about_faq_fragment, container, false);
        ListView faqList = view.findViewById(R.id.faq_list);
        // FAQEnum.values() returns a new array each time, so the adapter gets its own list of all
        // FAQ entries.
        faqList.setAdapter(new FAQAdapter(getActivity(), Arrays.asList(FAQEnum.values())));

        faqList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
                // The lookup searches only the tapped row's view, so only that row's answer
                // changes.
                View content = v.findViewById(R.id.faq_content);
                // Rows without a faq_content view are ignored, not treated as an error.
                if (content != null) {
                    // A visible answer becomes GONE, which frees its space, and any other state
                    // becomes VISIBLE.
                    if( content.getVisibility() == View.VISIBLE)
                        content.setVisibility(View.GONE);
                    else
                        content.setVisibility(View.VISIBLE);
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The host must be a MainActivity, or the cast throws ClassCastException.
        Activity activity = this.getActivity();

        // FIREBASE: report screen
        this.mFirebaseAnalytics.logEvent( "About__FAQ_Fragment", null );

        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_about));
    }

}
