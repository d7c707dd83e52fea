// Stand-in for the Facebook SDK 3.x (no sign-in service is rebuilt here): its base exception.
package com.facebook;

public class FacebookException extends RuntimeException {
}
