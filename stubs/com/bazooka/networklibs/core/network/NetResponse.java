// Replacement for the network library's answer envelope.
package com.bazooka.networklibs.core.network;

public class NetResponse<T> {
	private T data;

	public T getData() { return data; }
}
