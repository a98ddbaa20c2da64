package com.google.ads;

/**
 * Stand-in for the ad SDK's ad handle. No ads are fetched or shown here.
 */
public interface Ad
{
}
