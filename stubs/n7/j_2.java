// Stand-in for the task library's finished task (shrunk name n7.j_2) and its success listener.
package n7;

import java.util.concurrent.Executor;

public final class j_2 {
    public interface OnSuccessListener {
        void onSuccess(Object result);
    }

    private final Object result;

    public j_2(Object result) {
        this.result = result;
    }

    public j_2 a(Executor executor, OnSuccessListener listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}
