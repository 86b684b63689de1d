// Stand-in for the old Facebook SDK's error from the login dialog.
package com.facebook.android;

public class DialogError extends Throwable {
}
