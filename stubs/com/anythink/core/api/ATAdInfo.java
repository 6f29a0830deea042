package com.anythink.core.api;

/** Stand-in for the AnyThink SDK's ATAdInfo: the ad that a callback is about. */
public class ATAdInfo {
}
