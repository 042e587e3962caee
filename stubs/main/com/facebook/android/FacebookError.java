/* Stand-in for the Facebook Android SDK's FacebookError (a sign-in service that can't be reached here). */
package com.facebook.android;

/**
 * Lacks the SDK's constructors, error type and error code.
 */
public class FacebookError extends RuntimeException {
}
