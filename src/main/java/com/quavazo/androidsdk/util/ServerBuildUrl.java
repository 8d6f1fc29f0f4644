/*
 * Declares a public class that has no fields or methods.
 */
package com.quavazo.androidsdk.util;

public class ServerBuildUrl {
}
