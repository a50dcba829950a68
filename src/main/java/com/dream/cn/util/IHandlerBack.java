/*
 * RequestTask posts the UTF-8 response body here, and skips the call when the request fails.
 */
package com.dream.cn.util;

/** Gets the body of a request's answer, on the main thread. */
public interface IHandlerBack {
	void iHandlerBack(String result);
}
