package ralvanex.defioverview.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class MessariNews extends RealmObject {

  /**
   * Same uuid overwrites; published drives pruning, timestamp drives ordering.
   */
  @PrimaryKey
  public String uuid;
  public Date published;
  public long timestamp;
  public String author;
  public String link;
  public String title;
  public String content;

  public Date getPublished() {
    return realmGet$published();
  }

  public String getLink() {
    return realmGet$link();
  }

  public String getTitle() {
    return realmGet$title();
  }

  public String getContent() {
    return content;
  }

  public String realmGet$link() {
    return link;
  }

  public Date realmGet$published() {
    return published;
  }

  public String realmGet$title() {
    return title;
  }
}
