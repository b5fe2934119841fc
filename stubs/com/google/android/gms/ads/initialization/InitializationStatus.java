// Stand-in for Google Mobile Ads' InitializationStatus (com.google.android.gms.ads); the app
// never inspects it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
