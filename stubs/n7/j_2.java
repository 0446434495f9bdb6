// Stand-in for the task library's finished task (shrunk name n7.j_2): a(executor, listener) hands
// the result to the listener on the executor.
package n7;

import java.util.concurrent.Executor;

public final class j_2 {
    private final Object result;

    public j_2(Object result) {
        this.result = result;
    }

    public j_2 a(Executor executor, OnSuccessListener listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}
