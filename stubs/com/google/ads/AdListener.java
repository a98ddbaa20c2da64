package com.google.ads;

/**
 * Stand-in for the ad SDK's listener of an ad's life.
 */
public interface AdListener
{
	public void onReceiveAd(Ad ad);
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);
	public void onPresentScreen(Ad ad);
	public void onDismissScreen(Ad ad);
	public void onLeaveApplication(Ad ad);
}
