// Stand-in for the Facebook SDK 3.x (no sign-in service is rebuilt here): a cancelled operation.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
}
