/*
 * Stand-in for the ad library's AdRequest: a request carries nothing here.
 */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
	}
}
