// Stand-in for androidx.lifecycle.MutableLiveData (lifecycle-livedata-core): the LiveData the
// presenters hold. All behaviour (d get, h set, i post, observers) lives in its base b0.
package androidx.lifecycle;

public class MutableLiveData<T> extends b0<T> {

    public MutableLiveData(T value) {
        super(value);
    }

    public MutableLiveData() {
        super();
    }
}
