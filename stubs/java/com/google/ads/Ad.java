/*
 * Stand-in for the ad library's Ad: an ad that a listener is told about.
 */
package com.google.ads;

public interface Ad {
}
