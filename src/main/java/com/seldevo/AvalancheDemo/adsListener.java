package com.seldevo.AvalancheDemo;

/** Told by ClsAdMob when the interstitial closes or fails to load. */
public interface adsListener
{
  void HandleEnd();
}
