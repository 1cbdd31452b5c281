/*
 * Control panel states, each showing one sub-panel alone.
 */
package scanner.ui;

public enum PanelMode {
    SHUTTER,
    CONFIRM,
    FILTERS;

    private PanelMode() {
    }
}
