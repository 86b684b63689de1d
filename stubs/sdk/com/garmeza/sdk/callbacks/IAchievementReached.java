// Stand-in for the Garmeza rewards SDK's achievement callback; the app passes none.
package com.garmeza.sdk.callbacks;

public interface IAchievementReached {
}
