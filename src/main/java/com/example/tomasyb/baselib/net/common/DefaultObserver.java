/*
 * Reduces RxJava's four Observer callbacks to one abstract onSuccess for subclasses; subscription
 * and completion events are ignored.
 */
package com.example.tomasyb.baselib.net.common;

import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//把返回交给 onSuccess，出错时只记录日志
public abstract class DefaultObserver<T> implements Observer<BaseResponse<T>> {

    public abstract void onSuccess(BaseResponse<T> response);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Every parsed response arrives here, including non-zero codes, so callers must check the
        // code themselves.
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        // HTTP failures such as a 500 and parse failures end here and never reach onSuccess.
        LogUtils.e(e.toString());
    }

    @Override
    public void onComplete() {
    }
}
