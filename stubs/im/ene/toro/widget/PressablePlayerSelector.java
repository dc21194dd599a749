// Stand-in for Toro's PressablePlayerSelector (im.ene.toro.widget, not served on Maven Central):
// the app only names the type.
package im.ene.toro.widget;

public class PressablePlayerSelector {
}
