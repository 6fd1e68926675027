// Replacement for the network library's model.
package com.bazooka.networklibs.core.model;

public class AdsInfo {
}
