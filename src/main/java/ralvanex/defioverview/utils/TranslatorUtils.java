/*
 * Shows possibly-HTML text in a TextView. For any language code other than en, it reveals an
 * indicator whose click opens the web translation page for that text in WebActivity.
 */
package ralvanex.defioverview.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ralvanex.defioverview.activity.WebActivity;

public class TranslatorUtils {

    public static final String TRANSLATE_URL = "https://translate.google.com/#view=home&op=translate&sl=en&tl=";

    public static void setText(final Context context,
                               ImageView translationIndicator,
                               TextView textView,
                               String shortLang,
                               String originalText) {

        // Hidden first so that a reused indicator from an earlier non-English call does not stay
        // visible for English text.
        translationIndicator.setVisibility(View.INVISIBLE);
        if (!"en".equals(shortLang)) {
            // has translation
            final String translationUrl = TRANSLATE_URL + shortLang + "&text=" + Uri.encode(originalText);
            translationIndicator.setVisibility(View.VISIBLE);
            translationIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // start activity
                    Intent activityIntent = new Intent(context, WebActivity.class);
                    // NEW_TASK is required when context is not an Activity, for example the
                    // application context.
                    activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activityIntent.putExtra("url", translationUrl);
                    context.startActivity(activityIntent);
                }
            });

        }
        // set text
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(originalText, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(originalText));
        }
    }


}
