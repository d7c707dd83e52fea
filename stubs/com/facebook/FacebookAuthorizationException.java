// Stand-in for the Facebook SDK 3.x (no sign-in service is rebuilt here): a refused authorization.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
}
