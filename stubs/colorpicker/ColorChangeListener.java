// Stand-in for a colour picker library's colour listener.
package colorpicker;

public interface ColorChangeListener {
    void onColorChanged(int color, boolean fromUser);
}
