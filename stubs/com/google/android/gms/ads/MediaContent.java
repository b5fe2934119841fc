// Stand-in for Google Mobile Ads' MediaContent (com.google.android.gms.ads): the media of a
// native ad, never produced here.
package com.google.android.gms.ads;

public interface MediaContent {
}
