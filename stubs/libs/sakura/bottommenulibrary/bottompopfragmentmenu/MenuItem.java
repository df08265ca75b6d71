// Stand-in for BottomMenu (sakura.bottommenulibrary), as modified by the app, not served by any registry: only what the app calls.
package sakura.bottommenulibrary.bottompopfragmentmenu;

/**
 * One entry of a BottomMenuFragment.
 */
public class MenuItem {

    private final String text;

    public MenuItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
