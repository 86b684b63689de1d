// Stand-in for Vungle's ad settings: the defaults, with nothing to set.
package com.vungle.publisher;

public class AdConfig {
}
