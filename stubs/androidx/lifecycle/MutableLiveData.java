// Stand-in for androidx.lifecycle.MutableLiveData (lifecycle-livedata-core): the LiveData the
// presenters hold. All behaviour (get, set, post, observers) lives in its base LiveData.
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {

    public MutableLiveData(T value) {
        super(value);
    }

    public MutableLiveData() {
        super();
    }
}
