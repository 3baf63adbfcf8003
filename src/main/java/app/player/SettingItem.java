/*
 * Immutable value type pairing a title, an int icon and a route, with equality, hashing and text
 * output over all three fields.
 */
package app.player;

public final class SettingItem {
    public final int icon;
    public final String route;
    public final String title;

    public SettingItem(String title, int icon, String route) {
        this.title = title;
        this.icon = icon;
        this.route = route;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            // This item's title and route are compared with equals, so they must be non-null or a
            // NullPointerException is thrown. A null field on the other item just gives false.
            return (other instanceof SettingItem) && this.title.equals(((SettingItem) other).title) && this.icon == ((SettingItem) other).icon && this.route.equals(((SettingItem) other).route);
        }
        return true;
    }

    public final int hashCode() {
        // The hash is (title.hashCode() * 31 + icon) * 31 + route.hashCode(). For example, title
        // hash 1, icon 2 and route hash 3 give (31 + 2) * 31 + 3 = 1026. It uses the same three
        // fields as equals, so equal items hash alike.
        return this.route.hashCode() + (this.title.hashCode() * 31 + this.icon) * 31;
    }

    public final String toString() {
        return new StringBuilder("SettingItem(title=").append(this.title).append(", icon=").append(this.icon).append(", route=").append(this.route).append(")").toString();
    }
}
