// Stand-in for the Scoreloop SDK: a callback that receives a value, or the error that prevented it.
package com.scoreloop.client.android.core.model;

public interface Continuation<T> {

	void withValue(T value, Exception error);
}
