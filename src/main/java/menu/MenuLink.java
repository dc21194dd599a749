/*
 * Contract menu entries implement so a menu can list them by id and label.
 */
package menu;

/** An entry of a menu: its id and the name shown. */
public interface MenuLink {
    int getId();

    String getName();
}
