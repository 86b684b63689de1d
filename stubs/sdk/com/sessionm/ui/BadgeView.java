// Stand-in for the SessionM rewards SDK's badge view; the app only declares a field of it.
package com.sessionm.ui;

public class BadgeView {
}
