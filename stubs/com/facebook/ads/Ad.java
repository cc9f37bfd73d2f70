// Stand-in for the ad network's SDK, which is not served here: an ad that can be shown.
package com.facebook.ads;

public interface Ad {
}
