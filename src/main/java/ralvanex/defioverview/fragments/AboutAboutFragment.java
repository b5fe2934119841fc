/*
 * Shows the about_version layout as a static screen. On every resume it logs an analytics event
 * and sets the host activity's action bar title.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;

public class AboutAboutFragment extends Fragment {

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
        // Keeps the hosting activity itself as context, not the application context.
        this.context = getActivity();
        this.setHasOptionsMenu(false);
        // FIREBASE: Obtain the FirebaseAnalytics instance :
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getActivity() );
    }


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        this.view = inflater.inflate( R.layout.about_version_fragment, container, false );
        return view;
    }

    @Override
    public void onResume() {
        // The host must be a MainActivity, or the cast below throws ClassCastException.
        super.onResume();

        Activity activity = this.getActivity();

        // FIREBASE: report screen
        this.mFirebaseAnalytics.logEvent( "About__About_Fragment", null );

        ((MainActivity) activity).setActionBarTitle(activity.getString( R.string.menu_about ));
    }
}
