// Stand-in for the update library's install-state listener (the state is an InstallState).
package update;

public interface StateUpdateListener {
    void onStateChanged(Object state);
}
