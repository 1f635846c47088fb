package com.google.ads;

/**
 * Stand-in for the ad library's Ad: an ad that a listener is told about.
 */
public interface Ad {
}
