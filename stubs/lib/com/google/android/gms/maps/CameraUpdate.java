// Stand-in for Google Maps (not served by any registry here): a camera move, which the stand-in,
// drawing no tiles, has nowhere to apply.
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
