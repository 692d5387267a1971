/*
 * Plain data holder with four public string fields, all null until a caller sets them.
 */
package BannerModels;

/** One page of the home banner: its picture, title, link and id from the configuration. */
public class Item {
    public String image;
    public String title;
    public String link;
    public String id;
}
