// Stand-in for Google Play services' API client: only the type of a field that the app never uses.
package com.google.android.gms.common.api;

/**
 * Declares no methods.
 */
public abstract class GoogleApiClient {
}
