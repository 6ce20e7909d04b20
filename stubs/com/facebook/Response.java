/*
 * Stand-in for the Facebook Android SDK 3.x (com.facebook.Response): the answer of a Request.
 */
package com.facebook;

public class Response {
}
