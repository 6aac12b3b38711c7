package PelsaNia.O000ou160O000ou357u160.oOooOu119oOooOu1051u119;

import java.util.concurrent.Executor;

import PelsaNia.O000ou160O000ou357u160.oOooOu119oOooOu1051u119.OOOou17aOOOou585u17a.O0o0ou16fO0o0ou37bu16f.O0OOou168O0OOoua9au168_2;
import app.image.loader.ImageRequest;

/** Replacement for a renamed image-loader request: hands on to app.image.loader.ImageRequest. */
public class O0Oo0u169O0Oo0uc92u169_2<T> {
    private final ImageRequest<T> request;

    public O0Oo0u169O0Oo0uc92u169_2(ImageRequest<T> request) {
        this.request = request;
    }

    public O0Oo0u169O0Oo0uc92u169_2<T> OoOO0ƏOoOO0ҞƏ(Object model) {
        return new O0Oo0u169O0Oo0uc92u169_2<>(request.load(model));
    }

    public void OoO0ƊOoO0јƊ(O0OOou168O0OOoua9au168_2 target, Object listener, O0Oo0u169O0Oo0uc92u169_2<?> caller, Executor executor) {
        request.into(target, listener, caller == null ? null : caller.request, executor);
    }
}
