// Stand-in for the Facebook SDK's FacebookCallback: the result of the stand-in sign-in.
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
