// Replacement for the network library's ads settings model; the app reads none of its fields.
package com.bazooka.networklibs.core.model;

public class AdsInfo {
}
