/* Stand-in for the Facebook Android SDK's DialogError (a sign-in service that can't be reached here). */
package com.facebook.android;

/**
 * Lacks the SDK's message, error code and failing URL.
 */
public class DialogError extends Throwable {
}
