/*
 * Static, non-final cookie names for the token and the user, plus a default cookie domain.
 */
package com.quavazo.sso.sdk.util;

public class CookieUtil {
	public static String COOKIE_TOKEN = "EASOUTGC"; 
	public static String COOKIE_U = "U";
	public static String DEFAULT_DOMAIN = "easou.com";
}
