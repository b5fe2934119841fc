/*
 * Collects stateless UI helpers. They wire an autocomplete field so that its tag holds the chosen
 * item's id, and color a value change with an up or down icon. They also resolve colors and item
 * backgrounds, check that a context's activity is still alive, and check a navigation item. Others
 * convert dp to pixels and tie a scroll listener to a view's attachment. setValueChangeColor
 * relies on isSafeContext before it touches Glide.
 */
package ralvanex.defioverview.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;

import java.math.BigDecimal;

import ralvanex.defioverview.R;
import ralvanex.defioverview.acpom.AbstractAcompAdapter;
import ralvanex.defioverview.acpom.IAcomp;
import ralvanex.defioverview.view.DelayAutoCompleteTextView;

public class ViewUtils {


    public static void prepareAutocomplete(final DelayAutoCompleteTextView autoCompleteView, AbstractAcompAdapter adapter,
                                           ProgressBar progressBar) {

        // Suggestions are requested from the first typed character.
        autoCompleteView.setThreshold(1);
        autoCompleteView.setAdapter(adapter);
        autoCompleteView.setLoadingIndicator(progressBar);

        autoCompleteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // setText triggers onTextChanged, which clears the tag, so the id must be set
                // after the text or it would be wiped.
                IAcomp acomp = (IAcomp) adapterView.getItemAtPosition(i);
                autoCompleteView.setText(acomp.getName());
                autoCompleteView.setTag(acomp.getId());
            }
        });

        autoCompleteView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit after a selection drops the id, so a non-null tag means the text still
                // matches a chosen item and null means free text.
                autoCompleteView.setTag(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                editable.length();
            }
        });

    }

    public static void setValueChangeColor(Context context, ImageView imageView, TextView textView, BigDecimal bigDecimal) {
        setValueChangeColor(context, imageView, textView, bigDecimal, "%");
    }

    public static void setValueChangeColor(Context context, ImageView imageView, TextView textView, BigDecimal bigDecimal, String concatString) {
        // Glide.with throws for a destroyed activity, so the whole update is skipped in that case.
        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        // Rounds to two places half up before the sign test. For example, 0.004 becomes 0.00,
        // takes the neutral branch and shows no icon. -1.235 becomes -1.24 and shows in red as "
        // -1.24%".
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        imageView.setVisibility(View.VISIBLE);
        if (bigDecimal.compareTo(BigDecimal.ZERO) > 0) {
            // change color to green, change icon
            setTextViewColor(context, textView, R.color.lightgreen);
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_up)).fitCenter().into(imageView);
            textView.setText(" " + bigDecimal + concatString);
        } else if (bigDecimal.compareTo(BigDecimal.ZERO) < 0) {
            // change color to red, change icon
            setTextViewColor(context, textView, R.color.lightred);
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_down)).fitCenter().into(imageView);
            textView.setText(" " + bigDecimal + concatString);
        } else {
            // neutral color, no icon
            setTextViewColor(context, textView, R.color.colorPrimary);
            imageView.setVisibility(View.INVISIBLE);
            textView.setText(" " + bigDecimal + concatString);
        }
        textView.setSingleLine(true);
    }

    public static void setTextViewColor(Context context, TextView textView, int colorId) {
        textView.setTextColor(ContextCompat.getColor(context, colorId));
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static void setItemBackground(Context context, View view) {
        // Expects the item layout to contain background_layout; the drawable id is resolved
        // through LogoProvider before loading.
        view.findViewById(R.id.background_layout).setBackground(context.getDrawable(LogoProvider.getDrawableId(context, R.drawable.item_background)));
    }

    public static void setItemBackgroundForView(Context context, View view) {
        view.setBackground(context.getDrawable(LogoProvider.getDrawableId(context, R.drawable.item_background)));
    }

    public static boolean isSafeContext(Context context) {
        if (context == null) {
            return false;
        }

        // Null gives false and a destroyed activity gives false; any non-activity context, such as
        // the application context, counts as usable.
        if (context instanceof FragmentActivity) {
            return !((FragmentActivity) context).isDestroyed();
        } else if (context instanceof Activity) {
            return !((Activity) context).isDestroyed();
        }

        return true;
    }

    public static void updateMenuHighlight(Activity activity, int navId) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        MenuItem tools = menu.findItem(navId);
        // Requires nav_view in the activity and navId in its menu, otherwise the lookups return
        // null.
        if (!tools.isChecked()) {
            tools.setChecked(true);
        }
    }

    public static int dpToPxls(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The float result is truncated, not rounded: 10 dp at density 2.625 gives 26.25 and
        // returns 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);

    }


    /**
     * Adds the listener to the window's view tree observer while the view is attached and removes it
     * when the view is detached, so the listeners of destroyed views do not pile up on the window.
     */
    public static void addScrollChangedListenerWhileAttached(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        // Registration happens only on attach events after this call, so call it before the view
        // is attached. A view already in the window gets the listener only after it is detached
        // and re-attached.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnScrollChangedListener(listener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnScrollChangedListener(listener);
            }
        });
    }
}
