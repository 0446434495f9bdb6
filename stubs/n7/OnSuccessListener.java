// Stand-in for the task library's success listener: told the task's result.
package n7;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
