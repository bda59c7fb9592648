/*
 * Subscribes to a request stream and ties it to a BaseView. Subscribing shows the loading state,
 * and completion or error dismisses it. RxErrorHandler turns errors into a BaseException whose
 * display text goes to showError. A NoDataException counts as success and is answered with an
 * instance built by reflection from the subclass's type argument.
 */
package com.common.lib_base.common.http.rx.subscriber;

import android.content.Context;

import com.common.lib_base.common.http.exception.BaseException;
import com.common.lib_base.common.http.rx.RxErrorHandler;
import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.mvp.view.BaseView;
import com.common.lib_base.utils.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求的订阅者：开始时 showLoading，结束时 dismissLoading，出错时把信息交给 view.showError
 * 子类只需实现 onNext
 */
public abstract class ProgressSubscriber<T> implements Observer<T> {
    private BaseView mView;
    private RxErrorHandler mErrorHandler;

    public ProgressSubscriber(Context context, BaseView view) {
        mView = view;
        mErrorHandler = new RxErrorHandler(context);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Called once at subscription, before any item, so the loading state appears as the
        // request starts.
        mView.showLoading();
    }

    @Override
    public abstract void onNext(T response);

    /**
     * A success without data (the result beans that declare no fields) arrives as NoDataException:
     * the subclass still gets onNext, with a new instance of the type it was declared with.
     */
    @Override
    public void onError(Throwable e) {
        LogUtils.e("ProgressSubscriber--onError:" + e);
        if (e instanceof RxHttpResponseCompat.NoDataException) {
            T empty = newResult();
            if (empty != null) {
                onNext(empty);
            }
            mView.dismissLoading();
            return;
        }
        mView.dismissLoading();
        BaseException exception = mErrorHandler.handleError(e);
        mView.showError(exception.getDispalyMessage());
    }

    @Override
    public void onComplete() {
        mView.dismissLoading();
    }

    @SuppressWarnings("unchecked")
    private T newResult() {
        try {
            Type type = getClass().getGenericSuperclass();
            // Reads T from the direct superclass, so it works only for a concrete subclass such as
            // new ProgressSubscriber<Foo>(...){}; otherwise the cast or lookup fails and null is
            // returned.
            Type result = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (result instanceof ParameterizedType) {
                // A generic result such as ArrayList<Foo> is built from its raw class, ArrayList.
                result = ((ParameterizedType) result).getRawType();
            }
            return (T) ((Class<?>) result).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            LogUtils.e("ProgressSubscriber--newResult:" + e);
            return null;
        }
    }
}
