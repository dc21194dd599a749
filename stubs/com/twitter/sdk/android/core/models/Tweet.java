// Stand-in for Twitter Kit's Tweet model (not served); the app only keeps a reference to one.
package com.twitter.sdk.android.core.models;

public class Tweet {
}
