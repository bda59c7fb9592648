package com.common.lib_base.common.http.rx;

import com.common.lib_base.common.http.bean.BaseBean;
import com.common.lib_base.common.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 拆开 BaseBean：成功时发出 data，失败时发出 ApiException(code, msg)
 * 请求在 io 线程执行，结果回到主线程
 */
public class RxHttpResponseCompat {
    /**
     * RxJava carries no null items, so a success whose data is null (the result beans without
     * fields) ends with NoDataException; ProgressSubscriber then hands its onNext a new instance
     * of its result type.
     */
    public static <T> ObservableTransformer<BaseBean<T>, T> compatResult() {
        return new ObservableTransformer<BaseBean<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseBean<T>> upstream) {
                return upstream.flatMap(new Function<BaseBean<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseBean<T> baseBean) {
                        if (baseBean.isSuccess()) {
                            T data = baseBean.getData();
                            return data == null ? Observable.<T>error(new NoDataException()) : Observable.just(data);
                        }
                        return Observable.error(new ApiException(baseBean.getCode(), baseBean.getMsg()));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 请求成功但没有 data
     */
    public static class NoDataException extends Exception {
        public NoDataException() {
            super("success without data");
        }
    }
}
