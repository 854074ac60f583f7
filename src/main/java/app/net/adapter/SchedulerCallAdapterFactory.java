package app.net.adapter;

import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * RxJava 3 的 Retrofit 适配：请求在 subscribeOn 线程执行，结果在 observeOn 线程回调
 */
public final class SchedulerCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava3CallAdapterFactory delegate;
    private final Scheduler observeOn;

    private SchedulerCallAdapterFactory(Scheduler subscribeOn, Scheduler observeOn) {
        this.delegate = RxJava3CallAdapterFactory.createWithScheduler(subscribeOn);
        this.observeOn = observeOn;
    }

    public static SchedulerCallAdapterFactory create(Scheduler subscribeOn, Scheduler observeOn) {
        return new SchedulerCallAdapterFactory(subscribeOn, observeOn);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
        if (adapter == null || getRawType(returnType) != Observable.class) {
            return adapter;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                return ((Observable<?>) adapter.adapt(call)).observeOn(observeOn);
            }
        };
    }
}
