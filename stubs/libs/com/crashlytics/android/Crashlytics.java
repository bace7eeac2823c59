// Stand-in for Crashlytics (not served by any registry here): a kit handed to Fabric.with that
// reports nothing.
package com.crashlytics.android;

public final class Crashlytics {
}
