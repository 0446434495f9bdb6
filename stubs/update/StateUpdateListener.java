// Stand-in for the in-app update library's install-state listener (the state is an InstallState).
package update;

public interface StateUpdateListener {
    void onStateChanged(Object state);
}
